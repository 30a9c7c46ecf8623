/*
 * Checks the live tab's small map under Robolectric. The test grants camera and fine location,
 * places the device through AppHost, opens the live tab, and gets the fragment's GoogleMap through
 * mapOf. It then polls until listingAt finds a marker standing exactly on one of the listings from
 * AppHost.standInData("listings"), and checks that the map is visible and that its visible bounds
 * hold the device. Finally it taps such a marker and expects a callout tagged "liveView_callout"
 * for that listing's "id".
 */
package renredex.com.booj.fragment;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mini map in the corner of the live view: the nearby listings as markers, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class ARMapTest {
    /**
     * A class rule, so the resource AppHost returns is set up once before the first test of the
     * class and torn down after the last.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void miniMapShowsTheNearbyListingsAndATappedOneOpensItsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tab opens, so both permissions are in place when the live view first
        // asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.standAt(39.7420, -104.9900);
        MainActivity main = AppHost.openLiveTab();
        // Half a second of main-looper time lets queued fragment transactions and posted work run
        // before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ARMapFragment miniMap = ((LiveViewFragment) main.getSupportFragmentManager().findFragmentByTag("live")).mapFragment;
        GoogleMap map = mapOf(miniMap);

        // Each poll advances the looper 100 ms itself, because markers appear only after posted
        // work runs.
        AppHost.idleUntil("listing markers on the mini map", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return listingAt(map.getMarkers()) != null;
        });
        // the mini map (the fragment's root) shows once the device's place is known, a box of about 600 m around it
        assertTrue(miniMap.getView().getVisibility() == View.VISIBLE);
        // The bounds contain the point only once the camera has moved to the position set by
        // standAt.
        assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(39.7420, -104.9900)));

        // Picks the first marker that matches a listing and passes over any marker that does not.
        Marker marker = markerOfAListing(map);
        // The callout is added asynchronously after the tap, hence the wait on its tag below.
        map.performMarkerClick(marker);
        AppHost.idleUntil("the listing's callout", () -> main.getSupportFragmentManager().findFragmentByTag("liveView_callout") != null);
        BottomFragmentCallout callout = (BottomFragmentCallout) main.getSupportFragmentManager().findFragmentByTag("liveView_callout");
        // listingAt over a one-element list returns the listing under that exact marker, so the
        // callout's companyPropertyId must equal that listing's JSON "id".
        assertEquals(listingAt(Collections.singletonList(marker)).get("id").getAsInt(), callout.getClientListing().companyPropertyId);
    }

    /**
     * getMapAsync hands the map to a callback. A one-slot array lets the lambda store it, since a
     * captured local must stay effectively final, and idleUntil waits until the slot is filled.
     */
    private static GoogleMap mapOf(ARMapFragment miniMap) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) miniMap.getView().findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        AppHost.idleUntil("the mini map", () -> map[0] != null);
        return map[0];
    }

    private static Marker markerOfAListing(GoogleMap map) {
        for (Marker m : map.getMarkers())
            if (listingAt(Collections.singletonList(m)) != null) return m;
        // Fails the test outright if no marker coincides with a listing.
        throw new AssertionError("no marker stands at a listing");
    }

    /** The stand-in data's listing standing where one of the markers stands, or null. */
    private static JsonObject listingAt(List<Marker> markers) {
        // The outer loop runs over listings, so with several matching markers the first listing in
        // data order wins, not the first marker.
        for (JsonElement e : AppHost.standInData("listings")) {
            JsonObject l = e.getAsJsonObject();
            // Positions are compared with exact double equality: a marker at 39.7420001 does not
            // match a listing at 39.7420.
            for (Marker m : markers)
                if (m.getPosition().latitude == l.get("latitude").getAsDouble() && m.getPosition().longitude == l.get("longitude").getAsDouble())
                    return l;
        }
        // A null here makes the poll above keep waiting.
        return null;
    }
}
