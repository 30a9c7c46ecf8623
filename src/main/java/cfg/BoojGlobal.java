/*
 * Gathers static helpers: a process-wide last known location, phone number formatting, flattening
 * of GeoJSON geometries into coordinate lists, and two elapsed-time checks measured in
 * milliseconds against the device clock. The location is static state that stays null until
 * setCurrentLatLng is called, and hasCurrentLatLng reports whether it has been set. The other
 * methods keep no state and depend only on their arguments and the current time.
 */
package cfg;

import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPoint;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPoint;
import com.google.maps.android.data.geojson.GeoJsonPolygon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class BoojGlobal {

    public static LatLng currentLatLng = null;

    public static boolean hasCurrentLatLng() {return currentLatLng != null;}

    public static void setCurrentLatLng(double latitude, double longitude) {
        currentLatLng = new LatLng(latitude, longitude);
    }

    /**
     * Strips every non-digit before formatting, so (555) 123-4567 becomes 5551234567, which is
     * then formatted for the device's default country on API 21 and up. Null or empty input is
     * returned as is.
     */
    public static String standardizePhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replaceAll("[^0-9]", "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
            } else {
                phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber);
            }
        }
        return phoneNumber;
    }

    /**
     * Flattens any supported geometry into one list of points in source order. Nested parts are
     * appended one after another, so the boundaries between parts are lost.
     */
    public static ArrayList<LatLng> getCoordinatesOfObject(Geometry geometry) {
        ArrayList<LatLng> coordinates = null;
        if (geometry != null) {
            coordinates = new ArrayList<>();
            switch (geometry.getGeometryType()) {
                case "Point":
                    coordinates.add(((GeoJsonPoint) geometry).getCoordinates());
                    break;
                case "MultiPoint":
                    List<GeoJsonPoint> points = ((GeoJsonMultiPoint) geometry).getPoints();
                    for (GeoJsonPoint point : points) {
                        coordinates.add(point.getCoordinates());
                    }
                    break;
                case "LineString":
                    coordinates.addAll(((GeoJsonLineString) geometry).getCoordinates());
                    break;
                case "MultiLineString":
                    List<GeoJsonLineString> lines = ((GeoJsonMultiLineString) geometry).getLineStrings();
                    for (GeoJsonLineString line : lines) {
                        coordinates.addAll(line.getCoordinates());
                    }
                    break;
                // Every ring of the polygon is appended one after another, the inner holes as well
                // as the outer boundary.
                case "Polygon":
                    List<? extends List<LatLng>> polygons = ((GeoJsonPolygon) geometry)
                            .getCoordinates();
                    for (List<LatLng> polygon : polygons) {
                        coordinates.addAll(polygon);
                    }
                    break;
                case "MultiPolygon":
                    List<GeoJsonPolygon> polygon = ((GeoJsonMultiPolygon) geometry).getPolygons();
                    for (GeoJsonPolygon poly : polygon) {
                        List<? extends List<LatLng>> coords = poly.getCoordinates();
                        for (List<LatLng> currentList : coords) {
                            coordinates.addAll(currentList);
                        }
                    }
                    break;
                // An unrecognized geometry type adds nothing, so it falls through to the null
                // result below.
                default:
                    break;
            }
            // An empty result is turned into null, so callers get null both for a null geometry
            // and for one with no points, never an empty list.
            if (coordinates.isEmpty()) {
                coordinates = null;
            }
        }
        return coordinates;
    }

    /**
     * @param startTime the initial set time, or -1 if there is nothing to wait for
     * @param waitAtLeastHowManySeconds the minimum number of seconds to wait
     * @return true if more than the given seconds have passed since startTime
     */
    public static boolean waitedLongEnough(long startTime, int waitAtLeastHowManySeconds) {
        // A start time of -1 means there is nothing to wait for, which always counts as long
        // enough. Elapsed milliseconds are truncated to whole seconds and compared strictly: a
        // start 10,999 ms ago with a 10 second minimum gives 10, which is not greater than 10, so
        // the result stays false until 11 seconds have passed.
        return startTime == - 1 ||
                TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis() - startTime)
                        > waitAtLeastHowManySeconds;
    }

    /**
     * @param startTime the initial set time
     * @param waitForThisMany the number of milliseconds to wait
     * @return the number of milliseconds we should still wait
     */
    public static long waitThisManyMS(long startTime, long waitForThisMany) {
        // Holds the elapsed time first and is then turned into the remainder. A start 300 ms ago
        // with 1000 to wait gives 700, and 1500 elapsed gives 0. Exactly 1000 elapsed takes the
        // else branch and also gives 0. A start time in the future makes elapsed negative, so the
        // result exceeds waitForThisMany.
        long timeToWait = Calendar.getInstance().getTimeInMillis() - startTime;
        if (timeToWait > waitForThisMany) {
            timeToWait = 0;
        } else {
            timeToWait = waitForThisMany - timeToWait;
        }
        return timeToWait;
    }
}
