/*
 * Collects a registration in two steps: step 1 checks email and password, step 2 checks first and
 * last name and then hands the whole form to the host callback. isRegisterPt2 records the step,
 * updateView shows the matching container and asks the host to refresh its toolbar, and the host
 * can read the step or go back through getIsRegisterPt2 and backToStep1. The callback sits in a
 * static field set by newInstance, so each instance uses the callback from the most recent
 * newInstance call, and it must be set before the view is created.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.callbacks.LoginRegisterCallback;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentRegisterBinding;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends Fragment {

    FragmentRegisterBinding binding;
    boolean isRegisterPt2 = false;
    private static LoginRegisterCallback loginRegisterCallback;

    public static RegisterFragment newInstance(LoginRegisterCallback loginRegisterCallbackIn) {
        loginRegisterCallback = loginRegisterCallbackIn;
        RegisterFragment registerFragment = new RegisterFragment();
        return registerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Social sign-in buttons go straight to the host; the two form buttons run field
        // validation first.
        binding.facebookSignIn.setOnClickListener(v -> loginRegisterCallback.facebookSignInClicked());
        binding.googleSignIn.setOnClickListener(v -> loginRegisterCallback.googleSignInClicked());
        binding.registerContinue.setOnClickListener(v -> validateAndContinue());
        binding.registerBtn.setOnClickListener(v -> validateAndRegister());
    }

    private void validateAndContinue() {
        // The && stops at the first failing field, so the password is checked only once the email
        // passes.
        boolean formOk = loginRegisterCallback.validateField(binding.tilEmail, binding.etEmail.getText()) && loginRegisterCallback.validateField(binding.tilPassword, binding.etPassword.getText());
        if (formOk) {
            isRegisterPt2 = true;
            updateView();
        }
    }

    private void validateAndRegister() {
        Map<String, String> registerMap = new HashMap<>();
        // Step 1 fields are not checked again here; their text is read from the step 1 views,
        // which stay in the layout while hidden.
        boolean validName = loginRegisterCallback.validateField(binding.tilFirstName, binding.etFirstName.getText()) && loginRegisterCallback.validateField(binding.tilLastName, binding.etLastName.getText());
        if (validName) {
            registerMap.put("email", Utility.trim(binding.etEmail));
            // Email and password are each sent twice, under their confirm keys, with the same
            // trimmed value.
            registerMap.put("email_confirm", Utility.trim(binding.etEmail));
            registerMap.put("password", Utility.trim(binding.etPassword));
            registerMap.put("password2", Utility.trim(binding.etPassword));
            registerMap.put("first_name", Utility.trim(binding.etFirstName));
            registerMap.put("last_name", Utility.trim(binding.etLastName));
            registerMap.put("agree_to_terms", "1");
            registerMap.put("terms_of_use", "yes");
            registerMap.put("os", "android");
            // The two broker keys are sent only when an agent is set.
            if (ActiveAccountManager.getInstance().getAgentObservable().get() != null) {
                // pref_realtor carries the current agent's id, and is_rebrand_app is 1 for a
                // branded app and 0 otherwise.
                registerMap.put("pref_realtor", Integer.toString(ActiveAccountManager.getInstance().getAgentObservable().get().id));
                registerMap.put("is_rebrand_app", (ActiveAccountManager.getInstance().isBrandedApp()) ? "1" : "0");
            }
            // false marks this as a registration; SignInFragment passes true to the same callback.
            loginRegisterCallback.defaultSignInClicked(registerMap, false);
        }
    }


    private void updateView() {
        if (isRegisterPt2) {
            binding.registerPt1Container.setVisibility(View.GONE);
            binding.registerPt2Container.setVisibility(View.VISIBLE);
        } else {
            binding.registerPt1Container.setVisibility(View.VISIBLE);
            binding.registerPt2Container.setVisibility(View.GONE);
        }
        // Runs after each step change so the host can update its navigation for the current step.
        loginRegisterCallback.updateToolbarNav();
    }

    public boolean getIsRegisterPt2() {
        return isRegisterPt2;
    }

    /**
     * Returns to step 1 without clearing any entered text.
     */
    public void backToStep1() {
        isRegisterPt2 = false;
        updateView();
    }
}
