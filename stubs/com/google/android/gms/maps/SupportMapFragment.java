// Stand-in for Google Play services' SupportMapFragment (Maps SDK), as an
// android.support.v4.app.Fragment: its view is a plain FrameLayout and its GoogleMap draws
// nothing. getMapAsync calls back on the main looper once the view, and so the map, exists; once
// the fragment is destroyed it hands out no map, and callbacks still pending or posted are dropped.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final MapHandout handout = new MapHandout();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        handout.ready(new GoogleMap(view));
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handout.getMapAsync(callback);
    }

    @Override
    public void onDestroy() {
        handout.destroy();
        super.onDestroy();
    }
}
