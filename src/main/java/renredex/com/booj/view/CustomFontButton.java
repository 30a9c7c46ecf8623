package renredex.com.booj.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button in the client's font, chosen as CustomFontTextView chooses it.
 */
public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        CustomFontTextView.applyCustomFont(this);
    }
}
