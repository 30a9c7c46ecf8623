/*
 * Shows a chosen set of properties on a map and in a list: either ids passed in by the caller, the
 * user's recently viewed ids, or the account's dismissed properties. navigate packs the mode flag
 * and optional ids into the intent, and onCreate reads them back, sets the title and may open the
 * list at once. Once the map is ready, onMapReady builds the cluster managers and sends one web
 * request. Its reply fills propertyListings, the markers and, on non-phone devices, a card list.
 * The listing callbacks (favorites, hiding, selection) then act on that shared map of listings and
 * the two cluster managers, which stay null until the map is ready.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.AccountDbHelper;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.config.Utility;
import renredex.com.booj.fragment.ClientListingsFragment;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.MapSearchResult;
import renredex.com.booj.map.ClientClusterManager;
import renredex.com.booj.map.ClusterM;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.ListingContract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import cfg.EntHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** To view a list of properties resulting from a particular set (manual set, or recently viewed)
 */
public class PropertiesListActivity extends MapListActivity implements ListingContract.BaseListingOptions {
    private final String TAG = "RecentlyViewed";
    /**
     * Wraps mClusterManager; created in onMapReady with the fixed argument 1, so callbacks that
     * reach it before then must check for null.
     */
    private ClientClusterManager clientClusterManager;
    /**
     * Receives the map's marker and info-window clicks; also created only in onMapReady.
     */
    private ClusterM mClusterManager;
    /**
     * True when showing the account's dismissed properties; this picks the web call and the title,
     * and is the only mode in which hideListing does anything.
     */
    private boolean asDismissed = false;
    ArrayList<Integer> cpids; //Designated explicitly from outside intent
    private LinkedHashMap<Integer, ClientListing> propertyListings; //This is what we display

