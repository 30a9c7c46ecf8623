/*
 * Shows a branding screen for an agent named by a rebrand code, taken from an extra or from the
 * code query parameter of the launching URI. If a code exists and the app is not already branded
 * as that agent, it fetches the broker's details, saves them as the account's branded broker and
 * binds them to the layout. Observable loading and login flags drive the layout. With no code,
 * when the app is already branded as that agent, or on a network failure, the screen just
 * finishes. Otherwise the user either signs in, which closes the screen on login code 0 or 1, or
 * jumps straight to the map.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.databinding.ActivityBrandBinding;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.retrofits.BrokerWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import cfg.EntHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandingActivity extends AppCompatActivity implements View.OnClickListener, SignInDialog.LoginInterface {
    private static final String TAG = "Branding";
    /**
     * Observable flags bound into the layout; calling set updates the bound views.
     */
    private final ObservableBoolean isLoggedIn = new ObservableBoolean(false);
    /**
     * Starts true and turns false only after a broker loads successfully.
     */
    private final ObservableBoolean isLoading = new ObservableBoolean(true);
    private ActivityBrandBinding binding;
    private Broker broker;
    private String broker_rebrand;

    public static void navigate(Activity activity, String broker_rebrand) {
        Intent i = new Intent(activity, BrandingActivity.class);
        i.putExtra("broker_rebrand", broker_rebrand);
        // Started for a result with request code 13 and no options. The Context overload below
        // uses a plain startActivity, so no result comes back.
        ActivityCompat.startActivityForResult(activity, i, 13, null);
    }

    public static void navigate(Context context, String broker_rebrand) {
        Intent i = new Intent(context, BrandingActivity.class);
        i.putExtra("broker_rebrand", broker_rebrand);
        context.startActivity(i);
    }

    /**
     * Both success and failure simply finish the screen; the flag does not change the outcome.
     */
    private void dismissBranding(boolean failure) {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation((EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        super.onCreate(savedInstanceState);
        // The login state is read once at creation and is not updated anywhere else in this class.
        isLoggedIn.set(ActiveAccountManager.getInstance().isLoggedIn());
        // The extra takes precedence. Without it, the code comes from the launching URI; for
        // example, a URI ending in ?code=abc123 yields abc123.
        if (!getIntent().hasExtra("broker_rebrand")) {
            // A launch without a URI makes getData return null. The resulting exception is caught
            // and logged, broker_rebrand stays null, and the screen is dismissed.
            try {
                Uri data = getIntent().getData();
                String agentRebrandCode = data.getQueryParameter("code");
                LogUtils.debug(TAG, "URI = " + data.toString() + ", agentRebrandCode = " + agentRebrandCode);
                if (!TextUtils.isEmpty(agentRebrandCode)) {
                    broker_rebrand = agentRebrandCode;
                }
            } catch (Exception e) {
                LogUtils.debug(TAG, "Error getting rebrand code from intent URI");
            }
        } else {
            broker_rebrand = getIntent().getStringExtra("broker_rebrand");
        }
        //only allow setup to continue if not already setup as this agent
        if ((
                !TextUtils.isEmpty(broker_rebrand)
        ) && (
                (!ActiveAccountManager.getInstance().isBrandedApp()) ||
                        (!ActiveAccountManager.getInstance().isSelectedAgent(false, broker_rebrand))
        )) {
            // The layout is inflated only on this path. For example, a code with an unbranded app
            // proceeds, while a code matching the already-branded agent finishes at once.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_brand);
            binding.setIsLoggedIn(isLoggedIn);
            binding.setIsLoading(isLoading);
            binding.btnJumpToMap.setOnClickListener(this);
            binding.btnLoginRegister.setOnClickListener(this);
            binding.layoutAlreadyHaveAccount.setOnClickListener(this);
            BrokerWebInterface gwInterface = Gen.getRetrofit().create(BrokerWebInterface.class);
            // The broker lookup sends the rebrand code, the client key and the account id.
            Call<Broker> retrofitCallbackBio = gwInterface.getBrokerDetails(broker_rebrand, getString(R.string.client_rest_key),
                    ActiveAccountManager.getInstance().getAccountIntId());
            retrofitCallbackBio.enqueue(new Callback<Broker>() {
                @Override
                public void onResponse(Call<Broker> call, Response<Broker> response) {
                    // processed_referrer is set in the boojData preferences on both the response
                    // and the failure path, so the referrer is marked handled whatever the
                    // outcome.
                    getSharedPreferences("boojData", MODE_PRIVATE)
                            .edit().putBoolean("processed_referrer", true).apply();
                    // This needs HTTP success, a non-null body and the body's own success flag.
                    // Otherwise the failure is only logged, the screen stays open and isLoading
                    // remains true.
                    if (response.isSuccessful() && (response.body() != null) && (response.body().success)) {
                        broker = response.body();
                        // The broker is saved to the account before it is bound into the layout.
                        ActiveAccountManager.getInstance().saveBrandedBroker(BrandingActivity.this, broker);
                        binding.setBroker(broker);
                        isLoading.set(false);
                    } else {
                        LogUtils.debug(TAG, "Failed to load branded agent information despite success response");
                    }
                }

                @Override
                public void onFailure(Call<Broker> call, Throwable t) {
                    getSharedPreferences("boojData", MODE_PRIVATE)
                            .edit().putBoolean("processed_referrer", true).apply();
                    LogUtils.debug(TAG, "Failed to load branded agent information:" + t.getMessage());
                    dismissBranding(true);
                }
            });
        } else {
            //no rebrand code, or already branded as this agent
            dismissBranding(true);
        }
    }

    @Override
    public void loginResult(int loginResponseCode, @Nullable Integer requestPurpose) {
        // Login codes 0 and 1 close the screen; other codes leave it open.
        if ((loginResponseCode == 0) || (loginResponseCode == 1)) {
            dismissBranding(false);
        }
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The login button and the already-have-account area both open the same sign-in flow.
            case R.id.btn_LoginRegister:
            case R.id.layout_AlreadyHaveAccount:
                HelperActivity.forceSignIn(getSupportFragmentManager(), null, null);
                break;
            case R.id.btn_JumpToMap:
                dismissBranding(false);
                break;
        }
    }
}
