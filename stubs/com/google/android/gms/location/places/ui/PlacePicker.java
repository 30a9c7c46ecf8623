// Stand-in for Google Play services' PlacePicker (Places API). The picker screen belongs to the
// Play services app, which is not here: IntentBuilder gives the intent that would start it, and
// getPlace reads the picked place from the result intent's extras (EXTRA_NAME, EXTRA_ADDRESS,
// EXTRA_LATITUDE and EXTRA_LONGITUDE, and an optional viewport as EXTRA_VIEWPORT: south, west,
// north, east), as whoever answers the picker (a test) puts them there.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_NAME = "com.google.android.gms.location.places.NAME";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ADDRESS";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.LONGITUDE";
    public static final String EXTRA_VIEWPORT = "com.google.android.gms.location.places.VIEWPORT";

    private PlacePicker() {
    }

    /** The place in the result intent, or null when it names none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_NAME)) {
            return null;
        }
        final String name = intent.getStringExtra(EXTRA_NAME);
        final String address = intent.getStringExtra(EXTRA_ADDRESS);
        final LatLng latLng = intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0.0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0))
                : null;
        double[] v = intent.getDoubleArrayExtra(EXTRA_VIEWPORT);
        final LatLngBounds viewport = v != null && v.length == 4
                ? new LatLngBounds(new LatLng(v[0], v[1]), new LatLng(v[2], v[3]))
                : null;
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public LatLngBounds getViewport() {
                return viewport;
            }
        };
    }

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        public Intent build(Activity activity) {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
