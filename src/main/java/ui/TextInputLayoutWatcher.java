package ui;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the text of a TextInputLayout's field and tells a callback, with the layout, once the
 * text has changed (e.g. to check the field and show its error on the layout).
 */
public class TextInputLayoutWatcher implements TextWatcher {

    public interface TextChangedCallback {
        /**
         * @param til the layout whose field changed
         * @param s the new text
         */
        void textDidChange(TextInputLayout til, Editable s);
    }

    private final TextInputLayout til;
    private final TextChangedCallback callback;

    public TextInputLayoutWatcher(TextInputLayout til, TextChangedCallback callback) {
        this.til = til;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callback != null) {
            callback.textDidChange(til, s);
        }
    }
}
