/*
 * Drives the main map screen. It builds the layout, drawer and toolbar, and waits for the Google
 * map to load. It then runs listing searches through the SearchHandler singleton, whose completion
 * returns through handleFinished and becomes map markers. Three integer observables on mapHelper
 * (LOCATION_STATE, SEARCH_STATE, BOUNDARY_DRAW_STATE) form a shared state machine: code across the
 * class sets them, and one property-changed callback reacts by toggling buttons, scroll gestures,
 * location updates and the list's status. Camera moves cancel the running search, and an idle
 * camera posts a delayed Handler message that starts an auto search unless the view barely
 * changed. Activity results, notification extras and branding links are routed to callouts, other
 * screens or new searches.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.AccountUpdateService;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.callbacks.NavigationHeaderCallbacks;
import renredex.com.booj.callbacks.POICallback;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.config.C;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivityMainBinding;
import renredex.com.booj.databinding.NavHeaderMainBinding;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.dialogs.LayersDialog;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.dialogs.TextEntryDialog;
import renredex.com.booj.fragment.BrokerDetailsFragment;
import renredex.com.booj.fragment.ClientListingsFragment;
import renredex.com.booj.fragment.LiveViewDisabledFragment;
import renredex.com.booj.fragment.LiveViewFragment;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.ClusterM;
import renredex.com.booj.map.MapActionCallback;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.models.POICategory;
import renredex.com.booj.retrofits.BrokerWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;
import renredex.com.booj.view.NavigationDrawerHelper;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import broker.BrokerPreferredCallback;

import cfg.BoojGlobal;
import cfg.EntHelper;
import cfg.Utilities;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.ar.core.ArCoreApk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import notification.MultiNotification;

import places.MyPlace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import search.MapSearchCallback;
import search.SearchFormCallback;
import search.SearchObject;
import search.SearchPolygon;

import uk.co.appoly.arcorelocation.utils.ARLocationPermissionHelper;

/**
 * Hosts the toolbar, the map and the overlay frame for the listing list (ClientListingsFragment).
 * Searches are submitted through SearchHandler; the map is handed to a MapHelper instance and the
 * results are shown as markers by ClusterM.
 */
