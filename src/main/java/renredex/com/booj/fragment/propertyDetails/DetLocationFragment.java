/*
 * Shows a small map centred on a listing, plus a directions button and a points-of-interest
 * button. The map is created asynchronously when the listing is plottable, and the fragment
 * forwards its lifecycle callbacks to the MapView until onDestroyView drops it. Directions use the
 * cached global position while it is fresh. Otherwise a one-shot location request goes through a
 * permission check, a Google API client connection and a location-settings check, with a settings
 * dialog whose answer returns through onActivityResult if one is needed. After that the last known
 * location is stored and handed to Utility.showDirections. The points-of-interest button opens a
 * PropertyLocationFragment dialog under a fixed tag.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.LogUtils;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.config.C;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.DetPropertylocationBinding;
import renredex.com.booj.listings.ClientListing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.BoojGlobal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;

public class DetLocationFragment extends Fragment implements LocationListener, ResultCallback<LocationSettingsResult>, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    DetPropertylocationBinding binding;
    ClientListing clientListing;
    private final String LOG_TAG = DetLocationFragment.class.getSimpleName();
    private GoogleMap gMap;
    private MapView mapView;


    protected GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Intervals are in milliseconds: a locked request repeats every 30000 ms (30 s), a regular one
     * every 900000 ms (15 min).
     */
    private final int LOCATION_RQREG_INTERVAL = 900000; // regular request interval
    private final int LOCATION_RQLOCK_INTERVAL = 30000; // lock request interval
    private final int LOCATION_RQPRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    /**
     * Smallest displacements in metres: 5 for regular requests, 200 for locked ones.
     */
    private final int LOCATION_RQREG_DISPLACEMENT = 5;
    private final int LOCATION_RQLOCK_DISPLACEMENT = 200;
    private LocationSource.OnLocationChangedListener mMapLocationListener = null;
    /**
     * Passed to every permission check and chooses the gpsEnabled(true) branch after a successful
     * settings check; it is cleared when the user declines the settings dialog.
     */
    protected boolean willDoLocationLock = false;
    /**
     * Holds the last mode given to createLocationRequest; configureView reuses it when it builds
     * the request again.
     */
    private boolean locationLocked = false;


    public static DetLocationFragment newInstance(ClientListing clientListing) {
        DetLocationFragment fragment = new DetLocationFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetPropertylocationBinding.inflate(inflater, container, false);
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }


    private void configureView() {
        // gMap is cleared in onDestroyView, so a recreated view builds a fresh map.
        if (gMap == null) {
            createMapFragment();
        }

        // A new client is built for every view; it is connected later, by initLocationUsage or
        // onConnectionSuspended.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();


        // Only under MainActivity is a request prepared up front; elsewhere getDirections builds
        // it.
        if (getActivity() instanceof MainActivity) {
            createLocationRequest(locationLocked, false);
        }

        binding.btnDirections.setOnClickListener(v -> getDirections(clientListing.getPosition()));
        binding.btnPoi.setOnClickListener(v -> {
            // The tag lookup keeps a second tap from opening another dialog while one is already
            // shown.
            if (getFragmentManager().findFragmentByTag("prop_location") == null) {
                PropertyLocationFragment propertyLocationFrag = PropertyLocationFragment.newInstance(clientListing);
                propertyLocationFrag.show(getFragmentManager(), "prop_location");
            }
        });
    }


    private void createMapFragment() {
        if (clientListing.isPlottable) {
            binding.rlMiniMap.setVisibility(View.VISIBLE);

            // onCreate gets a null bundle, so no saved map state is restored; the map arrives
            // later in the getMapAsync callback, which sets gMap and then moves the camera.
            binding.mapView.onCreate(null);
            mapView = binding.mapView;
            mapView.getMapAsync(googleMap -> {
                googleMap.setOnMapClickListener(latLng -> {

                });
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                gMap = googleMap;
                doMapAction();
            });
        }
    }


    /**
     * Runs only once the map is ready; it centres the camera on the listing without animation and
     * shows the overlay pin view rather than adding a map marker.
     */
    private void doMapAction() {
        if (!clientListing.isPlottable) {
            binding.rlMiniMap.setVisibility(View.GONE);
        } else {
            binding.rlMiniMap.setVisibility(View.VISIBLE);
            gMap.moveCamera(CameraUpdateFactory.newLatLng(clientListing.getPosition()));
            binding.ivFakePropertyPin.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Gets directions to a specified listing... getDirections will force user to enable location if don't already have it.
     */
    private void getDirections(LatLng dest) {
        // With no cached position, or one that waitedLongEnough judges stale from the last fix
        // time, a fresh fix is requested; otherwise directions start straight from the cached
        // position.
        if (BoojGlobal.currentLatLng == null || BoojGlobal.waitedLongEnough(C.CURRENT_LOCATION_DATETIME, 60)) {
            // Builds a single-update regular request; it starts updates at once only if the client
            // is already connected.
            createLocationRequest(false, true);

            // Directions require permissions... gathers permissions
            boolean validPermissions = Utility.validatePermissions(true, willDoLocationLock, getActivity());
            if (validPermissions) {
                initLocationUsage();
            }
        } else {
            Utility.showDirections(getActivity(), null, null, BoojGlobal.currentLatLng, dest);
        }
    }



    private void initLocationUsage() {
        // When the client is not connected, connect() is asynchronous and onConnected calls this
        // method again, so the settings check runs only on a connected client and its outcome
        // arrives in onResult.
        if (mGoogleApiClient.isConnected()) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(this);
        } else {
            mGoogleApiClient.connect();
        }
    }


    private void createLocationRequest(boolean isLocked, boolean doApply) {
        locationLocked = isLocked;
        mLocationRequest = new LocationRequest();
        // For example, createLocationRequest(false, …) gives a 900000 ms interval, one update and
        // 5 m displacement, while createLocationRequest(true, …) gives 30000 ms, unlimited updates
        // and 200 m; both use high accuracy and a 15000 ms fastest interval.
        mLocationRequest.setInterval(locationLocked ? LOCATION_RQLOCK_INTERVAL : LOCATION_RQREG_INTERVAL);
        mLocationRequest.setFastestInterval(15000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (!isLocked) {
            mLocationRequest.setNumUpdates(1);
        }
        mLocationRequest.setSmallestDisplacement(locationLocked ? LOCATION_RQLOCK_DISPLACEMENT : LOCATION_RQREG_DISPLACEMENT);

        // doApply alone does not start updates; without a connection the request waits for the
        // settings flow.
        if (doApply && mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }


    /**
     * Fetches the last known location and shows directions to the listing.
     */
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        // Returns early when there is no request or permissions are not granted, and in that case
        // no directions are shown.
        boolean validPermissions = Utility.validatePermissions(false, willDoLocationLock, getActivity());
        if (mLocationRequest == null || !validPermissions) {
            return;
        }
        if (gMap != null) {
            gMap.setMyLocationEnabled(true);
        }

        // Fires once and only once to update time,lat,lng; the directions start from that place,
        // or from the one known before when the device has none.
        Utility.getClientLastLocationListener(getContext())
                .addOnSuccessListener((OnSuccessListener<Location>) location -> {
                    if (location != null) {
                        BoojGlobal.setCurrentLatLng(location.getLatitude(), location.getLongitude());
                        // onLocationChanged also stamps C.CURRENT_LOCATION_DATETIME, which
                        // getDirections uses for its staleness test.
                        onLocationChanged(location);

                        if (!(getActivity() instanceof MainActivity)) {
                        }
                    }

                    // The activity check stops directions from being shown after the fragment was
                    // detached while the location lookup was pending.
                    if (getActivity() != null)
                        Utility.showDirections(getActivity(), null, null, BoojGlobal.currentLatLng, clientListing.getPosition());
                });
    }




    @Override
    public void onResume() {
        super.onResume();
        // mapView is set only for plottable listings, so each lifecycle forward is guarded.
        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        // The map goes with its view, so a view made again (back from the back stack) gets a new
        // map.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Clearing both fields means onDestroy then finds no map view and skips its own destroy
        // call.
        mapView = null;
        gMap = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            try {
                mapView.onDestroy();
            } catch (NullPointerException e) {
                LogUtils.debug(LOG_TAG, "Map view already null on destroy");
            }
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 is the request code passed to startResolutionForResult in onResult; accepting the
        // dialog reruns the settings check, and refusing it clears willDoLocationLock.
        if (requestCode == 18) {
            if (resultCode == Activity.RESULT_OK) {
                initLocationUsage();
            } else { // User did not turn on location
                willDoLocationLock = false;
            }
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Records the fix time as milliseconds since the epoch together with the global position.
        C.CURRENT_LOCATION_DATETIME = Calendar.getInstance().getTimeInMillis();
        BoojGlobal.setCurrentLatLng(location.getLatitude(), location.getLongitude());
        if (mMapLocationListener != null) {
            mMapLocationListener.onLocationChanged(location);
        }
    }


    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        final Status status = result.getStatus();
        // SUCCESS without a lock starts updates, which ends in showing directions;
        // RESOLUTION_REQUIRED shows the system dialog; SETTINGS_CHANGE_UNAVAILABLE only records
        // that GPS is off, so no directions follow.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied. The client can initialize location requests here.
                C.GPS_ON = true;
                if (willDoLocationLock) {
                    gpsEnabled(true);
                } else {
                    gpsEnabled(false);
                    startLocationUpdates();
                }

                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                C.GPS_ON = false;
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                    // Ask to turn on GPS automatically
                    status.startResolutionForResult(getActivity(), 18);
                } catch (IntentSender.SendIntentException e) {// Ignore the error.
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied. However, we have no way
                // to fix the settings so we won't show the dialog.
                C.GPS_ON = false;
                break;
        }
    }


    public void gpsEnabled(boolean nowLockLocation) {

    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Fires once to get allowed or not allowed permissions if not given yet
        boolean validPermissions = Utility.validatePermissions(false, willDoLocationLock, getActivity());
        if (validPermissions) {
            Utility.getClientLastLocationListener(getContext())
                    .addOnSuccessListener((OnSuccessListener<Location>) location -> {
                        if (location != null) {
                            BoojGlobal.setCurrentLatLng(location.getLatitude(), location.getLongitude());
                        }
                    });

        }
        // Runs whether or not permissions were granted, so the settings check goes ahead on every
        // connection.
        initLocationUsage();
    }


    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is reopened at once, and onConnected then reruns the settings
        // check.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }



}
