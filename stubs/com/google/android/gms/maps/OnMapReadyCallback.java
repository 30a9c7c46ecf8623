// Stand-in for Google Play services' OnMapReadyCallback (Maps SDK): told once the map exists.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
