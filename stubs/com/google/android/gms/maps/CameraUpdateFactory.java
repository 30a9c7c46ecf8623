// Stand-in for Google Play services' CameraUpdateFactory (Maps SDK): camera moves to a point, a
// point and zoom, or the bounds that fit a rectangle into the map view (Web-Mercator).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, c.tilt, c.bearing);
        });
    }

    /** Centres the bounds and takes the largest zoom at which they fit, less padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(map -> {
            Projection p = map.getProjection();
            double unit = p.worldSizeAtZoom(0);
            double west = p.x(bounds.southwest.longitude, unit);
            double east = p.x(bounds.northeast.longitude, unit);
            if (east < west) east += unit;
            double north = p.y(bounds.northeast.latitude, unit);
            double south = p.y(bounds.southwest.latitude, unit);
            double availableWidth = p.innerWidth() - 2.0 * padding;
            double availableHeight = p.innerHeight() - 2.0 * padding;
            double zoom = GoogleMap.MAX_ZOOM;
            if (east - west > 0) {
                zoom = Math.min(zoom, log2(availableWidth / (east - west)));
            }
            if (south - north > 0) {
                zoom = Math.min(zoom, log2(availableHeight / (south - north)));
            }
            LatLng target = new LatLng(p.latitude((north + south) / 2.0, unit),
                    p.longitude((west + east) / 2.0, unit));
            return new CameraPosition(target, (float) zoom, 0.0f, 0.0f);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
