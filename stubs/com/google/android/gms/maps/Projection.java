// Stand-in for Google Play services' Projection (Maps SDK): converts between LatLng and screen
// pixels of the map view for the camera at the time it was taken, with a plain Web-Mercator
// computation (a world 256 dp wide at zoom 0, doubling with each zoom level). The camera target
// sits at the centre of the view less the map padding.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final int[] padding;
    private final float density;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.density = density;
    }

    public Point toScreenLocation(LatLng location) {
        double world = worldSizeAtZoom(camera.zoom);
        double dx = x(location.longitude, world) - x(camera.target.longitude, world);
        // Take the nearer copy of the wrapped world.
        dx = ((dx + world / 2.0) % world + world) % world - world / 2.0;
        double dy = y(location.latitude, world) - y(camera.target.latitude, world);
        return new Point((int) Math.round(centerX() + dx), (int) Math.round(centerY() + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSizeAtZoom(camera.zoom);
        double px = x(camera.target.longitude, world) + (point.x - centerX());
        double py = y(camera.target.latitude, world) + (point.y - centerY());
        py = Math.max(0.0, Math.min(world, py));
        return new LatLng(latitude(py, world), longitude(px, world));
    }

    /** The corners of the view inside the map padding. */
    public VisibleRegion getVisibleRegion() {
        int left = padding[0];
        int top = padding[1];
        int right = width - padding[2];
        int bottom = height - padding[3];
        LatLng nearLeft = fromScreenLocation(new Point(left, bottom));
        LatLng nearRight = fromScreenLocation(new Point(right, bottom));
        LatLng farLeft = fromScreenLocation(new Point(left, top));
        LatLng farRight = fromScreenLocation(new Point(right, top));
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(nearLeft.latitude, nearLeft.longitude),
                new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    double worldSizeAtZoom(double zoom) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    double innerWidth() {
        return width - padding[0] - padding[2];
    }

    double innerHeight() {
        return height - padding[1] - padding[3];
    }

    private double centerX() {
        return padding[0] + innerWidth() / 2.0;
    }

    private double centerY() {
        return padding[1] + innerHeight() / 2.0;
    }

    double x(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    double y(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * world;
    }

    double longitude(double x, double world) {
        return x / world * 360.0 - 180.0;
    }

    double latitude(double y, double world) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / world))));
    }
}
