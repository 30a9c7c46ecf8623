package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.config.C;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivitySplashBinding;
import renredex.com.booj.fragment.WebFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cfg.EntHelper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

import search.SearchFormCallback;

/**
 * Checks Google Play Services, reads the rebrand code and the first-launch terms of use state,
 * then hands over to MainActivity.
 */
public class SplashActivity extends AppCompatActivity implements SearchFormCallback
{
	// define instance variables related to activity
	private ActivitySplashBinding binding;
	
	// define instance variables
	private final String TAG = SplashActivity.class.getSimpleName();
	private boolean requireTOUFirstLaunch = false;
	private boolean hasAgreedToTOU = false;
	private boolean isFirstLaunch = false;
	private String agent_rebrand = null;
	
	// define variables
	private String touText = "Before beginning your real estate search, please agree to the terms of use";
	
	
	/**
	 * Called when the web form finishes. It closes the fragment tagged d_webview, advances the
	 * flipper and leaves after one second. binding is only set when the terms of use were
	 * required.
	 */
	@Override
	public void filteringDone(String filters, String prettyDisplay)
	{
		WebFragment fw = (WebFragment) getSupportFragmentManager().findFragmentByTag("d_webview");
		if (fw != null) {
			fw.dismiss();
		}
		
		binding.viewFlipper.showNext();
		finishSplash(1000);
	}
	

	private void finishLaunch()
	{
		// The splash layout is only inflated on this branch. Otherwise binding stays null.
		if (requireTOUFirstLaunch && !hasAgreedToTOU) {
			binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
			
			binding.tvTOUSplashMessage.setText(touText);
			binding.tvTOUSplashMessage.setOnClickListener(view -> {
				// require first launch TOU before continuing
				WebFragment fw = new WebFragment.Builder()
									.titleText(getString(R.string.title_tou))
									.url(getString(R.string.url_TermsOfUse, EntHelper.CLIENT.baseUrl))
									.requestCode(1)
									.showAsDialog(true)
									.build();
				
				// Phones add the page into the splash frame with a back stack entry, and tablets
				// show it as a dialog.
				if (EntHelper.isPhone) {
					Utility.animateFragment(getSupportFragmentManager(), 0)
							.add(R.id.frame_Splash, fw, "d_webview")
							.addToBackStack("d_webview")
							.commit();
				} else {
					fw.show(getSupportFragmentManager(), "d_webview");
				}
			});
		} else {
			// simply finish splash as there is no requirement for first launch TOU
			finishSplash(0);
		}
	}
	
	
	/**
	 * Returns the email stored under Last_Email/address at most once, because the prefs are
	 * cleared when it is read.
	 */
	private String getOutgoingVersionLastEmail()
	{
		SharedPreferences outgoingVersionPrefs = getSharedPreferences("Last_Email", Context.MODE_PRIVATE);
		String savedEmail;
		if (outgoingVersionPrefs != null && !TextUtils.isEmpty(savedEmail = outgoingVersionPrefs.getString("address", null))) {
			outgoingVersionPrefs.edit().clear().apply();
			return savedEmail;
		} else {
			return null;
		}
	}
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// check to see if a user has saved credentials from a previous version
		C.OUTGOING_VERSION_EMAIL = getOutgoingVersionLastEmail();
		
		// determine if first app TOU agreement was shown on first launch
		SharedPreferences prefs = getSharedPreferences("boojData", Context.MODE_PRIVATE);
		// The terms of use are only required when no email carried over and the resource flag is
		// true.
		requireTOUFirstLaunch = TextUtils.isEmpty(C.OUTGOING_VERSION_EMAIL) &&
												getResources().getBoolean(R.bool.require_tou_firstlaunch);
		isFirstLaunch = prefs.getBoolean("first_launch", true);
		hasAgreedToTOU = prefs.getBoolean("tou_accepted", false);
		
