// Part of the Maps SDK stand-ins (not in the real SDK): what MapView and SupportMapFragment share.
// getMapAsync's callbacks wait until the host's map exists, then are called on the main looper;
// once the host is destroyed it hands out no map, and callbacks still pending or posted are dropped.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class MapHandout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;
    private boolean destroyed;

    boolean hasMap() {
        return map != null;
    }

    void ready(GoogleMap readyMap) {
        map = readyMap;
        for (OnMapReadyCallback callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    void getMapAsync(OnMapReadyCallback callback) {
        if (destroyed) {
            return;
        }
        if (map == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    void destroy() {
        destroyed = true;
        pending.clear();
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(readyMap);
            }
        });
    }
}
