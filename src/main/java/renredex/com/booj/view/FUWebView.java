package renredex.com.booj.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view for the app's web forms. It reports itself as a text editor, so the soft keyboard
 * opens for the form's fields also when the view sits in a dialog.
 */
public class FUWebView extends WebView {

    public FUWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