    /**
     * The keys "as_dismissed" and "listing_ids" must match the ones onCreate and the response
     * callback read. A null id list leaves the extra out, which later selects the recently viewed
     * mode.
     */
    public static void navigate(Activity mContext, boolean asDismissed, @Nullable ArrayList<Integer>cpids) {
        Intent intent = new Intent(mContext, PropertiesListActivity.class);
        intent.putExtra("as_dismissed", asDismissed);
        if (cpids != null) intent.putIntegerArrayListExtra("listing_ids", cpids);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is fixed by device type: portrait on phones, landscape on anything else.
        setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        asDismissed = getIntent().getBooleanExtra("as_dismissed", false);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cpids = getIntent().getIntegerArrayListExtra("listing_ids");
        // Ids handed in from outside open the list overlay straight away, under the tag "list"
        // that launchList and hideListing look up, and on the back stack so Back closes it.
        if (cpids != null && !cpids.isEmpty())
            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.mapContent_Overlay, ClientListingsFragment.newInstance(new HashSet<Integer>(cpids), true), "list")
                    .addToBackStack("list")
                    .commit();
        // The title follows the mode, with dismissed taking priority over passed ids. In dismissed
        // mode no list is opened here, because its listings only arrive with the web response.
        if (asDismissed) getSupportActionBar().setTitle(getString(R.string.nav_Dismissed));
        else if (cpids != null && !cpids.isEmpty()) { //We're probably coming from a search list
            getSupportActionBar().setTitle(R.string.title_properties);
        } else { //We're probably coming from a recently viewed list
            getSupportActionBar().setTitle(getString(R.string.nav_RecentlyViewed));
            //Since we have not been passed explicit options, we get recents
            LinkedHashSet<Integer> recentlyViewed = AccountDbHelper.getInstance(this).getRecentlyViewed(false);
            // cpids is filled here so that launchList and the later search both see the recent
            // ids. Example: recents {7, 3} become [7, 3], and the search filter becomes "7,3".
            cpids = new ArrayList<>(recentlyViewed);
            launchList();
        }
    }

    @Override
    public void favoriteToggled(Integer companyPropertyId, @Nullable String starUsage, boolean added) {
        // propertyListings stays null until a response or handleEmpty sets it, so a toggle before
        // then is ignored, as are null or non-positive ids.
        if (companyPropertyId != null && companyPropertyId > 0 && clientClusterManager != null && propertyListings != null)
            clientClusterManager.refreshSingleChangedListing(propertyListings.get(companyPropertyId));
    }

    @Override
    public void showVisibleCategoryDialog(@Nullable ArrayList<String> toListAlongWith, @Nullable ArrayList<String> preSelectedCategories, boolean isVisibility, CalloutViewModel callout) {}

    @Override
    public void launchListingDetails(@Nullable View[]view, ClientListing clientListing, Integer galleryPositionPreselected) {
        // Opens the bottom callout expanded in full, unlike the marker-click callout in
        // clusterItemClick, which leaves fullOnLaunch unset.
        new BottomFragmentCallout.Builder()
                .clientListing(clientListing)
                .fullOnLaunch(true)
                .build()
                .show(getSupportFragmentManager(), "df_callout");
    }

    @Override
    public void hideListing(ClientListing clientListing) {
        // Only the dismissed screen removes a listing when it is hidden. The listing leaves the
        // data map, the cluster manager and, if it is open, the list fragment; re-clustering
        // afterwards redraws the markers without it.
        if (clientListing != null && asDismissed) {
            propertyListings.remove(clientListing.getId());
            mClusterManager.removeItemById(clientListing.companyPropertyId);
            mClusterManager.cluster();
            ClientListingsFragment clientListingsFragment = (ClientListingsFragment) getSupportFragmentManager().findFragmentByTag("list");
            if (clientListingsFragment != null) clientListingsFragment.removeListing(clientListing);
        }
    }

    @Override
    public Object showConfirmationDialog(int type) {
        // Type 0 gets the root view and any other value gets the fragment manager, so callers must
        // cast the result to match the type they passed.
        return type == 0 ? binding.getRoot() : getSupportFragmentManager();
    }

    @Override
    public void toggleMarkerSelected(int companyPropertyId, boolean select) {
        // Deselecting passes the fixed value -9 instead of a listing id.
        if (!select) clientClusterManager.setSelectedMarker(-9);
        else clientClusterManager.setSelectedMarker(companyPropertyId);
    }

    //---------------------------List Management (Cards or Gridview)------------------------------

    private void launchList() {
        Fragment activeList = getSupportFragmentManager().findFragmentByTag("list");
        if (activeList != null && activeList.isAdded()) {
            // POP_BACK_STACK_INCLUSIVE pops the "list" entry itself too. This
            // makes launchList a toggle: it hides the list if it is shown and opens it otherwise.
            getSupportFragmentManager().popBackStack("list", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Explicitly removes the fragment as well, so the next call finds no added "list" and
            // opens it again.
            getSupportFragmentManager().beginTransaction().remove(activeList).commit();
        } else if (asDismissed) { //Must use the super explicit listings if asDismissed
            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.mapContent_Overlay, ClientListingsFragment.newInstance(propertyListings, true, asDismissed), "list").addToBackStack("list").commit();
        } else { //Otherwise we post in the CPIDs
            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.mapContent_Overlay, ClientListingsFragment.newInstance(new HashSet<Integer>(cpids), true), "list").addToBackStack("list").commit();
        }
    }

    @Override
    public void clusterItemClick(MapMarkerItem clusterItem) {
        super.clusterItemClick(clusterItem);
        if (EntHelper.isPhone) {
            new BottomFragmentCallout.Builder()
                    .clientListing(propertyListings.get(clusterItem.markerId))
                    .build()
                    .show(getSupportFragmentManager(), "df_callout");
        } else {
            toggleMarkerSelected(clusterItem.markerId, true);
        }
    }

    //---------------------------Menu Management--------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: finish(); break;
            case R.id.action_list: launchList(); break;
        }
        // Returns true for every item, handled or not, so no other handler sees the selection.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only phones get the list toggle; on other devices the card list is placed by the
        // response handler instead.
        if (EntHelper.isPhone) {
            this.getMenuInflater().inflate(R.menu.menu_listmap, menu);
            menu.findItem(R.id.action_list).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_list));
            Utility.tintMenuItems(this, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    //---------------------------Map Initialization and Display-----------------------------------


    public void handleEmpty() {
        // An empty map replaces null, so later lookups and the list fragment work on zero listings
        // instead of failing.
        propertyListings = new LinkedHashMap<>();
        // Recents are left as they are here, since nothing was returned to rewrite them with.
        if (!EntHelper.isPhone) {
            ClientListingsFragment listings = ClientListingsFragment.newInstance(propertyListings, true, asDismissed);
            // The list shares the cluster manager's observable, which keeps the selected card and
            // marker in step; this relies on onMapReady having created clientClusterManager.
            listings.setSelectedPositionObservable(clientClusterManager.getListingRendererObservable());
            Utility.animateFragment(getSupportFragmentManager(), 0)
                    .replace(R.id.cardListingsFragHolder, listings, "list").commit();
        }
        // On phones the dismissed screen opens the list overlay, which now shows no listings,
        // since onCreate opened none in that mode.
        if (asDismissed && EntHelper.isPhone) launchList();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // gMap is set by super.onMapReady, so the cluster managers can only be built after that
        // call.
        mClusterManager = new ClusterM(this, gMap); //Now that our gMap is full, we can create the cluster manager.
        gMap.setOnMarkerClickListener(mClusterManager);
        gMap.setOnInfoWindowClickListener(mClusterManager);
        clientClusterManager = new ClientClusterManager(this, gMap, mClusterManager, 1);

        Retrofit retrofit = Gen.getRetrofit();

        Call<MapSearchResult> mCall;

        if (asDismissed) {
            mCall = retrofit.create(AccountWebInterface.class)
                    .getDismissedProperties(getString(R.string.client_rest_key), ActiveAccountManager.getInstance().getAccountIntId());
        } else {
            HashMap<String, String> searchFilterMap = new HashMap<>();

            // The filter is a comma-joined id string, e.g. [12, 34] becomes "12,34". With no ids
            // it falls back to the stored recents read with true instead of false.
            if (cpids != null && !cpids.isEmpty()) searchFilterMap.put("CompanyPropertyId", TextUtils.join(",", cpids));
            else searchFilterMap.put("CompanyPropertyId", TextUtils.join(",", AccountDbHelper.getInstance(this).getRecentlyViewed(true)));

            // The account id is sent only when the user is logged in; otherwise it is null.
            mCall = retrofit.create(GeneralWebInterface.class)
                    .getSearchResults(getString(R.string.client_rest_key), ActiveAccountManager.getInstance().isLoggedIn() ? Integer.valueOf(ActiveAccountManager.getInstance().getAccountIntId()) : null, searchFilterMap);
        }

        mCall.enqueue(new Callback<MapSearchResult>() {
            @Override
            public void onResponse(Call<MapSearchResult> call, Response<MapSearchResult> response) {
                LogUtils.debug(TAG, "Search response is successful:" + String.valueOf(response.isSuccessful()));
                // A response counts as usable only if it succeeded and has both a body and a
                // listings map; anything else is treated like an empty result.
                if (response.isSuccessful() && response.body() != null && response.body().listings != null) {
                    propertyListings = response.body().listings;
                    // Recents are rewritten with the ids the server actually returned, in the
                    // map's order, only when they were what was asked for (not the dismissed list,
                    // whose ids are the hidden ones, nor the ids handed in from outside).
                    if (!asDismissed && !getIntent().hasExtra("listing_ids")) AccountDbHelper.getInstance(PropertiesListActivity.this).updateRecentsList(propertyListings.keySet());
                    // Non-phone devices show the cards in a side holder rather than the overlay,
                    // tagged "list" again so hideListing can find it.
                    if (!EntHelper.isPhone) {
                        ClientListingsFragment listings = ClientListingsFragment.newInstance(propertyListings, true, asDismissed);
                        listings.setSelectedPositionObservable(clientClusterManager.getListingRendererObservable());
                        Utility.animateFragment(getSupportFragmentManager(), 0)
                                .replace(R.id.cardListingsFragHolder, listings, "list").commit();
                    }
                    // Markers are filled from the listings. The camera fits their bounds, padded
                    // by mapPaddingRight, only when bounds come back non-null.
                    LatLngBounds bounds = clientClusterManager.populateWithFavorites2(propertyListings.values());
                    if (bounds != null) gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPaddingRight));
                } else {
                    handleEmpty();
                }
            }

            @Override
            public void onFailure(Call<MapSearchResult> call, Throwable t) {
                // A network failure shows a short toast and then falls back to the same empty
                // state as an unusable response.
                LogUtils.debug(TAG, "Search failure:" + t.getMessage());
                Toast.makeText(PropertiesListActivity.this, "An error occurred", Toast.LENGTH_SHORT).show();
                handleEmpty();
            }
        });
    }
}
