package renredex.com.booj.callbacks;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;

import java.util.Map;

/**
 * Implemented by the sign-in dialog for its sign-in and register pages.
 */
public interface LoginRegisterCallback {
    /**
     * Sign in or register with the fields the user entered.
     * @param loginRegisterMap field name to value, as sent to the server
     * @param toLogin true to log in, false to register
     */
    void defaultSignInClicked(Map<String, String> loginRegisterMap, boolean toLogin);

    void facebookSignInClicked();

    void googleSignInClicked();

    /**
     * The page or register step changed, so the toolbar's navigation must follow it.
     */
    void updateToolbarNav();

    /**
     * Checks the value of one input field, showing its error on the layout when invalid.
     * @return true if the value is acceptable
     */
    boolean validateField(TextInputLayout til, Editable editableValue);
}
