// Stand-in for the ARCore location library's DeviceLocation: the device's position as Android's
// LocationManager reports it, from the last known fix and then every update of the enabled
// providers while resumed.
package uk.co.appoly.arcorelocation.sensor;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class DeviceLocation {

    public Location currentBestLocation;

    private final LocationManager locationManager;
    private final List<LocationListener> listeners = new ArrayList<>();

    public DeviceLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (currentBestLocation == null
                    || last.getTime() > currentBestLocation.getTime())) {
                currentBestLocation = last;
            }
        }
        resume();
    }

    /** Listens to every enabled provider (one listener each, as a listener serves one request). */
    public void resume() {
        pause();
        for (String provider : locationManager.getProviders(true)) {
            LocationListener listener = new ProviderListener();
            listeners.add(listener);
            locationManager.requestLocationUpdates(provider, 1000, 0, listener);
        }
    }

    public void pause() {
        for (LocationListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
    }

    private class ProviderListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            currentBestLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
