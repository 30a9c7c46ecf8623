/*
 * Signs the user in with email and password, offers social sign-in, and can request a password
 * recovery email. Field checks and the sign-in itself are done by the host's
 * LoginRegisterCallback, which newInstance stores in a static field shared by all instances; the
 * recovery request is sent directly through a Retrofit AccountWebInterface.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.callbacks.LoginRegisterCallback;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentSigninBinding;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends Fragment {


    FragmentSigninBinding binding;
    private static LoginRegisterCallback loginRegisterCallback;

    public SignInFragment() {
        // Required empty public constructor
    }

    public static SignInFragment newInstance(LoginRegisterCallback iface) {
        loginRegisterCallback = iface;
        return new SignInFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding.facebookSignIn.setOnClickListener(v -> loginRegisterCallback.facebookSignInClicked());
        binding.googleSignIn.setOnClickListener(v -> loginRegisterCallback.googleSignInClicked());
        binding.btnSignin.setOnClickListener(v -> defaultSignInClicked());
        binding.forgotPasswordTv.setOnClickListener(v -> sendForgotPasswordEmail());
    }

    private void defaultSignInClicked() {
        Map<String, String> loginMap = new HashMap<>();
        // Both fields must pass the host's validation in order, so the password is checked only
        // once the email passes; the trimmed values then go to the host with true, where
        // RegisterFragment passes false.
        boolean formOk = loginRegisterCallback.validateField(binding.tilEmail, binding.etEmail.getText()) &&
                loginRegisterCallback.validateField(binding.tilPassword, binding.etPassword.getText());
        if (formOk) {
            loginMap.put("email", Utility.trim(binding.etEmail));
            loginMap.put("password", Utility.trim(binding.etPassword));
            loginRegisterCallback.defaultSignInClicked(loginMap, true);
        }
    }

    private void sendForgotPasswordEmail() {
        // Only the email field is validated here, since the recovery request sends nothing else.
        boolean formOk = loginRegisterCallback.validateField(binding.tilEmail, binding.etEmail.getText());
        if (formOk) {
            AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
            Call<ResponseBody> call = gwInterface.requestPassword(Utility.trim(binding.etEmail));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The response can arrive after the fragment is detached, when getActivity
                    // would be null, so the toast shows only while the fragment is added; any
                    // successful HTTP status counts as sent.
                    if (isAdded())
                        Toast.makeText(getActivity(), response.isSuccessful() ? "Recovery instructions sent"
                                : "Recovery instructions failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network errors or a body that cannot be converted end here and get the same
                    // failure message.
                    if (isAdded())
                        Toast.makeText(getActivity(), "Recovery instructions failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
