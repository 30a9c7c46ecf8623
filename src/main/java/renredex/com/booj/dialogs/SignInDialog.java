/*
 * Shows a two-tab Sign In / Register pager, either as a dialog or as an embedded fragment. It
 * collects credentials from the child fragments, a Facebook access token, or a Google id token,
 * and posts them through Retrofit to the login, register or SSO endpoint. Every response goes
 * through handleAccountResult. That method stores the account, reports to the host LoginInterface
 * and to a parent or target fragment, and then removes this fragment. The fields toLogin,
 * isAuthenticating and alreadySetResult are shared across these steps; alreadySetResult stops
 * onDetach from reporting -1 after a success was already sent.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.callbacks.LoginRegisterCallback;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentLoginregisterBinding;
import renredex.com.booj.fragment.RegisterFragment;
import renredex.com.booj.fragment.SignInFragment;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cfg.EntHelper;
import cfg.Utilities;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.TextInputLayoutWatcher;

public class SignInDialog extends DialogFragment implements View.OnClickListener, TextInputLayoutWatcher.TextChangedCallback, LoginRegisterCallback{

	/**
	 * Log tag used by every LogUtils.debug call in this class.
	 */
	public static final String TAG = SignInDialog.class.getSimpleName().toString();

    /**
     * Result codes sent to LoginInterface.loginResult and, as resultCode, to a target fragment; -1
     * matches the value onDetach sends when no success was recorded.
     */
    public static final int SIGN_IN_RESULT_LOGGEDIN = 0;
    public static final int SIGN_IN_RESULT_REGISTERED = 1;
    public static final int SIGN_IN_RESULT_SIGNEDOUT = 2;
    public static final int SIGN_IN_RESULT_CXLERR = -1;
    public static final int SIGN_IN_REQUESTCODE = 901;

    /**
     * Chooses the login or register endpoint in doLoginRegister and LOGGEDIN or REGISTERED in
     * handleAccountResult; defaultSignInClicked overwrites it on each form submit.
     */
    private boolean toLogin = true;
	FragmentLoginregisterBinding binding;

    /**
     * Bound into the layout by configureView; true from the start of a request until
     * handleAccountResult runs.
     */
    private final ObservableBoolean isAuthenticating = new ObservableBoolean(false);

	public LoginInterface mLoginCallback;

	/**
	 * Index into pagerFragments, kept in step by the page listener and read by the back-key
	 * handler and updateToolbarNav.
	 */
	private int currentPagerPos = 0;
    /**
     * Position 0 is the sign-in fragment and 1 the register fragment, matching the adapter's
     * titles; the adapter hands out these same instances.
     */
    private ArrayList<Fragment> pagerFragments = new ArrayList<>();
    /**
     * Stays null when the "login_reason" argument is absent; it is passed back with every result,
     * including the -1 from onDetach.
     */
    private Integer loginReason;
    /**
     * Set just before a success is reported, so onDetach does not also report a cancel.
     */
    private boolean alreadySetResult = false;

    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On phones the dialog uses the full-screen style; other devices keep the default dialog
		// style.
		if (EntHelper.isPhone) {
			setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
		}
		setShowsDialog(true);
        // Both children get this dialog as their callback, which is how their submit and social
        // buttons reach the methods below.
        pagerFragments.add(SignInFragment.newInstance(this));
        pagerFragments.add(RegisterFragment.newInstance(this));


        mAuth = FirebaseAuth.getInstance();

        // Only logs the signed-in state; it is attached in onStart and removed in onStop.
        mAuthListener = (firebaseAuth) -> {
	        FirebaseUser user = firebaseAuth.getCurrentUser();
	        if (user != null) {
		        // User is signed in
		        LogUtils.debug(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
	        } else {
		        // User is signed out
		        LogUtils.debug(TAG, "onAuthStateChanged:signed_out");
	        }
        };


        // This manager only delivers to the callback below if onActivityResult forwards results to
        // it, which the else branch there does.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
		        @Override
		        public void onSuccess(LoginResult loginResult) {
			        LogUtils.debug(TAG, "FB login success");
			        // Send the FB token to the server...
			        HashMap<String, String> ssoMap = new HashMap<>();
			        // The Facebook token goes in ssoMap with a null credentials map, so
			        // doLoginRegister takes the ssoLogin branch whatever toLogin holds.
			        ssoMap.put("access_token", loginResult.getAccessToken().getToken());
			        doLoginRegister(null, ssoMap);
		        }

		        @Override
		        public void onCancel() {
			        LogUtils.debug(TAG, "FB login cancelled");
		        }

		        @Override
		        public void onError(FacebookException e) {
			        Log.e("Sign In", e.toString());
		        }
	        });


		// Retrieve arguments from extras if present
		if (getArguments().containsKey("login_reason")) {
			// With no "login_reason" key, loginReason keeps its null value.
			loginReason = getArguments().getInt("login_reason");
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a host activity that implements LoginInterface receives results; otherwise results
		// go only to a parent or target fragment.
		if (context instanceof LoginInterface) {
			mLoginCallback = (LoginInterface) context;
		}
	}

	@Override
	public void onDetach() {
		// Closing the dialog without a success (for example, with the clear icon) reports -1
		// together with loginReason.
		if (!alreadySetResult && mLoginCallback != null) {
			mLoginCallback.loginResult(-1, loginReason);
		}
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Intercept the back button at the dialog level so the register section can step back.
		getDialog().setOnKeyListener((dialog, keyCode, event) -> {
			// Back is consumed only while the register fragment is on its second step; returning
			// false lets the dialog handle back normally and close.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Find the register section and inform it to go back...
				Fragment frag = pagerFragments.get(currentPagerPos);
				if (frag instanceof RegisterFragment && ((RegisterFragment) frag).getIsRegisterPt2()) {
					((RegisterFragment) frag).backToStep1();
					return true;
				}
				return false;
			} else {
				return false;
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();

		// firebase
		mAuth.addAuthStateListener(mAuthListener);

	}

	@Override
	public void onStop() {
		super.onStop();
		// The helper exists only after the first Google click, hence the null check.
		if (googleSignInHelper != null) {
			googleSignInHelper.cleanUp();
		}

		// Remove the auth state listener
		if (mAuthListener != null) {
			mAuth.removeAuthStateListener(mAuthListener);
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
		// onCreateView and onCreateDialog each inflate their own binding; configureView always
		// works on the one just assigned.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_loginregister, null, false);
		binding.getRoot().setFitsSystemWindows(true);
		return configureView(binding.getRoot());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// In dialog mode the dialog's content view is set here from the configured binding root.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_loginregister, null, false);
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setContentView(configureView(binding.getRoot()));
		return dialog;
	}


	public View configureView(View v) {
		binding.toolbar.setTitle("Account");
		binding.setIsAuthenticating(isAuthenticating);

		// Instantiate the PagerAdapter.
		SectionPagerAdapter pagerAdapter = new SectionPagerAdapter(getChildFragmentManager());
		// Unselected tab text uses the toolbar contents colour at alpha 180; the selected tab and
		// its indicator use the full colour.
		int transToolbarColor = ColorConfigurator2.getAlphaColor(180, ColorConfigurator2.getToolbarContents());
		binding.loginRegisterTabs.setTabTextColors(transToolbarColor, ColorConfigurator2.getToolbarContents());
		binding.loginRegisterTabs.setSelectedTabIndicatorColor(ColorConfigurator2.getToolbarContents());

		// The offscreen limit equals the page count (2), so neither page's fragment is destroyed
		// when the user switches tabs.
		binding.loginRegisterVp.setOffscreenPageLimit(pagerAdapter.getCount());
		binding.loginRegisterVp.setAdapter(pagerAdapter);
		binding.loginRegisterTabs.setupWithViewPager(binding.loginRegisterVp);

		// Sets the icon for the initial page, since the listener below only fires on later page
		// changes.
		updateToolbarNav();
		binding.loginRegisterVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPagerPos = position;
				updateToolbarNav();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		return v;
	}

	@Override
	public void updateToolbarNav() {
		// Shows a back arrow that returns the register flow to step 1 while it is on step 2, and
		// otherwise a clear icon that dismisses. It is an interface method, so callers outside the
		// page listener can also refresh it after a step change.
		Fragment frag = pagerFragments.get(currentPagerPos);
		if (frag instanceof RegisterFragment && ((RegisterFragment) frag).getIsRegisterPt2()) {
			binding.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_arrow_back));
			binding.toolbar.setNavigationOnClickListener(view-> {
				((RegisterFragment) frag).backToStep1();
			});
		} else {
			binding.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_clear));
			binding.toolbar.setNavigationOnClickListener(view-> {
				dismiss();
			});
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == GoogleSignInHelper.RC_SIGN_IN) {
            // Google results are handled here; every other request code is forwarded to the
            // Facebook manager.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                // The helper is non-null here because only its signIn launches a request with
                // RC_SIGN_IN.
                googleSignInHelper.firebaseAuthWithGoogle(account);
            } else {
                // Google Sign In failed
                Log.e(TAG, "Google sign in failed: " + result.getStatus().getStatusCode() + " " + result.getStatus().getStatusMessage());
            }
        } else {
            // Pass the activity result back to the Facebook SDK
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void facebookSignInClicked() {
        // The outcome returns through onActivityResult to facebookCallbackManager and then to the
        // onSuccess registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void googleSignInClicked() {
        // The first click creates the helper, which signs in once connected; later clicks sign in directly.
        if (googleSignInHelper == null) {
            // Creating the helper starts a connection; its onConnected then calls signIn, so a
            // first click still opens the Google chooser.
            googleSignInHelper = new GoogleSignInHelper();
        } else {
            googleSignInHelper.signIn();
        }
    }

    @Override
    public void defaultSignInClicked(Map<String, String> loginRegisterMap, boolean toLogin) {
        this.toLogin = toLogin;
        doLoginRegister(loginRegisterMap, null);
    }

    private void sendPreferredAgentToServer(int realtorId, int userId) {

        // Sends the agent and user ids to the server; the response is only logged and never
        // changes dialog state.
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);

        Call<SuccessOnlyResult> call = gwInterface.setPreferredBroker(EntHelper.CLIENT.restKey, realtorId, userId);

        call.enqueue(new Callback<SuccessOnlyResult>() {
            @Override
            public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {

                Log.d("Preferred Agent Set: ", Integer.toString(realtorId));

            }

            @Override
            public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {

                Log.d("Preferred Agent Failed:", t.getMessage());

            }
        });

    }

    void doLoginRegister(@Nullable Map<String, String> loginRegisterMap, @Nullable Map<String, String> ssoMap) {
        // ssoMap takes priority over toLogin, so both social paths pass null credentials and reach
        // ssoLogin.
        Utilities.closeAndroidKeyboard(getActivity());
        isAuthenticating.set(true);
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);

        Call<ActiveAccount> call;
        if (ssoMap != null) {
            call = gwInterface.ssoLogin(EntHelper.CLIENT.restKey, ssoMap);
        } else if (toLogin) {
            call = gwInterface.login(EntHelper.CLIENT.restKey, loginRegisterMap);
        } else {
            call = gwInterface.register(EntHelper.CLIENT.restKey, loginRegisterMap);
        }
        call.enqueue(new Callback<ActiveAccount>() {
            @Override
            public void onResponse(Call<ActiveAccount> call, Response<ActiveAccount> response) {
                // An HTTP error or empty body becomes (null, true), which shows "Invalid email or
                // password"; a transport failure becomes (null, false), which shows the generic
                // error.
                handleAccountResult(response.isSuccessful() && response.body() != null ? response.body() : null, true);
            }

            @Override
            public void onFailure(Call<ActiveAccount> call, Throwable t) {
                handleAccountResult(null, false);
            }
        });
    }

    void handleAccountResult(ActiveAccount activeAccount, boolean callSucceeded) {
        try {
            // An account counts only when its id is above 0; a body with id 0 and onFailData falls
            // through to the second branch.
            boolean isValidAccount = activeAccount != null && activeAccount.id > 0;
            isAuthenticating.set(false);
            if (isValidAccount) {
                // Register or log in success
                ActiveAccountManager.getInstance().setActiveAccount(getActivity().getApplicationContext(), activeAccount);
                if (mLoginCallback != null) {
                    // The flag is set before the callback so that the detach triggered by dismiss
                    // does not also send -1.
                    alreadySetResult = true;
                    mLoginCallback.loginResult(toLogin ? SIGN_IN_RESULT_LOGGEDIN : SIGN_IN_RESULT_REGISTERED, loginReason);
                }

                // Inform the fragment the login was successful
                if (getParentFragment() != null && getParentFragment() instanceof BottomFragmentCallout) {
                    // Dismiss the dialog...
                    getParentFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    // In the BottomFragmentCallout case the parent receives RESULT_OK, and the
                    // method returns after closing. It therefore skips the drive-time broadcast,
                    // token upload and preferred-agent call below.
                    if (getShowsDialog()) {
                        dismiss();
                    } else {
                        getParentFragment().getChildFragmentManager().popBackStackImmediate();
                    }
                    return;
                } else if (getTargetFragment() != null) {
                    // A target fragment receives 0 or 1 (LOGGEDIN or REGISTERED) as its resultCode
                    // rather than RESULT_OK.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), toLogin ? SIGN_IN_RESULT_LOGGEDIN : SIGN_IN_RESULT_REGISTERED, null);
                }
                // Closing depends on how this fragment is shown: dismiss as a dialog; pop the
                // activity back stack when embedded without a target; remove it by transaction
                // when a target exists.
                if (getShowsDialog()) {
                    dismiss();
                } else if (getTargetFragment() == null) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                }
                // Only when loginReason is 4 does it broadcast the package-prefixed
                // UPDATE_DRIVE_TIME action.
                if (loginReason != null && loginReason == 4) {
                    // Send drive time update
                    Intent intent = new Intent();
                    intent.setAction(getContext().getPackageName() + ".UPDATE_DRIVE_TIME");
                    getActivity().sendBroadcast(intent);
                }

                // The current Firebase instance token is sent with the new account id as a string.
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                // Send to server...
                Utility.sendRegistrationToServer(refreshedToken, Integer.toString(activeAccount.id));

                if(ActiveAccountManager.getInstance().isBrandedApp()){
                    // In a branded app the agent comes from ActiveAccountManager's agent
                    // observable and is registered as this user's preferred agent.
                    int realtorId = ActiveAccountManager.getInstance().getAgentObservable().get().id;

                    int userId = activeAccount.id;

                    sendPreferredAgentToServer(realtorId, userId);
                }

            } else if (callSucceeded && activeAccount != null && activeAccount.onFailData != null) {
                // toLogin becomes false, so a later SSO success is reported as REGISTERED unless
                // defaultSignInClicked sets it again.
                activeAccount.getSSORegister();
                if (toLogin) {
                    toLogin = false;
                }
                Toast.makeText(getActivity(), "No email address associated with Facebook account", Toast.LENGTH_LONG).show();


            } else if (callSucceeded) {
                Toast.makeText(getActivity(), "Invalid email or password", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception in the steps above is logged and swallowed, so the request's callback
            // never throws.
            LogUtils.debug(TAG, "Error somehow, handling account result:" + e.getMessage());
        }
    }

    @Override
	public boolean validateField(TextInputLayout til, Editable editableValue) {
		boolean fieldOK = true;
		String errorText = null;
		String value = editableValue.toString().trim();
		if (til.getId() == R.id.til_Email && !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
			errorText = getString(R.string.err_EnterEmail);
			fieldOK = false;
		} else if (til.getId() == R.id.til_Password && (TextUtils.isEmpty(value) || value.length() < 1)) {
			errorText = getString(R.string.err_EnterPassword);
			fieldOK = false;
		} else if (til.getId() == R.id.til_FirstName && TextUtils.isEmpty(value)) {
			errorText = getString(R.string.err_EnterFirstName);
			fieldOK = false;
		} else if (til.getId() == R.id.til_LastName && TextUtils.isEmpty(value)) {
			errorText = getString(R.string.err_EnterLastName);
			fieldOK = false;
		}
		// A valid field has both its error text and its error slot cleared, so the layout does not
		// keep the error space.
		if (fieldOK) {
			til.setError(null);
			til.setErrorEnabled(false);
		} else {
			til.setErrorEnabled(true);
			til.setError(errorText);
		}
		return fieldOK;
	}

	@Override
	public void textDidChange(TextInputLayout til, Editable s) {

	}

	@Override
	public void onClick(View v) {

	}

	private class SectionPagerAdapter extends FragmentPagerAdapter {

		public SectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt instances; the count of 2 matches the two fragments added in
			// onCreate.
			return pagerFragments.get(position);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position == 0 ? "Sign In" : "Register";
		}
	}


	/**
	 * Implemented by the host activity to receive a result code and the optional login reason.
	 */
	public interface LoginInterface {
		void loginResult(int resultCode, @Nullable Integer reason);
	}



	/*************************** Firebase ************************************/

	private FirebaseAuth mAuth;
	private FirebaseAuth.AuthStateListener mAuthListener;
    private GoogleSignInHelper googleSignInHelper;
	private CallbackManager facebookCallbackManager;

    private class GoogleSignInHelper implements
            GoogleApiClient.OnConnectionFailedListener,
            GoogleApiClient.ConnectionCallbacks {

        /**
         * Request code checked in onActivityResult to tell Google results from Facebook ones.
         */
        static final int RC_SIGN_IN = 9001;
        private GoogleApiClient mGoogleApiClient;


        GoogleSignInHelper() {
            // Configure Google Sign In
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            // The client is built with the host activity, with this helper handling both
            // connection events.
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity() /* FragmentActivity */)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            // Removing before adding keeps the listener registered only once, since onStart has
            // already added it.
            mAuth.removeAuthStateListener(mAuthListener);
            mAuth.addAuthStateListener(mAuthListener);
            // The connection completes asynchronously; onConnected then launches the sign-in
            // intent.
            mGoogleApiClient.connect();
        }

        void cleanUp() {
            // Called from onStop; a later click goes through signIn, which reconnects first.
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
        }


        private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
            isAuthenticating.set(true);
            final Map<String, String> ssoMap = new HashMap<>();
            // The Google id token is sent under "id_token"; the busy state is shown before the
            // network call starts.
            ssoMap.put("id_token", acct.getIdToken());
            doLoginRegister(null, ssoMap);
		}

        private void signIn() {

            // Connect first if needed; once connected, launch the Google sign-in intent
            if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
                // A click while a connection is still in progress does nothing; onConnected
                // launches the intent once it connects.
                mGoogleApiClient.connect();
            } else if (!mGoogleApiClient.isConnecting()) {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        }

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            signIn();
        }

        @Override
        public void onConnectionSuspended(int i) {

        }

        /**
         * A failed connection leaves the client disconnected, so the next Google click calls
         * signIn, which starts a new connect.
         */
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        }
    }
}
