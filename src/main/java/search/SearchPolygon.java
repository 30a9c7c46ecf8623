package search;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.geometry.Point;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A search shape as a list of points with x as latitude and y as longitude. wasCustomDrawn decides
 * whether it is sent as "wkt" or as "bounds".
 */
public class SearchPolygon implements Serializable {
    // Point is not Serializable, so writeObject and readObject carry the points as coordinates.
    public transient ArrayList<Point> points;
    private boolean wasCustomDrawn = false;
    private boolean asDrivetime = false;

    public SearchPolygon() {
        points = new ArrayList<Point>();
    }

    public SearchPolygon(Collection<LatLng> boundaries) {
        points = new ArrayList<Point>();
        for (LatLng latLng : boundaries) { points.add(new Point(latLng.latitude, latLng.longitude)); }
        // Shapes built from a plain collection always count as custom drawn. The drive time
        // constructor leaves the flag false and accepts null boundaries.
        wasCustomDrawn = true;
    }

    public SearchPolygon(Collection<LatLng> boundaries, boolean withDriveTime) {
        points = new ArrayList<Point>();
        asDrivetime = withDriveTime;
        if (boundaries != null)
            for (LatLng latLng : boundaries) { points.add(new Point(latLng.latitude, latLng.longitude)); }
    }

    public boolean getAsDrivetime() {
        return asDrivetime;
    }

    public boolean getWasCustomDrawn() {
        return wasCustomDrawn;
    }

    /**
     * Returns a SearchPolygon from a POLYGON((points comma-separated)) server-generated string
     */
    public static SearchPolygon recreatePolygon(String polygonSearchString) {
        SearchPolygon newbie = null;
        if (!TextUtils.isEmpty(polygonSearchString) && polygonSearchString.startsWith("POLYGON((")) {
            // Removes the 9-character "POLYGON((" prefix and every "))".
            String sub = polygonSearchString.substring(9).replace("))", "");
            // A string whose values are all zero makes the method return null. For example,
            // "POLYGON((0 0,0 0))" gives no polygon.
            boolean isZeroValueString = sub.matches("[0. ,]+");

            if (!isZeroValueString) {
                newbie = new SearchPolygon();
                String[] polySplit = sub.split(",");

                ArrayList<Double> testLats = new ArrayList<Double>();
                ArrayList<Double> testLons = new ArrayList<Double>();

                for (int i = 0; i < polySplit.length; i++) {

                    String[] splitvalues = polySplit[i].split(" ");

                    // each point in the string is lon, lat; switch it before we recreate the point
                    LatLng switcheroo = new LatLng(Double.parseDouble(splitvalues[1]), Double.parseDouble(splitvalues[0]));
                    // A rectangle has exactly two distinct latitudes and two distinct longitudes.
                    // Its closing point repeats the first one, so it adds no new values.
                    if (!testLats.contains(switcheroo.latitude))
                        testLats.add(switcheroo.latitude);
                    if (!testLons.contains(switcheroo.longitude))
                        testLons.add(switcheroo.longitude);

                    newbie.addPoint(switcheroo.latitude, switcheroo.longitude);
                }

                // more than two distinct latitudes or longitudes means it isn't a plain rectangle
                if (testLats.size() > 2 || testLons.size() > 2) {
                    newbie.wasCustomDrawn = true;
                }
            }
        }
        // Null when the input is empty, lacks the prefix, or holds only zero values.
        return newbie;
    }

    /**
     * Returns a SearchPolygon from a LatLngBounds (Google map object of four corners)
     */
    public static SearchPolygon newSquareInstance(LatLngBounds latLngBounds) {
        SearchPolygon newbie = new SearchPolygon();

        // clockwise TL, TR, BR, BL
        Point a = new Point(latLngBounds.northeast.latitude, latLngBounds.southwest.longitude);
        Point b = new Point(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);
        Point c = new Point(latLngBounds.southwest.latitude, latLngBounds.northeast.longitude);
        Point d = new Point(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
        newbie.createSquarePolygon(a, b, c, d);

        return newbie;
    }

    public void setSquarePolygonMaintainOverrides(LatLngBounds bounds) {
        // Only the points are replaced. The wasCustomDrawn and asDrivetime flags stay as they
        // were.
        points.clear(); // a little hacky - clear out the points from this object
        Point a = new Point(bounds.northeast.latitude, bounds.southwest.longitude);
        Point b = new Point(bounds.northeast.latitude, bounds.northeast.longitude);
        Point c = new Point(bounds.southwest.latitude, bounds.northeast.longitude);
        Point d = new Point(bounds.southwest.latitude, bounds.southwest.longitude);
        createSquarePolygon(a, b, c, d);
    }

    public void createSquarePolygon(Point NW, Point NE, Point SE, Point SW) {
        addPoint(NW);
        addPoint(NE);
        addPoint(SE);
        addPoint(SW);
    }

    public String getPolygonSearchString() {
        StringBuilder out = new StringBuilder("");
        // validate this last one matches the first
        out.append("POLYGON((");
        Point last = null;

        int i = 0;

        for (Point gp : points) {
            // Writes y before x, i.e. "lon lat", the order recreatePolygon swaps back. For
            // example, the point (37.7, -122.4) becomes "-122.4 37.7".
            out.append(gp.y).append(" ").append(gp.x);
            if (i + 1 < points.size()) {
                out.append(",");
            }
            last = gp;
            i++;
        }

        // Closes the ring by repeating the first point when the last differs. Four square corners
        // give five pairs, and an empty list gives "POLYGON(())".
        if (last != null && !last.equals(points.get(0)))
            out.append(",").append(points.get(0).y).append(" ").append(points.get(0).x);

        out.append("))");
        return out.toString();
    }

    public void addPoint(Point gp) {
        if (gp != null)
            points.add(gp);
    }

    public void addPoint(double x, double y) {
        // Callers pass latitude as x and longitude as y.
        points.add(new Point(x, y));
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(points.size());
        for (Point point : points) { out.writeDouble(point.x); out.writeDouble(point.y); }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        points = new ArrayList<Point>();
        for (int i = in.readInt(); i > 0; i--) { points.add(new Point(in.readDouble(), in.readDouble())); }
    }
}
