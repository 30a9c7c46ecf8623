/*
 * Phone-number formatting watcher that also hands each change, together with a TextInputLayout, to
 * a hook that subclasses can override.
 */
package renredex.com.booj.view;

import android.support.design.widget.TextInputLayout;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;

public class SimplePhoneWatcher extends PhoneNumberFormattingTextWatcher {
    private TextInputLayout til;

    /**
     * Empty hook, called after every edit with the formatted text.
     */
    public void afterPhoneChanged(TextInputLayout til, Editable s) {
    }

    public SimplePhoneWatcher(TextInputLayout til) {
        this.til = til;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        // Formatting runs first, so the hook sees the already formatted number.
        super.afterTextChanged(s);
        afterPhoneChanged(til, s);
    }
}