		// Takes the "code" parameter, falling back to the referrer with "utm_source", "=" and
		// "%3D" removed, so "utm_source=abc" becomes "abc". Any exception leaves agent_rebrand at
		// its last assigned value.
		if (getIntent() != null && !TextUtils.isEmpty(getIntent().getDataString())) {
			// check for a rebrand code in the URL
			try {
				Uri uri = Uri.parse(getIntent().getDataString());
				agent_rebrand = uri.getQueryParameter("code");
				if (TextUtils.isEmpty(agent_rebrand)) {
					// rebrand code not present, set agent_rebrand to referring code
					agent_rebrand = uri.getQueryParameter("referrer").replace("utm_source", "").replace("=", "").replace("%3D","");
				}
				
				// run a check on agent_rebrand to see if it has usable content
				if (agent_rebrand.equals("(not set)") || agent_rebrand.equals("(not%20set)") ||
						(!TextUtils.isEmpty(agent_rebrand) && ActiveAccountManager.getInstance().isSelectedAgent(false, agent_rebrand))) {
					// set rebrand code to null if 'not set' or the app is already branded to this agent
					LogUtils.debug(TAG, "Splash launched with rebrand code but app is already branded to " + agent_rebrand);
					agent_rebrand = null;
				} else {
					LogUtils.debug(TAG, "Splash launched with rebrand code:" + agent_rebrand);
				}
			} catch (Exception e) {
				LogUtils.debug(TAG, "Error extracting rebrand code from intent data string");
			}
			
		}
		
		
		// ensure google play services is installed
		int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
		// finishLaunch only runs when Play Services are available. User-resolvable errors get the
		// platform dialog with request 9000, and anything else can only quit.
		if (status == ConnectionResult.SUCCESS) {
			finishLaunch();
		} else {
			
			if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
				GoogleApiAvailability.getInstance().getErrorDialog(this, status, 9000).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Cannot continue");
				builder.setMessage("Unable to resolve error with Google Play Services");
				builder.setPositiveButton("Quit", (dialogInterface, which) -> finish());
				builder.show();
			}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9000) {
			if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS) {
				finishLaunch();
			} else {
				finish();
			}
		}
	}
	
	
	/**
	 * Clears the first_launch flag. tou_accepted is written only when the terms were required,
	 * since reaching here means the user got past them.
	 */
	private void finishSplash(int delay)
	{
		// Check if first launch flag in the boojData pref needs setting
		if (isFirstLaunch || (requireTOUFirstLaunch && !hasAgreedToTOU)) {
			SharedPreferences p = getSharedPreferences("boojData", Context.MODE_PRIVATE);
			SharedPreferences.Editor spEdit = p.edit();
			spEdit.putBoolean("first_launch", false);
			if (requireTOUFirstLaunch && !hasAgreedToTOU) {
				// the TOU was required and the user got past it, so record it as agreed
				spEdit.putBoolean("tou_accepted", true);
			}
			
			spEdit.apply();
		}
		
		// After the delay, starts MainActivity and forwards the rebrand code and any notification
		// extras.
		Handler h = new Handler();
		h.postDelayed(() -> {
			Intent intent = new Intent(this, MainActivity.class);
			if (agent_rebrand != null) {
				Log.i(TAG, "RebrandCode: <" + agent_rebrand +">");
				intent.putExtra("rebrand_code", agent_rebrand);
			}
			
			// Check for data passed from a tapped push notification, given in the intent extras 'type' and 'values'
			if (getIntent().getExtras() != null && getIntent().hasExtra("type")) {
				String type = getIntent().getStringExtra("type");
				intent.putExtra("from_notification", type);
				
				// Listing notifications pass their parsed values as listing_ids.
				if (type.equals("property_detail")) {
					// came from non-specific notification with listings, pass values as extra
					String valuesString = getIntent().getStringExtra("values");
					ArrayList<String> valuesArray = Utility.parseValues(valuesString);
					intent.putStringArrayListExtra("listing_ids", valuesArray);
				}
			}
			
			startActivity(intent);
			// Finishes so the splash is not left behind MainActivity.
			finish();
		}, delay);
	}
}
