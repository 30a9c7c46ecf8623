// Stand-in for Google Play services' LocationServices. The fused location provider is part of the
// Play services app, which is not here, so locations come from Android's own LocationManager
// (which Robolectric lets a run set): updates are asked of each enabled provider (but the passive
// one) with the request's interval and smallest displacement, and stop after its number of
// updates. The settings check succeeds when any provider is enabled and otherwise asks for a
// resolution, the device's location settings screen.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationServices {

    public static final Api<Void> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

        private final Map<LocationListener, Updates> updates = new HashMap<>();

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client,
                LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            Updates feed = new Updates(locationManager(client.getContext()), request, listener);
            updates.put(listener, feed);
            feed.start();
            return new PendingResult<>(new Status(Status.SUCCESS));
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client,
                LocationListener listener) {
            Updates feed = updates.remove(listener);
            if (feed != null) feed.stop();
            return new PendingResult<>(new Status(Status.SUCCESS));
        }

        /** Forwards LocationManager fixes to one listener until stopped or its updates are used up. */
        final class Updates implements android.location.LocationListener {
            private final LocationManager manager;
            private final LocationRequest request;
            private final LocationListener listener;
            private int delivered;

            Updates(LocationManager manager, LocationRequest request, LocationListener listener) {
                this.manager = manager;
                this.request = request;
                this.listener = listener;
            }

            @SuppressLint("MissingPermission")
            void start() {
                for (String provider : enabledProviders(manager)) {
                    manager.requestLocationUpdates(provider, request.interval,
                            request.smallestDisplacement, this, Looper.getMainLooper());
                }
            }

            void stop() {
                manager.removeUpdates(this);
            }

            @Override
            public void onLocationChanged(Location location) {
                if (delivered >= request.numUpdates) return;
                delivered++;
                if (delivered >= request.numUpdates) {
                    stop();
                    updates.remove(listener);
                }
                listener.onLocationChanged(location);
            }
        }
    };

    public static final SettingsApi SettingsApi = (client, request) -> {
        Status status = enabledProviders(locationManager(client.getContext())).isEmpty()
                ? new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "location is off",
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                : new Status(LocationSettingsStatusCodes.SUCCESS);
        return new PendingResult<>(new LocationSettingsResult(status));
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static List<String> enabledProviders(LocationManager manager) {
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }
}
