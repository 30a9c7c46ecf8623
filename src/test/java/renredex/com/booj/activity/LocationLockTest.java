/*
 * Robolectric tests for the location button in the map footer of MainActivity. A shadowed
 * LocationManager supplies the GPS fixes. Each test either grants or withholds fine-location
 * permission, starts the main screen through AppHost, taps the button, and idles the main looper
 * until the camera, the lock state or the search reaches an expected value. The helpers fix,
 * centre and distance build the fixes and compare positions. All distances are measured in plain
 * degrees, not metres.
 */
package renredex.com.booj.activity;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.geometry.Point;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import renredex.com.booj.AppHost;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;
import search.SearchPolygon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map footer's location button: the map goes to where the device is and searches there. */
@RunWith(RobolectricTestRunner.class)
public class LocationLockTest {
    // south-west Aldenbrook, away from the app's default map centre, beside a listing
    private static final LatLng DEVICE = new LatLng(39.7145, -105.0345);

    /**
     * Built once for the whole class, so all three tests talk to the same stub server, while the
     * instance rule below resets the search around each test.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void locationButtonMovesTheMapToTheDeviceAndSearchesAroundIt() {
        // Granted before the activity starts, so MainActivity is already running with the
        // permission when the button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppHost.startMainAfterFirstSearch();
        // no fix yet at start: the map opened at the app's default place
        assertTrue(distance(main.gMap.getCameraPosition().target, DEVICE) > 0.02);

        // The cast is needed because getSystemService returns Object. The shadow lets the test
        // switch the GPS provider on and push fixes by hand.
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fix is pushed before the tap, so one already exists when the click is handled.
        gps.simulateLocation(fix(DEVICE));

        main.binding.mapFooterButtons.fabLocation.performClick();
        // This is checked straight after performClick, before any looper idling, so the toolbar
        // text must change synchronously on the click.
        assertEquals("Current Location", main.binding.toolbarMain.searchTv.getText().toString());
        // Runs the work the click posted to the main looper before the second fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // the device reports where it is
        gps.simulateLocation(fix(DEVICE));

        // A tolerance of 1e-6 degrees is roughly 0.1 m of latitude, so the camera target must
        // match DEVICE almost exactly.
        AppHost.idleUntil("the map at the device", () -> distance(main.gMap.getCameraPosition().target, DEVICE) < 1e-6);
        // A search-state value of 0 is required together with listings and a polygon centred
        // within 0.005 degrees of DEVICE. The null check on centre comes first because distance
        // would dereference a null LatLng.
        AppHost.idleUntil("the search around the device", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && SearchHandler.getInstance().getSizeOfListings() > 0
                && centre(SearchHandler.getInstance().getCurrentSearchObject(main).getSearchPolygon()) != null
                && distance(centre(SearchHandler.getInstance().getCurrentSearchObject(main).getSearchPolygon()), DEVICE) < 0.005);

        // Every listing the new search returned must fall inside the bounds the camera now shows.
        LatLngBounds visible = main.gMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values())
            assertTrue(l.companyPropertyId + " is not in view", visible.contains(l.getPosition()));
    }

    @Test
    public void onADeviceWithNoFixYetTheButtonWaitsForItsFirstFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppHost.startMainAfterFirstSearch();
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // In contrast with the first test, no fix has been simulated before this tap.
        main.binding.mapFooterButtons.fabLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the device's first fix comes after the tap
        gps.simulateLocation(fix(DEVICE));
        AppHost.idleUntil("the map at the device", () -> distance(main.gMap.getCameraPosition().target, DEVICE) < 1e-6);
    }

    @Test
    public void withoutLocationPermissionTheButtonAsksForItAndAllowingItLocksTheMapOnTheDevice() {
        // No permission is granted in this test, so the map's start-up request is left unanswered
        // until the lines below.
        MainActivity main = AppHost.startMainAfterFirstSearch();
        LatLng before = main.gMap.getCameraPosition().target;
        // the map's own requests at its start (and once more on a refusal) are refused
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        // Each answer is given before the next request code is read, so the two assertions see the
        // requests in order: code 3 first, then code 2 after the first refusal.
        AppHost.answerPermissionRequest(main, false);
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        AppHost.answerPermissionRequest(main, false);

        // The tap has to raise a fresh request, with code 2 and fine location only, rather than
        // reuse the refused ones.
        main.binding.mapFooterButtons.fabLocation.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        shadowOf(Looper.getMainLooper()).idle();
        // With the permission still missing, the camera must not have moved and no lock is held.
        assertEquals(before, main.gMap.getCameraPosition().target);
        assertEquals(MapHelper.LOCATION_STATE_NOLOCK, main.mapHelper.LOCATION_STATE.get());

        // the user allows it in the system's dialog: the map locks on the device and follows it
        ShadowLocationManager gps = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is pushed before the permission is allowed, so a location already exists when
        // the grant arrives.
        gps.simulateLocation(fix(DEVICE));
        AppHost.answerPermissionRequest(main, true);
        AppHost.idleUntil("the lock", () -> main.mapHelper.LOCATION_STATE.get() == MapHelper.LOCATION_STATE_LOCKED);
        gps.simulateLocation(fix(DEVICE));
        AppHost.idleUntil("the map at the device", () -> distance(main.gMap.getCameraPosition().target, DEVICE) < 1e-6);
        // By the distance helper this point is 0.01 degrees from DEVICE, far above the 1e-6
        // tolerance, so the wait below can only pass if the camera really moved.
        LatLng moved = new LatLng(DEVICE.latitude + 0.01, DEVICE.longitude + 0.01);
        // 31 seconds of looper time pass before the moved fix, and the test relies on this gap.
        AppHost.idleFor(Duration.ofSeconds(31));
        gps.simulateLocation(fix(moved));
        AppHost.idleUntil("the map following the device", () -> distance(main.gMap.getCameraPosition().target, moved) < 1e-6);
        assertEquals(MapHelper.LOCATION_STATE_LOCKED, main.mapHelper.LOCATION_STATE.get());

        // a second tap ends the lock: the map no longer follows
        main.binding.mapFooterButtons.fabLocation.performClick();
        // The lock ends on the click itself, with no idling in between.
        assertEquals(MapHelper.LOCATION_STATE_NOLOCK, main.mapHelper.LOCATION_STATE.get());
        // The same 31-second gap is kept, so only the ended lock can explain why the map stays
        // put.
        AppHost.idleFor(Duration.ofSeconds(31));
        gps.simulateLocation(fix(DEVICE));
        AppHost.idleOneSecond();
        // After the fix back at DEVICE, the camera must still sit at the moved point, 0.01 degrees
        // away.
        assertTrue(distance(main.gMap.getCameraPosition().target, moved) < 1e-6);
    }

    /**
     * Sets the provider, accuracy (5 m), wall time and elapsed-realtime nanos, which are the
     * fields Location.isComplete checks. The elapsed time comes from SystemClock, which
     * Robolectric controls.
     */
    private static Location fix(LatLng at) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at.latitude);
        l.setLongitude(at.longitude);
        l.setAccuracy(5f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /**
     * Returns null for a missing or empty polygon, so callers can test for null before measuring.
     * Otherwise it takes the plain mean of the points, reading x as latitude and y as longitude.
     * For example, (39.71, -105.03) and (39.72, -105.04) give (39.715, -105.035).
     */
    private static LatLng centre(SearchPolygon area) {
        if (area == null || area.points.isEmpty()) return null;
        double lat = 0, lng = 0;
        for (Point p : area.points) {
            lat += p.x;
            lng += p.y;
        }
        return new LatLng(lat / area.points.size(), lng / area.points.size());
    }

    /**
     * The larger of the two coordinate differences, in degrees. For example, (39.7145, -105.0345)
     * against (39.7245, -105.0245) gives max(0.01, 0.01) = 0.01.
     */
    private static double distance(LatLng a, LatLng b) {
        return Math.max(Math.abs(a.latitude - b.latitude), Math.abs(a.longitude - b.longitude));
    }
}
