package renredex.com.booj.view;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher tied to one TextInputLayout. Subclasses override the two-argument onTextChanged,
 * which gets the layout given at construction and the field's new text.
 */
public class SimpleTextWatcher implements TextWatcher {
    private TextInputLayout til;

    public SimpleTextWatcher(TextInputLayout til) {
        this.til = til;
    }

    /**
     * Hook for subclasses, called on every change. It does nothing by default.
     */
    public void onTextChanged(TextInputLayout til, String s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(til, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
