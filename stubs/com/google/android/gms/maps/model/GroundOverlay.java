// Stand-in for Google Play services' GroundOverlay (Maps SDK): an image over bounds on the
// stand-in GoogleMap; nothing is drawn.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class GroundOverlay {

    private final GoogleMap map;
    private final LatLngBounds bounds;
    private boolean visible;

    public GroundOverlay(GoogleMap map, GroundOverlayOptions options) {
        this.map = map;
        this.bounds = options.bounds;
        this.visible = options.visible;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void remove() {
        map.removeObject(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
