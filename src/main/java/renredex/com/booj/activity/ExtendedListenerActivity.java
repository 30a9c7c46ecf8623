/*
 * Connects a GoogleApiClient for location, checks the device location settings, and pushes each
 * fix into BoojGlobal and to a GoogleMap that uses this activity as its LocationSource. Control
 * runs from buildGoogleApiClient in onCreate, through connect (after the permission result or from
 * initLocationUsage), to onConnected, which stores the last known position and calls
 * initLocationUsage, whose settings check ends in onResult. On success the gpsEnabled hook fires
 * and, outside lock mode, startLocationUpdates subscribes to fused updates handled by
 * onLocationChanged. A resolution dialog returns through onActivityResult with code 18 and reruns
 * the check; onPause removes updates and onStop disconnects.
 */
package renredex.com.booj.activity;

import renredex.com.booj.config.C;
import renredex.com.booj.config.Utility;
import renredex.com.booj.dialogs.BottomPromptDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.List;

public class ExtendedListenerActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, LocationSource,  BottomPromptDialog.PromptButtonClickCallback,
        ResultCallback<LocationSettingsResult> {

    public final static int FIREBASE_MSG_REQUEST = 90;
    public final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Set by setMapAndInit; its my-location layer is switched on when updates start and may be
     * switched off when they stop.
     */
    public GoogleMap gMap;
    protected GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;

    private final String TAG = "ActivityExtdListener";
    /**
     * Intervals are in milliseconds: 15 minutes = 900000 for the single regular fix, 30 seconds =
     * 30000 while locked.
     */
    private final int LOCATION_RQREG_INTERVAL = 1000 * 60 * 15; // 15 mins
    private final int LOCATION_RQLOCK_INTERVAL = 1000 * 30; // 30 secs
    private final int LOCATION_RQPRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    /**
     * Minimum movement in meters before an update is delivered: 5 in regular mode, 200 in lock
     * mode.
     */
    private final int LOCATION_RQREG_DISPLACEMENT = 5,LOCATION_RQLOCK_DISPLACEMENT = 200; // in meters
    private boolean isRequestingUpdates = false;

    protected boolean deniedLocationUsage = false;
    protected boolean gpsOn;
    protected boolean locationLocked = false;
    /**
     * Callback the map passes through activate; null before activation or after deactivate, in
     * which case fixes only update BoojGlobal.
     */
    private OnLocationChangedListener mMapLocationListener = null;
    /**
     * Whether the current activation wants continuous locked tracking; passed to permission
     * validation and to gpsEnabled, and cleared when the settings dialog is declined or cannot be
     * started.
     */
    protected boolean willDoLocationLock = false;

    /**
     * For the purpose of ensuring location callback for currently active user is set, this overrides
     * and handles when the location listener is activated on the map for our application (fighting for control)
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mMapLocationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mMapLocationListener = null;
    }

    protected synchronized void buildGoogleApiClient()
    {
        // The client is built but not connected here; connection happens after the permission
        // result or in initLocationUsage.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // Other subclasses keep mLocationRequest null until they call createLocationRequest, and
        // startLocationUpdates returns early while it is null.
        if(this instanceof MainActivity) // only do this if this is not used for a particular map - otherwise default to the map's defaults (auto-activated by viewMap)
            createLocationRequest(this.locationLocked, false); // Only do this once;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if gps activation was requested and will do a location lock
        if(requestCode == 18)
        {
            if (resultCode == AppCompatActivity.RESULT_OK)
                initLocationUsage();
            else
                willDoLocationLock = false;
        }
    }

    /**
     * Handles the result of the location permission request.
     * @param requestCode The request code
     * @param permissions Available permissions
     * @param grantResults Results as 0 = true, -1 = false
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 1 and 2 count as location permission answers; any other code ends
        // after the superclass call.
        if(requestCode == 1 || requestCode == 2)
        {
            // Set before the results are examined, so a denial also counts as having prompted.
            C.PROMPTED_FOR_LOCATION_ONCE = true;
            // grantResults might contain multiple permissions if more than 1 was requested here
            // And permissions are sorted in the order they were requested
            // If any permission was not granted return false
            for (int grantResult : grantResults)
            {
                // One denial sets C.GPS_ON false and returns without connecting; an empty results
                // array skips the loop and connects.
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                {
                    C.GPS_ON = false;
                    return;
                }
            }
            // No permisssions denied so connect to google play services
            mGoogleApiClient.connect();
        }
        else
        {
            return;
        }
    }

    @Override
    protected void onStop()
    {
        // Any update registration has already been removed in onPause by the time the client is
        // disconnected here.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Worked example: toLock=true gives a 30000 ms interval, 200 m smallest displacement and
     * unlimited updates; toLock=false gives 900000 ms, 5 m and setNumUpdates(1), a single fix.
     * Both modes use a 15000 ms (30000/2) fastest interval and high-accuracy priority.
     */
    protected void createLocationRequest(boolean toLock, boolean isUpdating) {
        this.locationLocked = toLock;
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(locationLocked ? LOCATION_RQLOCK_INTERVAL : LOCATION_RQREG_INTERVAL);
        mLocationRequest.setFastestInterval(LOCATION_RQLOCK_INTERVAL /2);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        if(!toLock) mLocationRequest.setNumUpdates(1);
        mLocationRequest.setSmallestDisplacement(locationLocked ? LOCATION_RQLOCK_DISPLACEMENT : LOCATION_RQREG_DISPLACEMENT);
        // Updates restart with the new request only when asked to and the client is connected;
        // otherwise the request waits for the next startLocationUpdates.
        if(isUpdating && this.mGoogleApiClient.isConnected()) startLocationUpdates();
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult)
    {
        final Status status = locationSettingsResult.getStatus();
        // Status codes other than the three handled leave C.GPS_ON and the flags unchanged.
        switch (status.getStatusCode())
        {
            case LocationSettingsStatusCodes.SUCCESS:
                C.GPS_ON = true;
                // In lock mode only the hook is told; regular mode also starts updates here.
                if(willDoLocationLock) gpsEnabled(true);
                else
                {
                    gpsEnabled(false);
                    startLocationUpdates();
                }
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                C.GPS_ON = false;
                try
                {
                    // Shows the system dialog for enabling location; its answer returns to
                    // onActivityResult with code 18.
                    status.startResolutionForResult(this, 18);
                } catch (IntentSender.SendIntentException e)
                {
                    willDoLocationLock = false;
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                C.GPS_ON = false;
                break;
        }
    }

    /**
     * Calls after all location services initialization activity occurs.
     * @param locationLocked Does this activation need a location lock
     */
    public void gpsEnabled(boolean locationLocked) { }

    public void initLocationUsage()
    {
        // A disconnected client is connected instead, and onConnected calls back here, so the
        // settings check runs once the connection is up.
        if(mGoogleApiClient.isConnected())
        {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(this);
        }
        else
        {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle connectionHint)
    {
        // The last known position is recorded only when Utility.validatePermissions succeeds, but
        // the settings check at the end runs either way; the timestamp is taken when the lookup
        // starts, before its asynchronous result arrives.
        final boolean isFGroundLocation = Utility.validatePermissions(false, willDoLocationLock, this);
        if (isFGroundLocation) {
            C.CURRENT_LOCATION_DATETIME = Calendar.getInstance().getTimeInMillis();
            Task<Location> task = Utility.getClientLastLocationListener(this);
            task.addOnSuccessListener((OnSuccessListener<Location>) location -> {
                if (location != null) {
                    BoojGlobal.setCurrentLatLng(location.getLatitude(), location.getLongitude());
                }
            });
        }
        initLocationUsage();
    }

    @Override
    public void onConnectionSuspended(int connectionSuspendedReason)
    {
        // Try to reconnect.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

    @Override
    public void onLocationChanged(Location location) {
        // Each fix stamps C.CURRENT_LOCATION_DATETIME and updates BoojGlobal before being
        // forwarded to the map, when one has activated this source.
        C.CURRENT_LOCATION_DATETIME = Calendar.getInstance().getTimeInMillis();
        BoojGlobal.setCurrentLatLng(location.getLatitude(), location.getLongitude());
        if(mMapLocationListener!=null)
            mMapLocationListener.onLocationChanged(location);
    }

    @Override
    public void promptButtonClicked(int promptNum, List<Integer> objectIdentifiers, int issuer, boolean isChecked) {}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        buildGoogleApiClient(); // Builds a GoogleApiClient.
    }

    public void setMapAndInit(GoogleMap googleMap)
    {
        // Hides the map's own location button and toolbar, clamps zoom to 5..18, and registers
        // this activity as location source so the map calls activate and deactivate.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setMaxZoomPreference(18);
        googleMap.setMinZoomPreference(5);
        googleMap.setLocationSource(this);
        this.gMap = googleMap;
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void
    stopLocationUpdates()
    {
        isRequestingUpdates = false;
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        // The map's my-location layer is switched off only when neither fine nor coarse location
        // permission is granted.
        if(gMap != null && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            gMap.setMyLocationEnabled(false);
        }
    }

    /**
     * Requests stock location updates from the FusedLocationApi. Called when location settings are settled and active
     */
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates()
    {
        // Nothing is requested without a LocationRequest or without location permission.
        if(mLocationRequest == null || !Utility.validatePermissions(false, this.willDoLocationLock, this)) return;
        isRequestingUpdates = true;
        final boolean permissionsOK = Utility.validatePermissions(false, willDoLocationLock, this);
        if(permissionsOK)
        {
            if(gMap!=null) gMap.setMyLocationEnabled(true);
            // If the last-location task fails, its success listener never runs and no updates are
            // requested.
            Task<Location> task = Utility.getClientLastLocationListener(this);
            // Updates are requested once the last location lookup completes, whether or not a
            // last location exists.
            task.addOnSuccessListener((OnSuccessListener<Location>) location ->
            {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            });
        }
    }

    /**
     * Updates are removed on pause only while connected, because the fused location call needs a
     * connected client; the client itself stays connected until onStop.
     */
    @Override
    protected void onPause() {
        // Stop location updates to save battery, but don't disconnect the GoogleApiClient object.
        if (mGoogleApiClient.isConnected()) stopLocationUpdates();
        super.onPause();
    }
}