public class MainActivity extends ExtendedListenerActivity implements SignInDialog.LoginInterface,MapActionCallback,GoogleMap.OnCameraMoveStartedListener,GoogleMap.OnCameraIdleListener,  NavigationHeaderCallbacks, MapSearchCallback, SearchFormCallback, BrokerPreferredCallback, POICallback, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Root binding for activity_main, assigned in onCreate right after setContentView; nearly
     * every method reads views through it, so none of them may run before onCreate reaches that
     * point.
     */
    public ActivityMainBinding binding;

    /**
     * Created only inside the getMapAsync callback in initMap, so it stays null until the map is
     * ready; some callers check for null and others assume the map has loaded.
     */
    private ClusterM mClusterManager;

    /**
     * Built in the constructor and used to debounce auto searches: onCameraIdle posts
     * AUTOSEARCH_TRIGGER after AUTOSEARCH_DELAY, and onCameraMoveStarted removes any pending one.
     */
    private Handler autoSearchHandler;

    /**
     * Owns the map state observables and the client cluster manager; it is created in onCreate
     * before the layout so the binding and footer buttons can bind to its fields.
     */
    public MapHelper mapHelper;

    /**
     * Pixel paddings read from dimension resources; mapPaddingRight is reused as the left and
     * right map padding and as the camera padding when zooming to a cluster.
     */
    private int mapPaddingRight;
    private int mapPaddingTop;

    /**
     * Set in onCameraMoveStarted (true only for user gestures while BOUNDARY_DRAW_STATE is not 2)
     * and re-checked in onCameraIdle to decide whether the idle camera posts a search.
     */
    private boolean canAutoSearch = false;

    /**
     * Bound to the drawer's first header view in onCreate; setNavBindingBroker pushes the current
     * agent into it.
     */
    public NavHeaderMainBinding navBinding;

    /**
     * Drawer toggle whose refreshLoginState is called after login, on resume and on broker changes
     * so the header reflects the account.
     */
    private NavigationDrawerHelper toggle;
    private final String TAG = "MainActivity";
    private AccountRefreshReceiver accountRefreshReceiver;

    /**
     * Milliseconds between the camera going idle and the auto search; any camera movement inside
     * this window removes the pending message, so only the last idle of a drag or fling searches.
     */
    private static final int AUTOSEARCH_DELAY = 400;
    /**
     * The only message code the autoSearchHandler acts on.
     */
    private static final int AUTOSEARCH_TRIGGER = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Phones are locked to portrait and other devices to landscape; the same EntHelper.isPhone
        // flag later picks the bottom nav bar or the toolbar-based layout.
        setRequestedOrientation(EntHelper.isPhone?ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        accountRefreshReceiver = new AccountRefreshReceiver();
        ActiveApplication.getInstance().setAnalyticsScreen(this,"map",null);
        // One callback instance listens to all three observables and tells them apart by identity
        // inside onPropertyChanged.
        mapHelper = new MapHelper(this);
        mapHelper.LOCATION_STATE.addOnPropertyChangedCallback(onPropertyChangedCallback);
        mapHelper.SEARCH_STATE.addOnPropertyChangedCallback(onPropertyChangedCallback);
        mapHelper.BOUNDARY_DRAW_STATE.addOnPropertyChangedCallback(onPropertyChangedCallback);

        this.mapPaddingRight = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        this.mapPaddingTop = getResources().getDimensionPixelSize(R.dimen.filtertext_bar_height);  //tablet uses toolbar for filter input and spacing under that

        // Inflates the layout and creates the binding; every statement below reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        setSupportActionBar(binding.toolbarMain.toolbar);
        initToolbar();
        binding.setMapHelper(this.mapHelper);
        // Adds the "None" POI entry at once and starts the category request; the layers button
        // stays hidden (set below) until a response with a body arrives.
        initPoiCategories();
        // Map setup is asynchronous, so gMap and mClusterManager are still unset when onCreate
        // continues.
        initMap();

        (EntHelper.isPhone? binding.filterOrderByBar.tvSaveSearch : binding.toolbarMain.tvSaveSearch).setOnClickListener(getSaveSearchListener());
        // Binds SEARCH_STATE so the layout can show the searching indicator.
        binding.setSearchingState(mapHelper.SEARCH_STATE);

        // Phones get the bottom navigation bar that switches the overlay between map, list and
        // live views; other devices bind mapHelper to the toolbar instead.
        if(EntHelper.isPhone) {

            binding.bottomNavBar.setItemTextColor(ColorConfigurator2.getBottomBarTextSelector());
            binding.bottomNavBar.setItemIconTintList(ColorConfigurator2.getBottomBarIconSelector());
            // Returning true lets the tapped item become selected. Map clears the overlay, list
            // replaces it with a new ClientListingsFragment for all results (null cluster), and
            // live goes through the AR availability check.
            binding.bottomNavBar.setOnNavigationItemSelectedListener(menuItem -> {

                switch (menuItem.getItemId()) {

                    case R.id.action_map:
                        // Clearing first keeps at most one of the list and live fragments on the
                        // overlay and on the back stack.
                        removeListOrLiveFragment();
                        break;
                    case R.id.action_list:
                        removeListOrLiveFragment();
                        Utility.animateFragment(getSupportFragmentManager(), 0)
                                .replace(R.id.map_Overlay, ClientListingsFragment.newInstance(null, false), "list")
                                .addToBackStack("list")
                                .commit();
                        break;
                    case R.id.action_live:
                        maybeLaunchLive();
                        break;
                }

                return true;
            });

        } else { //landscape device
            // On non-phone layouts the toolbar carries the filter input and binds to mapHelper
            // directly.
            binding.toolbarMain.setMapHelper(this.mapHelper);
        }


        // Hidden until initPoiCategories receives a response body; a failed request leaves it
        // hidden.
        binding.mapFooterButtons.fabLayers.setVisibility(View.GONE);
        // Footer buttons bind to the polygon info URL and the location and boundary-draw states,
        // so they update when those observables change.
        binding.mapFooterButtons.setInfoUrl(this.mapHelper.POLYGON_INFO_URL);
        binding.mapFooterButtons.setLocationLockState(this.mapHelper.LOCATION_STATE);
        binding.mapFooterButtons.setPolygonDrawState(this.mapHelper.BOUNDARY_DRAW_STATE);

        binding.drawerLayout.setScrimColor(ColorConfigurator2.drawer_dim);
        // The drawer listener keeps the toolbar icon in step with the drawer; syncState sets its
        // initial look.
        toggle = new NavigationDrawerHelper(this, binding.drawerLayout, binding.toolbarMain.toolbar, binding.navView, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        //all necessary for nav drawer layout
        navBinding = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0));
        // Header clicks come back to headerViewClicked.
        navBinding.setCallback(this);

        // Phones show the client name from resources in the About menu title.
        if(EntHelper.isPhone)
            binding.navView.getMenu().findItem(R.id.nav_about).setTitle(String.format("About %s",getResources().getString(R.string.client_name)));

        // Applies the configured colors to the navigation view.
        Utility.colorizeNavView(binding.navView);

        //branding logic
        if(getIntent().hasExtra("rebrand_code"))
            BrandingActivity.navigate(this,getIntent().getStringExtra("rebrand_code"));
        else if(getSharedPreferences("boojData",Context.MODE_PRIVATE).contains("rebrand_code")) //check if there's an older rebrand code
            BrandingActivity.navigate(this,getSharedPreferences("boojData",Context.MODE_PRIVATE).getString("rebrand_code",null));
        else if(ActiveAccountManager.getInstance().isBrandedApp())  //if it's already branded but no new code found check to see if the agent needs to be updated
            refreshBrandedAgent();

        // With no logged-in account and a non-empty C.OUTGOING_VERSION_EMAIL, the sign-in flow is
        // forced at once with reason 3.
        if(!ActiveAccountManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(C.OUTGOING_VERSION_EMAIL)) {
            //send user directly to login screen
            HelperActivity.forceSignIn(getSupportFragmentManager(),null,3);
        }

        //pm notification from branding
        if(getIntent().hasExtra("company_property_id"))
            this.onNewIntent(getIntent());

        //push alert notification logic
        if(getIntent().hasExtra("from_notification")) this.handleFromNotificationIntent(getIntent());

        // Wires the layers button; it stays invisible until POI categories load.
        initMapFooterButtons();
        // Asks the account service for fresh account data each time the activity is created.
        AccountUpdateService.requestUpdatedAccount(this);
    }

    /**
     * ARCore availability may still be unresolved; a transient result re-checks every 200 ms until
     * it settles. Supported devices request the AR location permission and get LiveViewFragment,
     * and any other result gets LiveViewDisabledFragment. Both are tagged "live" so
     * removeListOrLiveFragment can find them.
     */
    private void maybeLaunchLive() {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(this);
        if (availability.isTransient()) {
            // Re-query after 200 ms while availability is checked in the background.
            new Handler().postDelayed(
                    (() -> {
                        maybeLaunchLive();
                    }), 200);
        } else if (availability.isSupported()) {
            ARLocationPermissionHelper.requestPermission(this);
            removeListOrLiveFragment();
            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.map_Overlay, LiveViewFragment.newInstance(), "live")
                    .addToBackStack("live")
                    .commit();
        } else { // The device is unsupported or unknown.
            removeListOrLiveFragment();
            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.map_Overlay, LiveViewDisabledFragment.newInstance(), "live")
                    .addToBackStack("live")
                    .commit();
        }
    }

    /**
     * Only the layers button is wired here; its visibility is handled by initPoiCategories.
     */
    private void initMapFooterButtons() {

        binding.mapFooterButtons.fabLayers.setOnClickListener(v -> showLayersDialog());
    }

    /**
     * Only non-phone layouts refresh the drawer header here; phones do so on resume.
     */
    @Override
    public void brokerPreferred(boolean isNowPreferred) {

        if(!EntHelper.isPhone)
            toggle.refreshLoginState(); //account for 'user' name in top left header view
    }

    /**
     * Applies new filters from the filter screen (request 911). Old results and markers are
     * cleared, and with no drawn polygon the search area becomes a square of the visible map. The
     * filter count is written to FILTER_TEXT, and a new search is started with reason 1 while the
     * location is locked (state 2), otherwise reason 3.
     */
    @Override
    public void filteringDone(String filters, String prettyDisplay) {
        SearchHandler.getInstance().clearAllResults();
        mClusterManager.clearItems();
        // Re-clustering after clearItems redraws the map without the old markers.
        mClusterManager.cluster();

        SearchObject searchObject = SearchHandler.getInstance().getCurrentSearchObject(this);

        if(!mapHelper.hasPolygon()) {

            mapHelper.removePolygon();
            // Without a polygon the search is limited to what is on screen; this needs gMap, so it
            // must not run before the map loads.
            searchObject.setSearchPolygon(SearchPolygon.newSquareInstance(gMap.getProjection().getVisibleRegion().latLngBounds));
        }
        else if(mapHelper.clientClusterManager != null)
            mapHelper.clientClusterManager.clearMarkers(); //clear all markers, we're making new ones

        // setNewFilters returns how many filters are active, for example 2, which fills the
        // tbfmt_filters format string.
        int numberOfFilters = SearchHandler.getInstance().setNewFilters(filters,prettyDisplay,null);

        this.mapHelper.FILTER_TEXT.set(getString(R.string.tbfmt_filters,numberOfFilters));

        int doSearchType = this.mapHelper.LOCATION_STATE.get() == 2? 1 : this.mapHelper.hasPolygon() ? 3: 3;
        doSearch(doSearchType);
    }

    /**
     * Does nothing until the map exists or when no bounds are given. Otherwise it clears client
     * markers, fits the camera to the bounds with no padding and searches with reason 2 when a
     * search polygon exists, else reason 0 (visible map bounds).
     */
    @Override
    public void handleBoundary(LatLngBounds bounds, boolean hasSearchPolygon) {


        if(gMap == null || bounds == null) return;

        this.mapHelper.clientClusterManager.clearMarkers();
        gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,0));

        this.doSearch(hasSearchPolygon? 2:0);
    }

    /**
     * Refreshes one listing's marker by id and re-clusters so its cluster icon changes too.
     */
    @Override
    public void handleListingChanged(int listingId) {
        this.mClusterManager.updateItem(listingId);
        this.mClusterManager.cluster();
    }

    /**
     * SearchHandler calls this when a search ends, with the reason it was started for, a result
     * code and the result count. Result 3 starts another reason-3 search at once. Reason 5 is
     * shown as a save-search outcome (result 2 success, anything else failure). Other results
     * except -1 redraw markers together with the selected POI category.
     */
    @Override
    public void handleFinished(int reason, int result, int sizeOfResults) {

        // polygon could be added before search finished so ensure the cluster manager knows about it
        if(this.mapHelper != null && this.mapHelper.clientClusterManager != null)
            this.mapHelper.clientClusterManager.setHasPolygon(this.mapHelper.hasPolygon());

        invalidateOptionsMenu();

        // The immediate follow-up search sets SEARCH_STATE back to 1, so the reset at the end of
        // this method is skipped here.
        if(result == 3) {
            doSearch(3);
        } else {

            if(reason == 5) {

                if(result == 2){
                    Utilities.makeSnackBar(binding.clayoutBoss,EntHelper.isPhone? binding.mapFooterButtons.getRoot() : binding.frameMapFooter,"Search saved",false).show();
                    // Remembers that a search was saved successfully on the account manager.
                    ActiveAccountManager.getInstance().setLastSavedSearchAcquisition(true);
                }
                else
                    Utilities.makeSnackBar(binding.clayoutBoss,EntHelper.isPhone? binding.mapFooterButtons.getRoot() : binding.frameMapFooter,"Could not save search",false).show();
            }
            else if(result != -1 && this.mapHelper != null && this.mapHelper.clientClusterManager != null) {
                //put markers on the map for these listings

                this.mapHelper.clientClusterManager.doRefreshAfterSearch(reason, sizeOfResults, this.poiCategories.get(this.selectedPOICategory).id);

                // Non-phone layouts also print the count, e.g. 1 gives "1 result found" and 3
                // gives "3 results found".
                if(!EntHelper.isPhone)
                    binding.resultText.setText(""+sizeOfResults+" result" + (sizeOfResults == 1 ? "" : "s") + " found");
            }

            // The searching state is cleared only when neither the client search nor the POI
            // search is still running, so the indicator stays on while either one is busy.
            if(!SearchHandler.getInstance().isSearchingClients && !SearchHandler.getInstance().isSearchingPoi)
                this.mapHelper.SEARCH_STATE.set(0);
        }
    }

    /**
     * On phones the list lives in the overlay under tag "list" and is null while not shown; other
     * layouts have a fixed fragment with id frag_list.
     */
    public ClientListingsFragment getListingFragment() {

        return EntHelper.isPhone? (ClientListingsFragment) getSupportFragmentManager().findFragmentByTag("list") : (ClientListingsFragment) getSupportFragmentManager().findFragmentById(R.id.frag_list);
    }

    /**
     * Callers pass -1 with false to clear the selection; the id is ignored when selected is false,
     * and nothing happens before the map loads.
     */
    @Override
    public void toggleMarkerSelected(int companyPropertyId, boolean selected) {

        if(!selected && gMap != null)
            this.mapHelper.clientClusterManager.setSelectedMarker(-9);  //set to illegal value so nothing is ever found
        else if(gMap != null)
            this.mapHelper.clientClusterManager.setSelectedMarker(companyPropertyId);
    }

    /**
     * Ignored while a search runs (SEARCH_STATE 1). On phones it opens the bottom callout for the
     * listing and, if the location was locked (2), suspends the lock (4) so location updates stop
     * triggering searches; then the marker is marked selected on any layout.
     */
    @Override
    public void clusterItemClick(MapMarkerItem clusterItem) {

        if(this.mapHelper.SEARCH_STATE.get() == 1) return;

        if(EntHelper.isPhone) {
            new BottomFragmentCallout.Builder().idListing(clusterItem.markerId).build().show(getSupportFragmentManager(),"df_callout");

            if(mapHelper.LOCATION_STATE.get() == 2)
                this.mapHelper.LOCATION_STATE.set(4);

            locationLockSuspended = true;
        }

        toggleMarkerSelected(clusterItem.markerId,true);
    }

    /**
     * Ignored while searching. Unless the location is locked, a cluster at zoom 17 or below keeps
     * only its own listings, updates the title and count, and zooms the camera to its bounds. At
     * zoom above 17, or while locked, the listings are shown in a list instead.
     */
    @Override
    public void clusterClick(Set<Integer> cluster, @Nullable LatLngBounds bounds) {

        if(this.mapHelper.SEARCH_STATE.get() == 1) return;
        ClientListingsFragment fcl = getListingFragment();

        // Example: at zoom 17.0 the test is false and the camera zooms in; at zoom 17.5 the list
        // branch runs.
        if(this.mapHelper.LOCATION_STATE.get() != 2 && !(gMap.getCameraPosition().zoom > 17)) {

            // Drops every marker that is not in the clicked cluster, so zooming in shows just
            // those listings.
            this.mClusterManager.keepOnly(SearchHandler.getInstance().keepTheseListings(cluster));

            if(binding.resultText != null)
                binding.resultText.setText(""+cluster.size()+" result" + (cluster.size() == 1 ? "" : "s") + " found");

            // Passing null hides the list contents so it shows none of the dropped listings.
            if(fcl != null) fcl.setDataChanged(null); // hide all listings so they don't see irrelevant listings

            // US number formatting groups digits, e.g. 1234 is shown as "1,234".
            getSupportActionBar().setTitle(getString(R.string.tbfmt_resultscount, NumberFormat.getInstance(Locale.US).format(cluster.size())));
            getSupportActionBar().setSubtitle(getString(R.string.tb_topshownall));
            gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, this.mapPaddingRight));
        } else { // the zoom is high enough to show a listing list...

           // Phones toggle the overlay list for this cluster; other layouts only reload their
           // fixed list when it doesn't already hold every id in the cluster, and store how many
           // items it now shows.
           if(EntHelper.isPhone)
               toggleListFragment(cluster);
           else if(!fcl.containsAll(cluster)) {

               this.mapHelper.clusteredItemsDisplayed = fcl.setDataChanged(cluster);
           }
        }
    }

    /**
     * Redraws markers for listings whose data changed, once both the map and the client cluster
     * manager exist.
     */
    @Override
    public void listingsChanged() {

        if(gMap != null && this.mapHelper.clientClusterManager != null)
            this.mapHelper.clientClusterManager.refreshChangedListings();
    }

    /**
     * Central entry for every search. It clears the marker selection and the clustered-item count,
     * then sets SEARCH_STATE to 1, which disables marker clicks and puts the list into loading
     * status through the property callback. Reasons 2, 3, 4 and 6 rerun the current search object;
     * every other reason searches the visible map bounds and so needs gMap.
     */
    public void doSearch(int reason) {

        toggleMarkerSelected(-1,false);
        if(this.mapHelper.clusteredItemsDisplayed > 0) this.mapHelper.clusteredItemsDisplayed = 0;
        this.mapHelper.SEARCH_STATE.set(1);

        if(reason == 2 || reason == 3 || reason == 4 || reason == 6)
            SearchHandler.getInstance().runSearch(this, reason);
        else
            SearchHandler.getInstance().searchMapBounds(this, gMap.getProjection().getVisibleRegion().latLngBounds, reason);
    }

    /**
     * A response code of -1 changes nothing. Any other result rebuilds the my-places markers,
     * refreshes changed listings and the list item, and updates the drawer header, because all of
     * these depend on who is logged in.
     */
    @Override
    public void loginResult(int loginResponseCode, @Nullable Integer loginReason) {

        if(loginResponseCode == -1) return;

        mClusterManager.setupMyPlacesMarkers(this); // need to remove or add customer places on log in/out
        listingsChanged();
        ClientListingsFragment fragmentClientListings = getListingFragment();

        if(fragmentClientListings != null) fragmentClientListings.updateItemFromDetails(null,-1);
        toggle.refreshLoginState(); //account for 'user' name in top left header view
    }

    /**
     * Request 90 only logs the returned search id, whatever the result code. Other requests act
     * only on RESULT_OK: 2 refreshes the header and opens the drawer, 911 applies filters, 5
     * updates a listing from its details screen, and 12 and 17 apply a new search or boundary.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 90) {
            LogUtils.debug("AppMsgMain", "Got result search id:" + (data != null ? data.getIntExtra("search_id", -99) : -99));
        } else if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    toggle.refreshLoginState(); //account for 'user' name in top left header view
                    binding.drawerLayout.openDrawer(Gravity.START);
                    break;
                case 911:

                    // The filter screen returns the filter URL under "url" and its display text
                    // under "prettyname".
                    filteringDone(data.getStringExtra("url"),data.getStringExtra("prettyname"));

                    break;
                case 5:
                    // The details screen returns the listing and the photo position so the list
                    // can show the same listing and photo again.
                    ClientListing retClientListing = data.getParcelableExtra("listing");

                    if(retClientListing != null) {

                        ClientListingsFragment fcl = getListingFragment();
                        if(fcl != null)
                            fcl.updateItemFromDetails(retClientListing,data.getIntExtra("photo_position",-1));
                    }
                    break;
                case 12:
                case 17:

                    // Old results and markers are removed before any new search or boundary is
                    // applied.
                    SearchHandler.getInstance().clearAllResults();//clean out old results & clear old listing markers
                    mClusterManager.clearItems();
                    mClusterManager.cluster();

                    mapHelper.removePolygon();
                    // Only request 17 can be a boundary pick, and not when the user chose a recent
                    // or saved search; e.g. 17 with recent_or_saved true takes the search-object
                    // branch below.
                    boolean wasForBoundaries = requestCode == 17 && !data.getBooleanExtra("recent_or_saved",false);

                    // A locked (2) or suspended (4) location is dropped to 1 so the location lock
                    // doesn't override the new search area.
                    if(this.mapHelper.LOCATION_STATE.get() > 1) this.mapHelper.LOCATION_STATE.set(1);

                    // A named search shows its name and the remove button and hides the draw
                    // button; otherwise the remove button is hidden and the draw button shown.
                    if(data != null && data.hasExtra("SEARCH_NAME")) {
                        String searchName = data.getStringExtra("SEARCH_NAME");
                        this.setSearchInput(searchName);
                    } else {
                        binding.toolbarMain.removeSearchBtn.setVisibility(View.GONE);
                        binding.mapFooterButtons.fabPoly.setVisibility(View.VISIBLE);
                    }

                    // Boundary sources are checked in a fixed order: saved place (drive-time
                    // polygon), current location, autocomplete result, plain search with reason 3,
                    // then a single listing opened full screen.
                    if(wasForBoundaries) {

                        if(data.hasExtra("my_place")) {
                            MyPlace place = data.getParcelableExtra("my_place");
                            this.mapHelper.getDrivetimePolygon(place);
                        } else if(data.getBooleanExtra("current_location",false)) {

                            // Simulates a tap on the location button only when the state is 1, the
                            // value it was lowered to above.
                            if(this.mapHelper.LOCATION_STATE.get() == 1)
                                this.mapHelper.mapButtonClick(binding.mapFooterButtons.fabLocation);
                        }
                        else if(data.hasExtra("autocomplete_result_type")) {
                            int resultType = data.getIntExtra("autocomplete_result_type",-1);
                            this.mapHelper.processAutocompleteResult(resultType);
                        } else if(data.getBooleanExtra("just_search",false)) {
                            doSearch(3);
                        }
                        else if(data.hasExtra("listing_id")) {
                            new BottomFragmentCallout.Builder().idListing(data.getIntExtra("listing_id",-1)).fullOnLaunch(true).build().show(getSupportFragmentManager(),"df_callout");
                        }
                    } else {
                        //get current search object because a simple new search could have occurred...
                        SearchObject searchObject = SearchHandler.getInstance().getCurrentSearchObject(this);

                        // A new search (id 0) that still needs a boundary gets it from its
                        // location filter's query child type; otherwise the stored search is
                        // drawn, its filter count shown and a reason-4 search run.
                        if(searchObject.getSearchId() == 0 && searchObject.shouldAcquireBoundary())
                            this.mapHelper.processAutocompleteResult(searchObject.getLocationBasedSearchFilter().queryChildType);
                        else {
                            this.mapHelper.DrawMapWithSearchObject(SearchHandler.getInstance().getCurrentSearchObject(this));
                            int numberOfFilters = SearchHandler.getInstance().getCurrentSearchObject(this).getNumberOfFilters();
                            this.mapHelper.FILTER_TEXT.set(getString(R.string.tbfmt_filters,numberOfFilters));
                            doSearch(4);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Shows the search name with the remove button and hides the draw button, the reverse of
     * clearSearchResults.
     */
    public void setSearchInput(String input) {
        binding.toolbarMain.searchTv.setText(input);
        binding.toolbarMain.removeSearchBtn.setVisibility(View.VISIBLE);
        binding.mapFooterButtons.fabPoly.setVisibility(View.GONE);
    }

    /**
     * Stores the new position globally and pans the camera to it. When the pan finishes, a
     * reason-1 search runs only if the lock is not suspended and no overlay fragment is on the
     * back stack.
     */
    @Override
    public void onLocationChanged(Location location) {

        super.onLocationChanged(location);
        BoojGlobal.setCurrentLatLng(location.getLatitude(),location.getLongitude());
        gMap.animateCamera(CameraUpdateFactory.newLatLng(BoojGlobal.currentLatLng), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if(!locationLockSuspended && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    doSearch(1);
                }
            }
            @Override
            public void onCancel() {}
        });
    }

    /**
     * Closes the drawer first. Non-phone layouts for one specific client_name value show
     * DisabledDialog. An assigned agent that is not a company opens BrokerDetailsFragment (the
     * same on both layouts), and a null or company broker opens BrokerageActivity.
     */
    @Override
    public void headerViewClicked(View view) {

        Broker broker = ActiveAccountManager.getInstance().getAgentObservable().get();
        binding.drawerLayout.closeDrawer(GravityCompat.START, true);

        if(!EntHelper.isPhone && EntHelper.CLIENT.client_name.equals("remax"))
            DisabledDialog.newInstance().show(getSupportFragmentManager(),"d_login");
        else if(broker != null && !broker.getIsCompany()) {

            if(!EntHelper.isPhone) {
                BrokerDetailsFragment tfBio = BrokerDetailsFragment.newInstance(broker,0);
                tfBio.show(getSupportFragmentManager(),"f_agentdetails");
            } else {
                BrokerDetailsFragment tfBio = BrokerDetailsFragment.newInstance(broker,0);
                tfBio.show(getSupportFragmentManager(),"f_agentdetails");
            }
        } else
            BrokerageActivity.navigate(this,true,-1);
    }

    /**
     * Static, so it outlives this instance. It is set when the user interacts with the map while
     * locked, cleared when the lock (state 2) is taken again, and read in onLocationChanged to
     * stop location-driven searches.
     */
    static private boolean locationLockSuspended = false;

    /**
     * Any camera move cancels a running search, resetting SEARCH_STATE when something was
     * cancelled, and removes a pending auto search. Gestures and API animations while locked
     * suspend the lock: state 2 becomes 4 and locationLockSuspended is set.
     */
    @Override
    public void onCameraMoveStarted(int reason) {

        if(SearchHandler.getInstance().cancelCurrentSearch())
            this.mapHelper.SEARCH_STATE.set(0);

        autoSearchHandler.removeMessages(AUTOSEARCH_TRIGGER);
        // Only user gestures can lead to an auto search, and never while BOUNDARY_DRAW_STATE is 2.
        canAutoSearch = reason == REASON_GESTURE && this.mapHelper.BOUNDARY_DRAW_STATE.get() != 2;
        if(reason == REASON_GESTURE || reason == REASON_API_ANIMATION) {
            if (this.mapHelper.LOCATION_STATE.get() == 2) {

                locationLockSuspended = true;
                this.mapHelper.LOCATION_STATE.set(4);
            } else if (this.mapHelper.BOUNDARY_DRAW_STATE.get() == 0) {

            }
        }
    }

    /**
     * Camera target saved when the lock is suspended (state 4); if the lock resumes within 20 m of
     * it, the map pans back here instead of searching again.
     */
    private static LatLng latLngBeforeSuspend;

    /**
     * 0 means no idle has been seen yet, so the first idle skips the zoom-and-distance test.
     */
    private float lastZoomAtIdle = 0f;
    private LatLng latLngAfterIdle;

    /**
     * Auto search is forced when markers were dropped for leaving the visible region. The forced
     * value still goes through the test below. Once a previous idle is known, zooming in or
     * keeping the same zoom while moving under 50 m skips the search; zooming out or moving 50 m
     * or more searches.
     */
    @Override
    public void onCameraIdle() {

        if(this.mapHelper.removedBecauseLeftRegion(gMap.getProjection().getVisibleRegion().latLngBounds) > 0)
            canAutoSearch = true;

        boolean zoomedIn;

        if(canAutoSearch && latLngAfterIdle != null && lastZoomAtIdle != 0)  {

            double distanceFromLastLocation = SphericalUtil.computeDistanceBetween(this.latLngAfterIdle, gMap.getCameraPosition().target);

            zoomedIn = gMap.getCameraPosition().zoom > lastZoomAtIdle;

            // Example: last idle at zoom 14, now zoom 15 and 30 m away gives no search; now zoom
            // 13 and 10 m away searches because the view widened.
            if(zoomedIn && distanceFromLastLocation < 50) {
                canAutoSearch = false;
            } else if(!zoomedIn && lastZoomAtIdle == gMap.getCameraPosition().zoom && distanceFromLastLocation < 50) {
                canAutoSearch = false;
            } else {
                canAutoSearch = true;
            }
        }

        // The new zoom and target are recorded after the test, so the next idle compares against
        // this one.
        lastZoomAtIdle = gMap.getCameraPosition().zoom;
        this.latLngAfterIdle = new LatLng(gMap.getCameraPosition().target.latitude, gMap.getCameraPosition().target.longitude);

        if(this.mClusterManager != null) {

            // While locked (2) or suspended (4), or when no search is due, the cluster manager
            // only re-clusters; otherwise a debounced search is posted 400 ms ahead.
            if(!canAutoSearch || this.mapHelper.LOCATION_STATE.get() == 2 || this.mapHelper.LOCATION_STATE.get() == 4)
                this.mClusterManager.onCameraIdle();
            else
                autoSearchHandler.sendEmptyMessageDelayed(AUTOSEARCH_TRIGGER,AUTOSEARCH_DELAY);
        }
    }

    /**region Map Existing +Init **/
    public void initMap() {

        // Runs setup only once, when gMap is unset. The async callback adds map-click deselection
        // and padding, creates the cluster manager and hands it to mapHelper. It then places the
        // camera at the last known location at zoom 15 or the configured default at zoom 10.
        if(gMap == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> {

                googleMap.setOnMapClickListener(latLng -> {
                    toggleMarkerSelected(-1,false); //deselect the current marker
                });


                // The card holder view exists only on layouts with a side list; its width is added
                // to the right padding so the map centers in the part left uncovered.
                View tabletListView = findViewById(R.id.cardListingsFragHolder);
                //on a tablet the list covers the right side of the map, so pad it
                if(tabletListView != null) googleMap.setPadding(this.mapPaddingRight, this.mapPaddingTop,tabletListView.getWidth() + this.mapPaddingRight,0);
                else googleMap.setPadding(this.mapPaddingRight, this.mapPaddingTop, this.mapPaddingRight,0);

                // From here on the callback uses gMap rather than the googleMap parameter.
                setMapAndInit(googleMap);

                // The cluster manager handles marker and info-window clicks and is passed to
                // mapHelper together with the map overlay.
                mClusterManager = new ClusterM(this, gMap);
                mClusterManager.setupMyPlacesMarkers(this);

                gMap.setOnMarkerClickListener(mClusterManager);
                gMap.setOnInfoWindowClickListener(mClusterManager);
                this.mapHelper.initMapHelper(gMap, binding.mapOverlay,mClusterManager);

                // Non-phone layouts link the fixed list's selected position to the marker renderer
                // so the list and map selections follow each other.
                ClientListingsFragment fcl = getListingFragment();
                if(fcl != null && !EntHelper.isPhone)
                    fcl.setSelectedPositionObservable(this.mapHelper.clientClusterManager.getListingRendererObservable());

                // With permission, a null last location or a failed lookup falls back to the
                // default location. Without permission, the default is shown and fine location is
                // requested with code 3, handled in onRequestPermissionsResult.
                boolean validPermissions = Utility.validatePermissions(false, willDoLocationLock, this);

                if(validPermissions) {
                    Task<Location> lastLocationTask = Utility.getClientLastLocationListener(getContext());
                    lastLocationTask.addOnSuccessListener((Activity)getContext(),location -> {
                        if(location != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            initMapLocation(googleMap,latLng,false);
                            BoojGlobal.setCurrentLatLng(latLng.latitude,latLng.longitude);
                        } else
                            initMapLocation(googleMap,PropertyConfigurator.getLatLong(),true);
                    }).addOnFailureListener((Activity)getContext(),e -> {
                        initMapLocation(googleMap,PropertyConfigurator.getLatLong(),true);
                    });
                } else {
                    initMapLocation(googleMap,PropertyConfigurator.getLatLong(),true);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 3 comes from initMap; the initial reason-0 search runs for every request code,
        // whether or not it was granted.
        if(requestCode == 3) this.mapHelper.goToUserLocation();
        doSearch(0);  // just do the basic initial search...
    }

    /**
     * Moves the camera over 50 ms to zoom 10 for the default location or 15 for a real one. Only
     * when the move finishes does it run the initial search and attach the camera listeners, so
     * this first move can't trigger an auto search.
     */
    private void initMapLocation(GoogleMap googleMap,LatLng latLng,boolean isDefault) {

        float zoomLevel = isDefault? 10f : 15f;

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel),50, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {

                MainActivity.this.doSearch(0);
                gMap.setOnCameraIdleListener(MainActivity.this);
                gMap.setOnCameraMoveStartedListener(MainActivity.this);
            }
            @Override
            public void onCancel() {}
        });
    }

    /**region Existing Utilities Toolbar + Swipe Methods**/

    private void initToolbar() {

        // Opens autocomplete with the current search text, or empty when there is none.
        binding.toolbarMain.searchTv.setOnClickListener(v -> {

            String searchInput = binding.toolbarMain.searchTv.getText().toString();

            if(searchInput.length() > 0)
                AutocompleteActivity.navigate(MainActivity.this, searchInput);
            else
                AutocompleteActivity.navigate(MainActivity.this);
        });

        // The remove button clears the search area without starting a new search.
        binding.toolbarMain.removeSearchBtn.setOnClickListener(v -> clearSearchResults());
    }

    /**
     * Switches the draw button icon to "clear"; clearSearchResults puts the draw icon back.
     */
    public void updateFabPolyToClear() {
        binding.mapFooterButtons.fabPoly.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear));
    }
    /**
     * Cancels any running search and resets the toolbar text, draw button, polygon, lines and
     * location-based filter. It sets BOUNDARY_DRAW_STATE to 0, whose callback also re-enables
     * scrolling and shows the location button. No new search is started.
     */
    public void clearSearchResults() {

        if(SearchHandler.getInstance().cancelCurrentSearch())
            this.mapHelper.SEARCH_STATE.set(0);

        binding.mapFooterButtons.fabPoly.setImageDrawable(getResources().getDrawable(R.drawable.ic_draw_boundary));

        binding.toolbarMain.searchTv.setText("");
        binding.toolbarMain.removeSearchBtn.setVisibility(View.GONE);

        mapHelper.removePolygon();
        mapHelper.clearPolyLines();
        mapHelper.clearPolygonValues();


        SearchHandler.getInstance().getCurrentSearchObject(this).clearLocationBasedFilter(); //clear out values passed from polygon drawing, address types, drivetime zones, ect.

        binding.mapFooterButtons.fabPoly.setVisibility(View.VISIBLE);
        this.mapHelper.BOUNDARY_DRAW_STATE.set(0);
    }

    /**
     * Both layouts use this listener; the button lives on the filter bar on phones and on the
     * toolbar elsewhere.
     */
    @NonNull
    private View.OnClickListener getSaveSearchListener() {
        return v -> saveSearch();
    }

    /**
     * Signed-out users are sent to sign in. Otherwise a text dialog asks for the name, and on
     * entry SEARCH_STATE goes to 1 before SearchHandler saves the current search under that name.
     */
    private void saveSearch() {

        if(!ActiveAccountManager.getInstance().isLoggedIn())
            HelperActivity.forceSignIn(getSupportFragmentManager(),null,null);

        else {

            TextEntryDialog textEntryDialog = TextEntryDialog.newInstance("Save search","Search name", 1,null,null);
            textEntryDialog.setDelegate(inputText -> {

                this.mapHelper.SEARCH_STATE.set(1);
                SearchHandler.getInstance().saveSearchObj(this, inputText);
            });
            textEntryDialog.show(getSupportFragmentManager(),"d_textentry");
        }
    }

    /**
     * When C.GPS_ON is false the location state falls back to 1. Otherwise a request to lock
     * clears willDoLocationLock and sets state 2, which starts location updates through the
     * property callback.
     */
    @Override
    public void gpsEnabled(boolean nowLockLocation) {

        super.gpsEnabled(nowLockLocation);

        if(!C.GPS_ON && this.mapHelper.LOCATION_STATE.get() != 1)
            this.mapHelper.LOCATION_STATE.set(1);
        else if(nowLockLocation) {

            willDoLocationLock = false;
            this.mapHelper.LOCATION_STATE.set(2);
        }
    }


    /**region Callbacks and such**/
    private Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {

        // Dispatches on which observable changed. Search state toggles marker clicks and the list
        // status, boundary-draw state toggles scrolling and buttons, and location state starts,
        // resumes or stops the location lock.
        @Override
        public void onPropertyChanged(Observable observable, int i) {

            if(observable == MainActivity.this.mapHelper.SEARCH_STATE) {

                // Marker clicks are disabled only while SEARCH_STATE is 1.
                if(mClusterManager != null) mClusterManager.disableAllMarkerClicks = mapHelper.SEARCH_STATE.get() == 1;

                ClientListingsFragment fcl = getListingFragment(); //instantiated once user clicks on list button or cluster click with zoom too large

                // The list shows status 0 while a search runs and 99 in every other state,
                // including 2.
                if(fcl != null)
                    switch (MainActivity.this.mapHelper.SEARCH_STATE.get()) {
                        case 1:
                            fcl.setViewStatus(0);
                            break;
                        case 0:
                        default:
                            fcl.setViewStatus(99);
                            break;
                    }

            } else if(observable == MainActivity.this.mapHelper.BOUNDARY_DRAW_STATE) {
                // 0 means no boundary: it hides shape stats, removes the polygon, shows the
                // location button and enables scrolling. 1 means drawing: scrolling off and
                // location button hidden. 2 means a drawn shape: scrolling back on and "Custom
                // Search" shown with its remove button. 3 only enables scrolling.
                switch (MainActivity.this.mapHelper.BOUNDARY_DRAW_STATE.get()) {
                    case 0:
                        mapHelper.POLYGON_INFO_URL.set(null); // make sure shape stats are not visible
                        mapHelper.removePolygon();

                        binding.mapFooterButtons.fabLocation.setVisibility(View.VISIBLE);
                        gMap.getUiSettings().setScrollGesturesEnabled(true);
                        break;
                    case 1:

                        mapHelper.POLYGON_INFO_URL.set(null);
                        gMap.getUiSettings().setScrollGesturesEnabled(false);
                        binding.mapFooterButtons.fabLocation.setVisibility(View.GONE);
                        break;

                    case 2:

                        mapHelper.POLYGON_INFO_URL.set(null);
                        gMap.getUiSettings().setScrollGesturesEnabled(true);
                        binding.mapFooterButtons.fabLocation.setVisibility(View.GONE);

                        binding.toolbarMain.searchTv.setText("Custom Search");
                        binding.toolbarMain.removeSearchBtn.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        gMap.getUiSettings().setScrollGesturesEnabled(true);
                        break;
                }
            } else if(observable == MainActivity.this.mapHelper.LOCATION_STATE && gMap != null) {

                // The location callback requires gMap, and it also reads the client cluster
                // manager; lock mode is on only for state 2.
                MainActivity.this.mapHelper.clientClusterManager.setIsInLockMode(MainActivity.this.mapHelper.LOCATION_STATE.get() == 2);

                // State 2 (locked) hides the draw button and disables scrolling. When resuming
                // within 20 m of the suspend point while SEARCH_STATE is still 2, the map pans
                // back at zoom 16 without searching. Example: resuming 12 m away pans back, 25 m
                // away restarts location updates.
                if(MainActivity.this.mapHelper.LOCATION_STATE.get() == 2) {

                    binding.mapFooterButtons.fabPoly.setVisibility(View.GONE);

                    gMap.getUiSettings().setScrollGesturesEnabled(false);

                    //back within 20 meters of where the lock was suspended
                    if(BoojGlobal.currentLatLng != null && mapHelper.SEARCH_STATE.get() == 2 && latLngBeforeSuspend != null && SphericalUtil.computeDistanceBetween(latLngBeforeSuspend,BoojGlobal.currentLatLng) < 20) {
                        //dont search, just pan back to old listings
                        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngBeforeSuspend,16f));
                        MainActivity.this.mapHelper.SEARCH_STATE.set(0);
                        latLngBeforeSuspend = null;
                        locationLockSuspended = false;
                    } else {
                        MainActivity.this.mapHelper.SEARCH_STATE.set(0);
                        locationLockSuspended = false;
                        // While locked the map can't zoom out past 16; state changes other than 2
                        // and 4 reset this to 5.
                        gMap.setMinZoomPreference(16);
                        createLocationRequest(true,true);
                    }

                } else if(MainActivity.this.mapHelper.LOCATION_STATE.get() == 4) {

                    // State 4 (suspended) saves the camera target and sets SEARCH_STATE 2 to mark
                    // results that belong to the suspended lock, then re-enables scrolling.
                    latLngBeforeSuspend = new LatLng(gMap.getCameraPosition().target.latitude, gMap.getCameraPosition().target.longitude);
                    MainActivity.this.mapHelper.SEARCH_STATE.set(2);
                    gMap.getUiSettings().setScrollGesturesEnabled(true);
                } else {

                    // Every other location state shows the draw button, clears the search state,
                    // allows zoom down to 5, stops location updates and enables scrolling.
                    binding.mapFooterButtons.fabPoly.setVisibility(View.VISIBLE);
                    MainActivity.this.mapHelper.SEARCH_STATE.set(0);
                    gMap.setMinZoomPreference(5f);
                    stopLocationUpdates();
                    gMap.getUiSettings().setScrollGesturesEnabled(true);
                }
            }
        }
    };

    /**
     * If the list is showing, it is popped from the back stack and removed. Otherwise a new list
     * for the given listing ids, or for all results when null, replaces the overlay.
     */
    public void toggleListFragment(@Nullable Set<Integer> cluster) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("list");

        if(fragment != null && fragment.isAdded()) {

            getSupportFragmentManager().popBackStack("list",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();

        } else {

            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.map_Overlay, ClientListingsFragment.newInstance(cluster,false), "list")
                    .addToBackStack("list")
                    .commit();
        }
    }

    /**region POI Support, Candidates And Layers Dialog **/

    public ArrayList<POICategory> poiCategories = new ArrayList<>();
    /**
     * Defaults to index 0, the "None" entry added synchronously by initPoiCategories, so the
     * lookup in handleFinished has an entry even before the request returns.
     */
    public int selectedPOICategory = 0; //which index of POICat the user wants to see

    /**
     * Adds "None" (id -1) at once. A response body shows the layers button, appends the categories
     * under "data", then appends Schools (id 69). Example: three server categories give None, the
     * three, and Schools at index 4. No body or a failure leaves only None.
     */
    private void initPoiCategories() {

        Retrofit retrofit = Gen.getRetrofit();
        Call<JsonObject> mCall = retrofit.create(GeneralWebInterface.class).getPOICategories(getString(R.string.client_rest_key));
        POICategory nullCategory = new POICategory(-1,"None");
        poiCategories.add(nullCategory);
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if(response.body() == null) return;
                binding.mapFooterButtons.fabLayers.setVisibility(View.VISIBLE);
                JsonArray poiArray = response.body().getAsJsonArray("data");

                if(poiArray != null) {
                    for (int i = 0; i < poiArray.size(); i++) {

                        JsonObject poiCategoryJson = poiArray.get(i).getAsJsonObject();
                        POICategory poiCategory = new POICategory(poiCategoryJson);
                        poiCategories.add(poiCategory);
                    }
                }

                POICategory schoolsCategory = new POICategory(69,"Schools"); //Schools is added as its own category
                poiCategories.add(schoolsCategory);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void updateSelectedPOICategory(int selectedPoiCat) {

        // Stores the list index of the chosen category, not its id, and runs the POI candidate
        // search.
        this.selectedPOICategory = selectedPoiCat;
        SearchHandler.getInstance().searchPoiCandidateListings(this);
    }

    @Override
    public GoogleMap getGoogleMap() { return gMap;}

    @Override
    public int getSelectedPOICategory() {
        return selectedPOICategory;
    }

    /**
     * Returns the activity itself; initMap casts it back to Activity for the location task
     * listeners.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Lets search helpers mark a search as running, which disables marker clicks through the
     * property callback.
     */
    @Override
    public void startSearchState() {
        this.mapHelper.SEARCH_STATE.set(1);
    }

    /**
     * Passes the current category list and index so the dialog can preselect the active layer.
     */
    public void showLayersDialog() {
        LayersDialog layerDialog = LayersDialog.newInstance(this, poiCategories, selectedPOICategory, false);
        layerDialog.show(getSupportFragmentManager(), "layersDialog");
    }

    /**endregion**/

    /**region Utility methods**/

    private boolean removeListOrLiveFragment() {

        // Removes the list if it is showing, otherwise the live view, popping its back stack entry
        // and then removing it explicitly. At most one is removed per call, and the result is
        // false when neither was showing.
        boolean removed = true;

        Fragment listFragment = getSupportFragmentManager().findFragmentByTag("list");
        Fragment liveFragment = getSupportFragmentManager().findFragmentByTag("live");

        if(listFragment != null && listFragment.isAdded()) {

            getSupportFragmentManager().popBackStack("list", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            getSupportFragmentManager().beginTransaction()
                    .remove(listFragment)
                    .commit();
        }
        else if(liveFragment != null && liveFragment.isAdded()) {

            getSupportFragmentManager().popBackStack("live", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            getSupportFragmentManager().beginTransaction()
                    .remove(liveFragment)
                    .commit();
        } else {
            removed = false;
        }

        return removed;
    }

    private void refreshBrandedAgent() {
        // Reads the assigned agent's full name and rebrand code, so it is only called when the app
        // is branded.
        LogUtils.debug(TAG,"Refreshing branded agent:" + ActiveAccountManager.getInstance().getAgentObservable().get().getFullName());

        BrokerWebInterface gwInterface = Gen.getRetrofit().create(BrokerWebInterface.class);
        Call<Broker> retrofitCallbackBio = gwInterface.getBrokerDetails(ActiveAccountManager.getInstance().getAgentObservable().get().rebrand,getString(R.string.client_rest_key), ActiveAccountManager.getInstance().getAccountIntId());

        retrofitCallbackBio.enqueue(new Callback<Broker>() {
            @Override
            public void onResponse(Call<Broker> call, Response<Broker> response) {

                // Branding is cleared when the call fails, has no body or success flag, or returns
                // a different agent than the one selected; otherwise the returned broker is saved.
                if(!response.isSuccessful() || response.body() == null || !response.body().success || !ActiveAccountManager.getInstance().isSelectedAgent(false,response.body().rebrand)) {
                    LogUtils.debug(TAG,"Refresh branded agent failed to load branded agent information despite success response, clear branding");
                    ActiveAccountManager.getInstance().saveBrandedBroker(MainActivity.this,null); // agent not found anymore, remove branding
                } else {
                    LogUtils.debug(TAG,"Refresh branded agent OK");
                    ActiveAccountManager.getInstance().saveBrandedBroker(MainActivity.this,response.body());
                }
            }
            @Override
            public void onFailure(Call<Broker> call, Throwable t) {

                // A network failure only logs, so the current branding is kept.
                LogUtils.debug(TAG,"Refresh branded agent failed to load branded agent information:" + t.getMessage());
            }
        });
    }

    /**
     * Set by onNewIntent and consumed in onResume, which opens BrandingActivity and then clears
     * it.
     */
    private String brandingCode;

    /**
     * Handles notification extras (single or multiple listings) and branding codes passed in the
     * intent extras or in the "code" query parameter of the intent data.
     * @param intent the new intent
     */
    @Override
    public void onNewIntent(Intent intent) {

        LogUtils.debug(TAG,"Main activity new intent received");
        // Notification extras are checked in order: from_notification, then multi_notification,
        // then company_property_id. Multi notifications and valid property ids return early; the
        // others fall through to the branding checks.
        if(intent.getExtras() != null) {

            if (intent.hasExtra("from_notification")) {
                handleFromNotificationIntent(intent);
            } else if (intent.hasExtra("multi_notification")) {
                LogUtils.debug("AppMsgSvc", "Has multi notification");
                MultiNotification mn = (MultiNotification) intent.getSerializableExtra("multi_notification");
                MultiPushTestActivity.navigate(this, mn);
                return;
            } else if (intent.hasExtra("company_property_id")) { // show listing on map
                LogUtils.debug("AppMsgSvc", "Has single property alert");
                int companyPropertyId = intent.getIntExtra("company_property_id", -1);
                // An id of -1 skips the callout and falls through to the branding checks.
                if (companyPropertyId != -1) {
                    new BottomFragmentCallout.Builder().idListing(companyPropertyId).fullOnLaunch(true).build().show(getSupportFragmentManager(), "df_callout");
                    return;
                }
            }
        }

        //branding intent
        if(intent.hasExtra("from_branding")) {
            // Branding intents supply the code under "rebrand"; without it the previous value of
            // brandingCode stays.
            if(intent.hasExtra("rebrand"))
                brandingCode = intent.getStringExtra("rebrand");
        } else {

            // Links without the branding extra may carry the code in their "code" query parameter,
            // which is trimmed.
            Uri brandingUri = intent.getData(); //scheme filter
            if(brandingUri != null) {

                Set<String> queryNameSet = brandingUri.getQueryParameterNames();
                if (queryNameSet != null && queryNameSet.contains("code"))
                    brandingCode = brandingUri.getQueryParameter("code").trim();
            }
        }

        // If the app is already branded to this agent the code is dropped, so onResume doesn't
        // redirect.
        if(ActiveAccountManager.getInstance().isBrandedApp() && ActiveAccountManager.getInstance().isSelectedAgent(false,brandingCode)) //already branded to this agent, no need to go through branding activity
            brandingCode = null;
    }

    private void handleFromNotificationIntent(Intent intent) {

        // Only "property_detail" notifications are handled. One id opens a full callout with photo
        // position -1, and several open PropertiesListActivity. Ids must be numeric strings or
        // parseInt throws.
        if(intent.getStringExtra("from_notification").equals("property_detail")) {
            ArrayList<String> cpids = intent.getStringArrayListExtra("listing_ids");
            if(cpids.size() == 1) {
                new BottomFragmentCallout.Builder().idListing(Integer.parseInt(cpids.get(0))).fullOnLaunch(true).defaultPhotoPosition(-1).build().show(getSupportFragmentManager(),"df_callout");
            } else if(cpids.size() > 1) {

                // A HashSet drops duplicates, e.g. "12","12","40" gives 12 and 40, and does not
                // keep the original order.
                Set<Integer> intIds = new HashSet<>();

                for(int i=0;i<cpids.size();i++) {
                    intIds.add(Integer.parseInt(cpids.get(i)));
                }

                PropertiesListActivity.navigate(this,false, new ArrayList<>(intIds));
            }
        }
    }

    //override extended listener
    @Override
    protected void onResume() {
        super.onResume();

        // Paired with removeMapSearchHandlerCallback in onPause, so search results only reach this
        // activity while it is in the foreground.
        addMapSearchHandlerCallback();

        //reset the location state when location permissions are missing
        boolean validPermsissions = Utility.validatePermissions(false,willDoLocationLock,this);
        // Missing location permission drops the state back to 1, which stops location updates
        // through the property callback.
        if(!validPermsissions && this.mapHelper.LOCATION_STATE.get() != 1)
            this.mapHelper.LOCATION_STATE.set(1);

        // A lock still in state 2 restarts location updates when the Google API client is
        // connected.
        if(this.mapHelper.LOCATION_STATE.get() == 2 && mGoogleApiClient.isConnected()) this.startLocationUpdates();

        if(gMap != null) {

            // My-places markers and changed listings are refreshed because login or listing data
            // may have changed while the activity was paused.
            if(mClusterManager != null) this.mClusterManager.setupMyPlacesMarkers(this);
            listingsChanged();
        }

        // A pending branding code takes priority over everything below and is cleared right away
        // so returning here doesn't redirect again.
        if(!TextUtils.isEmpty(brandingCode)) {
            BrandingActivity.navigate(MainActivity.this,brandingCode);
            brandingCode = null; //avoid branding redirect loops
        } else {

            // The initial search runs only once the client cluster manager exists and there are no
            // results, so coming back to a filled map doesn't search again.
            if(this.mapHelper.clientClusterManager != null && SearchHandler.getInstance().getNumberOfResultsCount() < 1) doSearch(0);

            if(toggle != null)
                toggle.refreshLoginState();

            setNavBindingBroker();
        }
    }

    /**
     * Pushes the current agent into the drawer header binding.
     */
    public void setNavBindingBroker() {
        navBinding.setBroker(ActiveAccountManager.getInstance().getAgentObservable().get());
    }

    @Override
    public void onBackPressed() {

        // On phones away from the map tab, Back selects the map tab, which runs the bottom-nav
        // listener and removes the overlay. Next it closes an open drawer, and only then does it
        // fall back to the default behavior.
        if(EntHelper.isPhone && binding.bottomNavBar.getSelectedItemId() != R.id.action_map)
            binding.bottomNavBar.setSelectedItemId(R.id.action_map);
        else if(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    protected void onStart() {

        super.onStart();

        try {
            // Registered on start and unregistered in onStop; failures are only logged.
            this.registerReceiver(accountRefreshReceiver,new IntentFilter("ACCOUNTREFRESH_INTENT"));
        }
        catch (Exception e) { LogUtils.debug(TAG,"Error unregistering account refresh receiver"); }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            this.unregisterReceiver(accountRefreshReceiver);
        } catch (Exception e) { LogUtils.debug(TAG,"Error unregistering account refresh receiver"); }

        // Lets mapHelper release what it holds when the activity stops.
        mapHelper.onStop();
    }

    @Override
    protected void onPause() {
        // Clears the selection and detaches from SearchHandler before pausing. A location state
        // other than 1 is reset to 1, which stops location updates through the callback, and a
        // running search is cancelled.
        this.toggleMarkerSelected(-1,false);
        removeMapSearchHandlerCallback();

        if(this.mapHelper.LOCATION_STATE.get() != 1)
            this.mapHelper.LOCATION_STATE.set(1);

        super.onPause();

        if(SearchHandler.getInstance().cancelCurrentSearch())
            this.mapHelper.SEARCH_STATE.set(0);
    }

    class AccountRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Adding and removing follow onResume and onPause.
     */
    public void addMapSearchHandlerCallback() {
        SearchHandler.getInstance().addCallback(this);
    }

    public void removeMapSearchHandlerCallback() {
        SearchHandler.getInstance().removeCallback(this);
    }

    /**
     * The Handler is created during construction, so it posts to the thread that builds the
     * activity. Its messages are the debounced auto searches from onCameraIdle.
     */
    public MainActivity() {
        this.autoSearchHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {

                if(msg.what == AUTOSEARCH_TRIGGER) {

                    // When a boundary layer is shown and the search object still wants a boundary,
                    // the visible region is set as a square boundary and a reason-6 search runs. A
                    // drawn polygon whose visible region was updated also runs reason 6, and
                    // anything else runs a plain reason-0 search.
                    if(mapHelper.hasBoundaryLayer() && SearchHandler.getInstance().getCurrentSearchObject(MainActivity.this).shouldAcquireBoundary()) {

                        SearchHandler.getInstance().getCurrentSearchObject(MainActivity.this).softSetMapBounds(SearchPolygon.newSquareInstance(gMap.getProjection().getVisibleRegion().latLngBounds));
                        doSearch(6); //custom boundary search
                    } else if(mapHelper.hasPolygon() && SearchHandler.getInstance().updateMapVisibleRegion(MainActivity.this,gMap.getProjection().getVisibleRegion().latLngBounds))
                        doSearch(6);
                    else
                        doSearch(0);
                }
            }
        };
    }
    /**endregion**/
}
