/*
 * Drives the app under Robolectric from a listing alert to its details' location block, opens the
 * nearby-places dialog and checks what it shows against the server's pois data and the test's own
 * distance math. The first two tests go through openNearby and then chooseLayer, which walks every
 * row of the layers dialog, pins their order and taps the one asked for. The summary, markers and
 * list rows are then compared. The third test grants location, registers a package with Google
 * Maps' name and checks each directions intent sent to it. Helpers poll with AppHost.idleUntil
 * until the fragment or view they read exists.
 */
package renredex.com.booj.fragment.propertyDetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import listings.School;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.config.C;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The details' location block opens "Nearby": the listing on a map with a layer of places around
 * it. Listing 41113 of the stand-in data (a townhouse in Foxglove Park, south school district).
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyLocationTest {
    /**
     * AT must be this listing's position, since every expected distance and the directions
     * destination are computed from it.
     */
    private static final int LISTING = 41113;
    private static final LatLng AT = new LatLng(39.705465, -104.948372);

    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void chosenCategoryListsTheServersPlacesAroundTheListingWithTheirDistance() {
        MainActivity main = AppHost.startMainFromListingAlert(LISTING);
        PropertyLocationFragment nearby = openNearby(main);
        assertEquals("Select a Points of Interest", text(nearby, R.id.poiTitle));

        // Read before the layer is chosen, so the expected places are the ones inside the view the
        // map showed when it opened.
        LatLngBounds visible = nearby.gMap.getProjection().getVisibleRegion().latLngBounds;
        chooseLayer(nearby, "Coffee");
        // 2 is the category_id this test pairs with the Coffee layer; changing one without the
        // other compares the wrong places.
        List<JsonObject> expected = placesOfCategory(2, visible);
        assertFalse("no coffee place in view", expected.isEmpty());
        // The summary only ends in "found" once the places have come back, so waiting for that
        // suffix keeps the count checks below from reading an earlier text.
        AppHost.idleUntil("the coffee places", () -> text(nearby, R.id.poiPlacesFound).endsWith("found"));
        assertEquals("Coffee", text(nearby, R.id.poiTitle));
        // One place gives "1 place found"; five give "5 places found".
        assertEquals(expected.size() + (expected.size() == 1 ? " place found" : " places found"), text(nearby, R.id.poiPlacesFound));
        assertEquals(expected.size(), nearby.poiMarkers.size());

        // the summary opens the list of the places, nearest the middle of the view first
        nearby.getDialog().findViewById(R.id.poi_container).performClick();
        RecyclerView rows = poiRows(nearby);
        assertEquals(expected.size(), rows.getAdapter().getItemCount());
        // Runs over the rows laid out, not over every adapter item, so only the visible rows are
        // matched in order against the nearest-first sort.
        for (int i = 0; i < rows.getChildCount(); i++) {
            JsonObject place = expected.get(i);
            // Each row is name, address and distance on three lines; milesFromListing returns a
            // double, so exactly one mile prints as "1.0 miles away".
            assertEquals(place.get("name").getAsString() + "\n" + place.get("address").getAsString() + "\n"
                    + milesFromListing(place) + " miles away", rowText(rows.getChildAt(i)));
        }
    }

    @Test
    public void schoolsLayerShowsTheListingsOwnSchoolsAndATappedOneTellsItsDistance() {
        MainActivity main = AppHost.startMainFromListingAlert(LISTING);
        PropertyLocationFragment nearby = openNearby(main);

        chooseLayer(nearby, "Schools");
        // Waits for at least one marker; the exact count is checked next.
        AppHost.idleUntil("the school markers", () -> !nearby.poiMarkers.isEmpty());
        // the schools come with the listing's details
        int schools = listingSchools(main).size();
        // The marker count must equal the listing's own schools, not any list fetched from the
        // server.
        assertEquals(schools, nearby.poiMarkers.size());
        assertEquals("Schools", text(nearby, R.id.poiTitle));
        // Written only in the plural, so this passes only while the listing has two or more
        // schools.
        assertEquals(schools + " places found", text(nearby, R.id.poiPlacesFound));

        // Assumes the first marker is the first entry of getSchoolsDictionary, since its title and
        // distance are compared with that school.
        nearby.gMap.performMarkerClick(nearby.poiMarkers.get(0));
        School first = listingSchools(main).get(0);
        assertEquals(first.getName(), text(nearby, R.id.poiTitle));
        assertEquals(milesFromListing(first.getLatLng()) + " miles away", text(nearby, R.id.poiDistance));
        // the clear button goes back to the layer's summary
        nearby.getDialog().findViewById(R.id.poiClear).performClick();
        assertEquals(schools + " places found", text(nearby, R.id.poiPlacesFound));
    }

    @Test
    public void directionsAfterTheLastFixGrewOldStartWhereTheDeviceIsNow() {
        // Without this grant the app may not read the device position the route must start from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A package under Maps' name makes the app find Maps installed; the intents kept below are
        // matched on this package name.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        MainActivity main = AppHost.startMainFromListingAlert(LISTING);
        AppHost.idleUntil("the location block", () -> {
            DetLocationFragment block = AppHost.findAddedFragment(main.getSupportFragmentManager(), DetLocationFragment.class);
            return block != null && block.getView() != null;
        });
        View directions = AppHost.findAddedFragment(main.getSupportFragmentManager(), DetLocationFragment.class).getView().findViewById(R.id.btnDirections);

        // Two different device positions, so a route that reused the first position would fail on
        // the second pass.
        for (LatLng device : new LatLng[]{new LatLng(39.7420, -104.9900), new LatLng(39.6800, -104.9100)}) {
            AppHost.standAt(device.latitude, device.longitude);
            // the last fix is two minutes old
            C.CURRENT_LOCATION_DATETIME = System.currentTimeMillis() - 120_000;
            directions.performClick();
            List<String> opened = new ArrayList<>();
            AppHost.idleUntil("the directions in Maps", () -> {
                // Drains every started activity and keeps only those aimed at the Maps package, so
                // each directions intent sent on this tap is checked, not just the first.
                for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity())
                    if (i.getComponent() != null && i.getComponent().getPackageName().equals(maps.packageName)) opened.add(i.getDataString());
                return !opened.isEmpty();
            });
            for (String route : opened)
                assertEquals(String.format(main.getString(R.string.url_GoogleDirections), device.latitude, device.longitude, AT.latitude, AT.longitude), route);
        }
    }

    /** Waits for the details' location block and the POI categories, then taps its points-of-interest button. */
    private static PropertyLocationFragment openNearby(MainActivity main) {
        // Also waits for more than one POI category on main, so the layers dialog has its full
        // list before chooseLayer checks the names.
        AppHost.idleUntil("the location block", () -> {
            DetLocationFragment block = AppHost.findAddedFragment(main.getSupportFragmentManager(), DetLocationFragment.class);
            return block != null && block.getView() != null && main.poiCategories.size() > 1;
        });
        DetLocationFragment block = AppHost.findAddedFragment(main.getSupportFragmentManager(), DetLocationFragment.class);
        block.getView().findViewById(R.id.btnPoi).performClick();
        AppHost.idleUntil("the nearby map", () -> {
            // The dialog is looked up by the tag "prop_location" in the block's fragment manager;
            // gMap is awaited too because the first test reads its projection.
            PropertyLocationFragment f = (PropertyLocationFragment) block.getFragmentManager().findFragmentByTag("prop_location");
            return f != null && f.getDialog() != null && f.gMap != null;
        });
        return (PropertyLocationFragment) block.getFragmentManager().findFragmentByTag("prop_location");
    }

    /** Taps the layers button of the nearby map, picks the row and taps OK. */
    private static void chooseLayer(PropertyLocationFragment nearby, String name) {
        nearby.getDialog().findViewById(R.id.fabLayers).performClick();
        // layerRows stays null until the dialog and its view exist, which keeps this wait polling.
        AppHost.idleUntil("the layers dialog", () -> layerRows(nearby) != null && layerRows(nearby).getChildCount() > 0);
        RecyclerView rows = layerRows(nearby);
        StringBuilder names = new StringBuilder();
        View row = null;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence the
        // scroll and a second of idling before each lookup.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // the dialog shows six rows at once: scroll the others in
            rows.scrollToPosition(i);
            AppHost.idleOneSecond();
            View r = rows.findViewHolderForAdapterPosition(i).itemView;
            String n = ((TextView) r.findViewById(R.id.layerItemName)).getText().toString();
            names.append('[').append(n).append(']');
            // A name missing from the list leaves row null, but the exact-names assertion below
            // fails first.
            if (n.equals(name)) row = r;
        }
        // beside the listing the Schools layer is offered after the server's categories
        assertEquals("[None][Restaurants][Coffee][Parks][Groceries][Fitness][Schools]", names.toString());
        // Picking a row only marks it; the layer applies when OK is tapped in the same dialog.
        row.findViewById(R.id.layerItemContainer).performClick();
        AppHost.idleOneSecond();
        layersDialog(nearby).getDialog().findViewById(R.id.layersOk).performClick();
    }

    private static DialogFragment layersDialog(PropertyLocationFragment nearby) {
        // Found by the tag "layersDialog" in the same fragment manager as the nearby dialog.
        return (DialogFragment) nearby.getFragmentManager().findFragmentByTag("layersDialog");
    }

    private static RecyclerView layerRows(PropertyLocationFragment nearby) {
        DialogFragment d = layersDialog(nearby);
        return d == null || d.getDialog() == null ? null : d.getDialog().findViewById(R.id.layerRV);
    }

    private static RecyclerView poiRows(PropertyLocationFragment nearby) {
        AppHost.idleUntil("the list of places", () -> {
            // The places list is a child fragment of the nearby dialog under "prop_location_poi";
            // the wait lasts until its RecyclerView has at least one row laid out.
            PropertyLocationPOIFragment list = (PropertyLocationPOIFragment) nearby.getChildFragmentManager().findFragmentByTag("prop_location_poi");
            return list != null && list.getView() != null && ((RecyclerView) list.getView().findViewById(R.id.poi_candidates_rv)).getChildCount() > 0;
        });
        return nearby.getChildFragmentManager().findFragmentByTag("prop_location_poi").getView().findViewById(R.id.poi_candidates_rv);
    }

    private static List<School> listingSchools(MainActivity main) {
        // The same school list the markers and the tapped school are compared with.
        return AppHost.listingCallout(main).getViewModel().getClientListing().getSchoolsDictionary();
    }

    private static String text(PropertyLocationFragment nearby, int id) {
        return ((TextView) nearby.getDialog().findViewById(id)).getText().toString();
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.poi_title)).getText() + "\n" + ((TextView) row.findViewById(R.id.poi_address)).getText()
                + "\n" + ((TextView) row.findViewById(R.id.poi_distance)).getText();
    }

    /** Great-circle miles from the listing, to a tenth. */
    private static double milesFromListing(LatLng p) {
        // Haversine: latitudes and the longitude difference in radians.
        double f1 = Math.toRadians(AT.latitude), f2 = Math.toRadians(p.latitude);
        double df = f2 - f1, dl = Math.toRadians(p.longitude - AT.longitude);
        // a = sin²(Δφ/2) + cos φ1 · cos φ2 · sin²(Δλ/2), the squared half-chord between the two
        // points.
        double a = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        // 3959 is the Earth's mean radius in miles; multiplying by 10, rounding and dividing keeps
        // one decimal, so 0.4637 miles gives 4.637, then 5, then 0.5.
        return Math.round(3959 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10.0) / 10.0;
    }

    private static double milesFromListing(JsonObject place) {
        return milesFromListing(new LatLng(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()));
    }

    /** The stand-in data's places of the category inside the bounds, nearest the bounds' middle first. */
    private static List<JsonObject> placesOfCategory(int category, LatLngBounds bounds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : AppHost.standInData("pois")) {
            JsonObject p = e.getAsJsonObject();
            // Keeps only places whose category matches and whose point lies inside the bounds.
            if (p.get("category_id").getAsInt() == category
                    && bounds.contains(new LatLng(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble())))
                out.add(p);
        }
        LatLng mid = bounds.getCenter();
        // Flat distance from the bounds' centre, with the longitude difference scaled by
        // cos(latitude); near 39.7° that factor is about 0.77, so 0.01° of longitude weighs like
        // 0.0077° of latitude.
        out.sort(Comparator.comparingDouble(p -> Math.hypot(p.get("latitude").getAsDouble() - mid.latitude,
                (p.get("longitude").getAsDouble() - mid.longitude) * Math.cos(Math.toRadians(mid.latitude)))));
        return out;
    }
}
