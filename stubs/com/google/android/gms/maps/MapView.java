// Stand-in for Google Play services' MapView (Maps SDK): a plain FrameLayout holding a GoogleMap
// that draws nothing. As with the real view, the host forwards its lifecycle; the map exists once
// onCreate has been called, and getMapAsync calls back on the main looper from then on. A view
// whose onDestroy has been called hands out no map: callbacks still pending or posted are dropped.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final MapHandout handout = new MapHandout();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (!handout.hasMap()) {
            handout.ready(new GoogleMap(this));
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handout.getMapAsync(callback);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        handout.destroy();
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
