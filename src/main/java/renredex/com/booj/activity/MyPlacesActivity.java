/*
 * Manages the user's saved places, shown as a list fragment beside a clustered map. onCreate fixes
 * the orientation, sets up the toolbar and adds MyPlacesFragment under the tag "f_myplaces", which
 * every later lookup uses. A call to placesLoaded with doLoad true fetches the places. The reply
 * comes back into placesLoaded with doLoad false, which stores the places, refreshes the list and
 * requests the map. onMapReady configures the map and creates the cluster manager, and onMapLoaded
 * then places the markers. Adds and edits go through addEditPlace, and deletions through
 * placesDeleted. gMap and mClusterManager stay null until the map is ready, so the map-side steps
 * in those callbacks are skipped before then.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.databinding.ActivityMyplacesBinding;
import renredex.com.booj.dialogs.EditPlaceDialog;
import renredex.com.booj.fragment.MapFragment;
import renredex.com.booj.fragment.MyPlacesFragment;
import renredex.com.booj.map.ClusterM;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import cfg.EntHelper;
import cfg.Utilities;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import places.MyPlace;
import places.MyPlaceCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPlacesActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleMap.OnMapLoadedCallback,
        MyPlaceCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {
    ActivityMyplacesBinding binding;
    public static final String TAG = "MyPlacesActivity";

    /**
     * Replaced on every onMapReady call; null until the first one, and callers check for that
     * before touching markers.
     */
    private ClusterM mClusterManager;
    private GoogleMap gMap;
    /**
     * Read in onCreate and applied on all four sides in onMapReady.
     */
    int mapPadding;

    public static void navigate(Activity activity) {
        Intent i = new Intent(activity, MyPlacesActivity.class);
        activity.startActivity(i);
    }

    /**
     * Returns null before the replace transaction from onCreate has run, or if no fragment has the
     * tag.
     */
    private MyPlacesFragment getMyPlacesListFragment() {
        return (MyPlacesFragment) getSupportFragmentManager().findFragmentByTag("f_myplaces");
    }

    /**
     * Restores scrolling that onCameraMoveStarted switched off.
     */
    @Override
    public void onCameraIdle() {
        gMap.getUiSettings().setScrollGesturesEnabled(true);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Scrolling is blocked while the camera moves for any reason other than a user gesture,
        // for example an animated zoom to a new place, and is allowed again once the camera is
        // idle.
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            gMap.getUiSettings().setScrollGesturesEnabled(false);
        }
    }

    /**
     * Taken when a fetch begins and passed to the list fragment in placesLoaded.
     */
    private long startTime;

    public void getMyPlaces() {
        startTime = Calendar.getInstance().getTimeInMillis();

        AccountWebInterface gwInterface =
                Gen.getRetrofit().create(AccountWebInterface.class);
        Call<List<MyPlace>> call = gwInterface.getMyPlaces(getString(R.string.client_rest_key),
                ActiveAccountManager.getInstance().getAccountIntId());
        call.enqueue(new Callback<List<MyPlace>>() {
            @Override
            public void onResponse(Call<List<MyPlace>> call, Response<List<MyPlace>> response) {
                // A non-success reply passes null, so placesLoaded keeps the places already stored
                // and still refreshes the list and map.
                placesLoaded(response.isSuccessful() ? response.body() : null, false);
            }

            @Override
            public void onFailure(Call<List<MyPlace>> call, Throwable t) {
                placesLoaded(null, false);
            }
        });
    }

    /**
     * Returns null when the account has no places. Otherwise it returns every other place title in
     * lower case; for places "Home" and "Work" with "home" excluded, the result is ["work"].
     */
    private ArrayList<String> getPlaceTitles(String excludeThisTitle) {
        int sizeOfMyPlaces = ActiveAccountManager.getInstance().getPlacesCount();
        ArrayList<String> entries = null;

        if (sizeOfMyPlaces < 1) {
        } else {
            entries = new ArrayList<>(sizeOfMyPlaces);
            for (MyPlace place : ActiveAccountManager.getInstance().getAccountPlaces().values()) {
                if (excludeThisTitle != null && place.description.equalsIgnoreCase(excludeThisTitle)) {

                } else {
                    entries.add(place.description.toLowerCase(Locale.US));
                }
            }
        }

        return entries;
    }

    public void addEditPlace(final MyPlace mp) {
        final MyPlacesFragment fragmentMyPlaces = getMyPlacesListFragment();

        // The fragment is marked as adding before the request, and every path in both callbacks
        // clears the mark, either directly or through its adapter.
        if (fragmentMyPlaces != null && fragmentMyPlaces.isAdded()) {
            fragmentMyPlaces.setIsAddingNewPlace(true);
        }

        AccountWebInterface gwInterface =
                Gen.getRetrofit().create(AccountWebInterface.class);
        Call<MyPlace> call = gwInterface.createEditPlace(getString(R.string.client_rest_key),
                ActiveAccountManager.getInstance().getAccountIntId(), mp.getValuesAsMap());
        call.enqueue(new Callback<MyPlace>() {
            @Override
            public void onResponse(Call<MyPlace> call, Response<MyPlace> response) {
                boolean addedAndNotified = false;
                // Looked up again because the fragment may have been detached or replaced while
                // the request was pending.
                MyPlacesFragment fragmentMyPlaces = getMyPlacesListFragment();

                if (response.isSuccessful() && response.body() != null) {
                    MyPlace createdPlace = response.body();
                    // A reply counts as a stored place only when the server returns a positive id.
                    if (createdPlace.id > 0) {
                        if (fragmentMyPlaces != null && fragmentMyPlaces.isAdded()) {
                            fragmentMyPlaces.adapter.addPlace(createdPlace);
                            fragmentMyPlaces.setIsAddingNewPlace(false);
                            // Set once the place has been stored.
                            addedAndNotified = true;
                        } else {
                            // With no attached list, the place is added straight to the account's
                            // stored places.
                            ActiveAccountManager.getInstance().addMyPlace(createdPlace);
                            addedAndNotified = true;
                        }

                        // Before the map is ready there is no cluster manager, so the place
                        // appears only in the list.
                        if (mClusterManager != null) {
                            LatLng position = mClusterManager.addPlaceMarker(MyPlacesActivity.this,
                                    createdPlace);
                            // Zoom 15 matches the maximum zoom set in onMapReady.
                            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position,
                                    15f));
                        }
                    }
                }
                if (!addedAndNotified) {
                    // The message says "creating" for any non-positive id on this path.
                    Utilities.makeSnackBar(binding.clayout, null, mp.id <= 0 ?
                            "Error creating new place" : "Error modifying place", false).show();
                    if (fragmentMyPlaces != null && fragmentMyPlaces.isAdded()) {
                        fragmentMyPlaces.setIsAddingNewPlace(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyPlace> call, Throwable t) {
                // On a transport failure only an id of exactly -1 selects the "creating" message.
                Utilities.makeSnackBar(binding.clayout, null, mp.id == -1 ?
                        "Error creating new place" : "Error modifying place", false).show();
                MyPlacesFragment fragmentMyPlaces = getMyPlacesListFragment();
                if (fragmentMyPlaces != null && fragmentMyPlaces.isAdded()) {
                    fragmentMyPlaces.setIsAddingNewPlace(false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the toolbar's up button, which closes the screen; any other item
        // is left to other handlers.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Called when the user edits a place; sends the place to the server
     * @param place MyPlace object the user requested to edit
     */
    @Override
    public void placeEdited(MyPlace place) {
        addEditPlace(place);
    }

    /**
     * Loads the places from the web when requested; otherwise stores the given places,
     * refreshes the list fragment and requests the map.
     * @param placeList List of MyPlace's the user has in the db, or null on a retrieve failure
     * @param doLoad    Whether or not we should attempt to load the places for the list
     */
    @Override
    public void placesLoaded(List<MyPlace> placeList, boolean doLoad) {
        // With doLoad true the given list is ignored; the fetch ends by calling back here with
        // doLoad false.
        if (doLoad) {
            getMyPlaces();
        } else {
            if (placeList != null) {
                ActiveAccountManager.getInstance().setAccountPlaces(placeList);
            }

            MyPlacesFragment fragmentMyPlaces = getMyPlacesListFragment();
            if (fragmentMyPlaces != null && fragmentMyPlaces.isAdded()) {
                // Passes null as the data together with the fetch start time.
                fragmentMyPlaces.setData(null, startTime);
            }
            // Each call asks for the map again, so onMapReady runs again and replaces the cluster
            // manager.
            MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R
                    .id.mapFragment);
            if (mapFragment != null) {
                mapFragment.getMapAsync(this);
            }
        }
    }

    @Override
    public void placesDeleted(Collection<Integer> placeIds) {
        // Before the map is ready nothing is removed here; the camera moves only when removeItems
        // returns bounds.
        if (mClusterManager != null) {
            LatLngBounds latLngBounds = mClusterManager.removeItems(placeIds);
            if (latLngBounds != null) {
                gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
            }
        }
    }

    @Override
    public void existingPlaceClicked(View rootView, int companyPlaceId) {
        // A positive id that did not come from the edit view either toggles the row's check box or
        // focuses the place's marker. A non-positive id, or a click on the edit view, opens the
        // dialog below.
        if (companyPlaceId > 0 && rootView.getId() != R.id.tv_EditPlace) {
            if (rootView.getId() == R.id.iv_Check) {
                MyPlacesFragment fragmentMyPlaces = getMyPlacesListFragment();
                if (fragmentMyPlaces != null && fragmentMyPlaces.isAdded()) {
                    fragmentMyPlaces.toggleCheckedRow(companyPlaceId);
                }
            } else {
                Marker m = null;
                if (mClusterManager != null) {
                    // Markers are keyed by place id; a place with no marker yet leaves m null, and
                    // the click does nothing.
                    m = mClusterManager.myPlacesMarkers.get(companyPlaceId);
                }
                if (m != null) {
                    // Jumps instead of animating, so the info window opens over the marker's final
                    // position.
                    gMap.moveCamera(CameraUpdateFactory.newLatLng(m.getPosition()));
                    m.showInfoWindow();
                }
            }
        } else {
            // New place (no id) or edit request: open the edit dialog
            try {
                // get returns null for an id that is not among the stored places, and the dialog
                // then opens with no place.
                MyPlace activePlace = companyPlaceId > 0 ?
                        ActiveAccountManager.getInstance().getAccountPlaces().get
                                (companyPlaceId) : null;
                // The dialog receives the titles of the other places, leaving out the edited
                // place's own title.
                EditPlaceDialog.newInstance(activePlace, getPlaceTitles(activePlace != null ?
                                activePlace.description : null), false,
                        false)
                        .show(getSupportFragmentManager(), "d_editplace");
            } catch (Exception e) {
                // Any exception while building or showing the dialog is only logged.
                LogUtils.debug(TAG, "Error launching place picker:" + e.getMessage());
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // No null check is needed here, because this callback is registered in onMapReady after
        // which the cluster manager exists. A place count below one passes null, and the returned
        // bounds are null when there is nothing to frame.
        LatLngBounds bounds = mClusterManager.hardBindMyPlaces(this,
                ActiveAccountManager.getInstance().getPlacesCount() < 1 ? null :
                        ActiveAccountManager.getInstance().getAccountPlaces().values
                                ());
        if (bounds != null) {
            // Zero extra padding in the bounds update, since the map padding set in onMapReady
            // already applies.
            gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setOnCameraIdleListener(this);
        gMap.setOnCameraMoveStartedListener(this);
        gMap.setOnMapLoadedCallback(this);
        // Caps zoom at 15, so framing a single place or a tight group never zooms closer than
        // that.
        gMap.setMaxZoomPreference(15f);
        gMap.getUiSettings().setZoomControlsEnabled(false);
        gMap.getUiSettings().setRotateGesturesEnabled(false);
        gMap.getUiSettings().setCompassEnabled(false);
        gMap.getUiSettings().setMyLocationButtonEnabled(false);
        gMap.getUiSettings().setMapToolbarEnabled(false);
        gMap.setPadding(mapPadding, mapPadding, mapPadding, mapPadding);
        // Created last, once the listeners and padding are in place.
        mClusterManager = new ClusterM(this, googleMap);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation is locked before super.onCreate: portrait on phones, landscape
        // otherwise.
        setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myplaces);
        mapPadding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        setSupportActionBar(binding.toolbarView.toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_myplaces));

        final FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction ft = fManager.beginTransaction();
        // The tag must match getMyPlacesListFragment; commit runs later, so the fragment cannot be
        // found until the transaction has run.
        ft.replace(R.id.frame_list, MyPlacesFragment.newInstance(), "f_myplaces").commit();
    }
}
