package renredex.com.booj.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field in the client's font, chosen as CustomFontTextView chooses it.
 */
public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        CustomFontTextView.applyCustomFont(this);
    }
}
