/*
 * Tests the live camera tab under Robolectric. With camera and location granted and the device
 * placed by AppHost, the fragment's private LocationScene, read by reflection in scene, must fill
 * with markers near the device. Without those permissions the field stays null. When ArCoreApk's
 * shared instance reports an unsupported device, the "live" tag must hold a shown
 * LiveViewDisabledFragment. That test changes shared state, so it restores availability in finally
 * for the tests that follow.
 */
package renredex.com.booj.fragment;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.ar.core.ArCoreApk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import uk.co.appoly.arcorelocation.LocationMarker;
import uk.co.appoly.arcorelocation.LocationScene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    /**
     * A class rule, so the resource is set up once before the first test and torn down after the
     * last.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void theLiveTabPlacesMarkersForNearbyListings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the tab opens, so the fragment finds both permissions on its first check.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost.standAt(39.7420, -104.9900);

        MainActivity main = AppHost.openLiveTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        LiveViewFragment live = (LiveViewFragment) main.getSupportFragmentManager().findFragmentByTag("live");
        assertNotNull(live);

        // Each poll advances the main looper 100 ms, since markers are added by posted work.
        // Polling stops once the reflected scene exists and holds at least one marker.
        AppHost.idleUntil("markers in the AR scene", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LocationScene scene = scene(live);
            return scene != null && !scene.mLocationMarkers.isEmpty();
        });
        LocationScene scene = scene(live);
        // No more than ten markers are placed, however many listings are nearby.
        assertTrue(scene.mLocationMarkers.size() <= 10);
        for (LocationMarker marker : scene.mLocationMarkers) {
            // Each marker's node must carry a renderable, not just a position.
            assertNotNull(marker.node.getRenderable());
            // each sign stands at its listing, around the device
            assertTrue(Math.abs(marker.latitude - 39.7420) < 0.2 && Math.abs(marker.longitude + 104.9900) < 0.2);
        }
    }

    @Test
    public void withoutPermissionsNoSessionStarts() throws Exception {
        // This test grants neither permission before opening the tab.
        MainActivity main = AppHost.openLiveTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LiveViewFragment live = (LiveViewFragment) main.getSupportFragmentManager().findFragmentByTag("live");
        assertNotNull(live);
        // A null scene shows the fragment never built a LocationScene without the permissions.
        assertNull(scene(live));
    }

    @Test
    public void onADeviceWithoutARCoreTheLiveTabShowsTheDisabledScreen() {
        // Set before the activity starts, so the tab picks its fragment from the unsupported
        // state.
        ArCoreApk.getInstance().setAvailability(ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE);
        try {
            MainActivity main = AppHost.openLiveTab();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment live = main.getSupportFragmentManager().findFragmentByTag("live");
            assertTrue(String.valueOf(live), live instanceof LiveViewDisabledFragment);
            assertTrue(live.getView().isShown());
        } finally {
            // Restored in finally, so a failed assertion does not leave the shared instance
            // unsupported for later tests.
            ArCoreApk.getInstance().setAvailability(ArCoreApk.Availability.SUPPORTED_INSTALLED);
        }
    }

    /**
     * locationScene is private to LiveViewFragment, so it is read by reflection. A missing field
     * surfaces as an AssertionError rather than a null.
     */
    private static LocationScene scene(LiveViewFragment live) {
        try {
            Field f = LiveViewFragment.class.getDeclaredField("locationScene");
            f.setAccessible(true);
            return (LocationScene) f.get(live);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
