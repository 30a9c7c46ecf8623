/*
 * Manages the app's navigation drawer as both its toggle and its menu listener. A menu tap records
 * the item id and closes the drawer. onDrawerClosed then runs the matching action and clears the
 * record, so navigation starts only after the drawer has finished closing. refreshLoginState swaps
 * the titles and icons of account items for the signed-in or signed-out state. The agents item
 * title is held in an observable field; it is refreshed as the drawer starts to open, and a
 * property callback copies it onto the menu item.
 */
package renredex.com.booj.view;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.AccountDbHelper;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.BrokerageActivity;
import renredex.com.booj.activity.BrokersActivity;
import renredex.com.booj.activity.FSGalleryActivity;
import renredex.com.booj.activity.FavoriteListingsActivity;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.activity.MyPlacesActivity;
import renredex.com.booj.activity.NotificationsActivity;
import renredex.com.booj.activity.PropertiesListActivity;
import renredex.com.booj.activity.SavedSearchesActivity;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.config.Utility;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.fragment.BrokerDetailsFragment;
import renredex.com.booj.fragment.WebFragment;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import cfg.EntHelper;

public class NavigationDrawerHelper extends ActionBarDrawerToggle implements
		NavigationView.OnNavigationItemSelectedListener {
	
	public ObservableField<String> RECENTLY_VIEWED_TITLE = new ObservableField<>();
	public ObservableField<String> AGENT_LIST_OR_ABOUT_TITLE = new ObservableField<>();
	public ObservableField<String> DISMISSED_TITLE = new ObservableField<>();
	/**
	 * When true, the alerts and notifications items do nothing on selection.
	 */
	boolean REPURPOSE_ALERTS_BUTTON = false;
	/**
	 * -1 means no selection is waiting for the drawer to close.
	 */
	private int selectedNavigationItem = -1;
	private MainActivity mainActivity;
	private NavigationView mNavigationView;
	private DrawerLayout drawerLayout;
	/**
	 * Reacts only to the agents title field and writes its value onto the nav_agents menu item.
	 */
	private Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
		
		/**
		 * Callback when a property on an Observable changes.
		 *
		 * @param observable The Observable whose property was changed.
		 * @param i          The property id that changed.
		 */
		@Override
		public void onPropertyChanged(Observable observable, int i) {
			if (observable == AGENT_LIST_OR_ABOUT_TITLE) {
				mNavigationView.getMenu().findItem(R.id.nav_agents).setTitle(AGENT_LIST_OR_ABOUT_TITLE.get());
			}
		}
	};
	
	public NavigationDrawerHelper(MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar,
	                              NavigationView navigationView, @StringRes int openDrawerContentDescRes, @StringRes int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
		mainActivity = activity;
		// Set before the callback is registered below, so this first value is not pushed to the
		// menu item by the callback.
		AGENT_LIST_OR_ABOUT_TITLE.set(ActiveAccountManager.getInstance().getTitleForAgentsMenuItem(mainActivity));
		this.drawerLayout = drawerLayout;
		mNavigationView = navigationView;
		mNavigationView.setNavigationItemSelectedListener(this);
		AGENT_LIST_OR_ABOUT_TITLE.addOnPropertyChangedCallback(onPropertyChangedCallback);
		// The alerts and help items are hidden from the start; nothing shown here makes them
		// visible again.
		mNavigationView.getMenu().findItem(R.id.nav_emailsalerts).setVisible(false);
		mNavigationView.getMenu().findItem(R.id.nav_help).setVisible(false);
		setTitleColors();
		
	}
	
	
	/**
	 * Signed in, the login item shows the account's full name and an account icon; signed out, it
	 * shows the login prompt. Items that need an account show a lock icon while signed out.
	 */
	public void refreshLoginState() {
		
		boolean accountWasSet = ActiveAccountManager.getInstance().isLoggedIn();
		
		if (mNavigationView.getMenu() != null) {
			mNavigationView.getMenu().findItem(R.id.nav_login).setTitle(
					(accountWasSet ?
							ActiveAccountManager.getInstance().getAccount().getFullName() :
							mainActivity.getString(R.string.nav_LoginRegister)));
			
			mNavigationView.getMenu().findItem(R.id.nav_login)
					.setIcon((accountWasSet ? ContextCompat.getDrawable(mainActivity, R.drawable.ic_account_circle) :
							ContextCompat.getDrawable(mainActivity, R.drawable.ic_action_key)));
			
			mNavigationView.getMenu().findItem(R.id.nav_favoriteproperties)
					.setIcon((accountWasSet ? R.drawable.ic_favorite : R.drawable.ic_lock));
			
			mNavigationView.getMenu().findItem(R.id.nav_savedsearches)
					.setIcon((accountWasSet ? R.drawable.ic_action_search : R.drawable.ic_lock));
			
			mNavigationView.getMenu().findItem(R.id.nav_dismissed)
					.setIcon((accountWasSet ? R.drawable.ic_visibility_off : R.drawable
							.ic_lock));
			
			mNavigationView.getMenu().findItem(R.id.nav_myplaces)
					.setIcon((accountWasSet ? R.drawable.ic_flag : R.drawable.ic_lock));
			
			mNavigationView.getMenu().findItem(R.id.nav_notifications)
					.setIcon((accountWasSet ? R.drawable.ic_notifications :
							R.drawable.ic_lock));
		}
		
	}
	
	@Override
	public void onDrawerStateChanged(int newState) {
		super.onDrawerStateChanged(newState);
		// SETTLING while the drawer is not yet open means it is starting to open, so the agents
		// title is refreshed before the menu becomes visible.
		if (newState == DrawerLayout.STATE_SETTLING && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
			AGENT_LIST_OR_ABOUT_TITLE.set(ActiveAccountManager.getInstance().getTitleForAgentsMenuItem(mainActivity));
		}
	}
	
	private void setTitleColors() {
		MenuItem accountTitle = mNavigationView.getMenu().findItem(R.id.account_title);
		// The item's string form is used as its title text and replaced with a colored span; the
		// three section headers are treated the same way.
		SpannableString s = Utility.getColoredNavDrawerItemTitle(accountTitle.toString());
		accountTitle.setTitle(s);
		MenuItem toolsTitle = mNavigationView.getMenu().findItem(R.id.tools_title);
		s = Utility.getColoredNavDrawerItemTitle(toolsTitle.toString());
		toolsTitle.setTitle(s);
		MenuItem companyTitle = mNavigationView.getMenu().findItem(R.id.company_title);
		s = Utility.getColoredNavDrawerItemTitle(companyTitle.toString());
		companyTitle.setTitle(s);
	}
	
	
	/**
	 * Signed out, this opens the sign-in flow. Signed in, it opens the account page for the
	 * account id, added as a full-screen fragment over the drawer layout with a back-stack entry
	 * on phones, and shown as a dialog otherwise.
	 */
	private void showLogin() {
		
		if (!ActiveAccountManager.getInstance().isLoggedIn()) {
			
			HelperActivity.forceSignIn(mainActivity.getSupportFragmentManager(), null, null);
		}
		
		else {
			//noinspection ConstantConditions
			WebFragment fw = new WebFragment.Builder()
					.titleText("My Account")
					.url(String.format("%1$s/account/editAccountMobile/%2$s", EntHelper.CLIENT.baseUrl,
							ActiveAccountManager.getInstance().getAccountIntId()))
					.requestCode(912)
					.showAsDialog(true).build();
			if (EntHelper.isPhone) {
				Utility.animateFragment(mainActivity.getSupportFragmentManager(), 2)
						.add(R.id.drawer_layout, fw, "d_webview")
						.addToBackStack("d_webview")
						.commit();
			}
			
			else {
				fw.show(mainActivity.getSupportFragmentManager(), "d_webview");
			}
		}
		
	}
	
	@Override
	public void onDrawerClosed(View view) {
		super.onDrawerClosed(view);
		// Every close scrolls the menu back to its top, even when nothing was selected.
		NavigationMenuView navigationMenuView = (NavigationMenuView) mNavigationView.getChildAt(0);
		navigationMenuView.smoothScrollToPosition(0);
		// No pending item: closing the drawer by swipe or back triggers no action.
		if (selectedNavigationItem == -1 || mainActivity == null) {
			return;
		}
		
		switch (selectedNavigationItem) {
			case R.id.nav_login: {
				showLogin();
				break;
			}
			
			// Both ids share one path, and without an account they go to the login flow instead.
			case R.id.nav_emailsalerts:
			case R.id.nav_notifications: {
				if (REPURPOSE_ALERTS_BUTTON) {
					break;
				}
				
				if (!ActiveAccountManager.getInstance().isLoggedIn()) {
					showLogin();
					break;
				}
				NotificationsActivity.navigate(mainActivity);
				break;
			}
			
			case R.id.nav_myplaces: {
				if (!ActiveAccountManager.getInstance().isLoggedIn()) {
					showLogin();
					break;
				}
				MyPlacesActivity.navigate(mainActivity);
				break;
			}
			case R.id.nav_favoriteproperties: {
				if (!ActiveAccountManager.getInstance().isLoggedIn()) {
					showLogin();
					break;
				}
				FavoriteListingsActivity.navigate(mainActivity);
				break;
			}
			case R.id.nav_savedsearches: {
				if (!ActiveAccountManager.getInstance().isLoggedIn()) {
					showLogin();
					break;
				}
				SavedSearchesActivity.navigate(mainActivity);
				break;
			}
			// Recently viewed needs at least one stored recent entry; dismissed needs a signed-in
			// account. Both open the same properties list, with the flag set to true only for
			// dismissed.
			case R.id.nav_recentlyviewed:
			case R.id.nav_dismissed: {
				// If the selected item is the recent listings navigation item and there are no recent listings,
				// display a Toast and stop
				if (selectedNavigationItem == R.id.nav_recentlyviewed
						&& AccountDbHelper.getInstance(mainActivity).getNumberOfRecents() < 1) {
					Toast.makeText(mainActivity, "No recently viewed properties", Toast.LENGTH_SHORT)
							.show();
					break;
				}
				
				if (selectedNavigationItem == R.id.nav_dismissed && !ActiveAccountManager.getInstance
						().isLoggedIn()) {
					showLogin();
					break;
				}
				
				PropertiesListActivity.navigate(mainActivity,
						selectedNavigationItem == R.id.nav_dismissed, null);
				break;
			}
			
			case R.id.nav_agents: {
				// For this one client name, the agents and offices items show a disabled dialog
				// instead of navigating.
				if (EntHelper.CLIENT.client_name.equals("remax")) {
					DisabledDialog.newInstance()
							.show(mainActivity.getSupportFragmentManager(), "d_login");
					break;
				}
				
				// With an assigned agent, that agent's details are shown; otherwise the agent list
				// opens, in mode 0 on phones and mode 2 otherwise.
				if (ActiveAccountManager.getInstance().getAgentObservable().get() != null) {
					BrokerDetailsFragment tfBio = BrokerDetailsFragment.newInstance(
							ActiveAccountManager.getInstance().getAgentObservable().get(), 0);
					tfBio.show(mainActivity.getSupportFragmentManager(), "f_agentdetails");
				}
				
				else {
					ActiveApplication.getInstance().setAnalyticsScreen(mainActivity, "realtorsList", null);
					//noinspection ConstantConditions
					BrokersActivity.navigate(mainActivity, (EntHelper.isPhone ? 0 : 2),
							ActiveAccountManager.getInstance().getAgentObservable().get(), null);
				}
				break;
			}
			
			case R.id.nav_Offices: {
				if (EntHelper.CLIENT.client_name.equals("remax")) {
					DisabledDialog.newInstance()
							.show(mainActivity.getSupportFragmentManager(), "d_login");
					break;
				}
				
				BrokerageActivity.navigate(mainActivity, false, -1);
				break;
			}
			
			case R.id.nav_about: {
				// About opens the brokerage screen on phones and for every other client; only
				// tablets of the named client get the disabled dialog.
				if (EntHelper.isPhone || !EntHelper.CLIENT.client_name.equals("remax")) {
					BrokerageActivity.navigate(mainActivity, EntHelper.isPhone, -1);
				}
				
				else {
					DisabledDialog.newInstance()
							.show(mainActivity.getSupportFragmentManager(), "d_login");
					
				}
				break;
			}
			case R.id.nav_help: {
				FSGalleryActivity.showHelp(mainActivity, null);
				break;
			}
			
			case R.id.nav_PrivacyPolicy:
			case R.id.nav_TOU: {
				WebFragment fw = new WebFragment.Builder()
						.titleText(selectedNavigationItem == R.id.nav_PrivacyPolicy ?
								mainActivity.getString(R.string.title_privacypolicy) :
								mainActivity.getString(R.string.title_tou))
						.showAsDialog(true)
						.requestCode(913)
						.url(String.format((mainActivity.getString((selectedNavigationItem == R.id.nav_TOU) ?
								R.string.url_TermsOfUse : R.string.url_PrivacyPolicy)), EntHelper.CLIENT.baseUrl))
						.build();
				if (EntHelper.isPhone) {
					Utility.animateFragment(mainActivity.getSupportFragmentManager(), 2)
							.add(R.id.drawer_layout, fw, "d_webview")
							.addToBackStack("d_webview")
							.commit();
				}
				
				else {
					fw.show(mainActivity.getSupportFragmentManager(), "d_webview");
				}
				break;
			}
			default: {
				LogUtils.debug("ContentValues", "Unknown navigation item selected");
				break;
			}
		}
		// Cleared so that a later close without a new selection does nothing.
		selectedNavigationItem = -1;
	}
	
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		selectedNavigationItem = item.getItemId();
		// The action waits for onDrawerClosed instead of running here.
		drawerLayout.closeDrawer(GravityCompat.START);
		return true;
	}
}
