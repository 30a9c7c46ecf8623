/*
 * Drives the app's launch path under Robolectric against the class-wide stub server. It covers the
 * splash screen, the terms-of-use step on a first launch, the hand-off to MainActivity, and the
 * map markers that the server's listings produce. The second test shows that agreeing once is
 * remembered, so a later splash skips the terms and moves straight on to the map.
 */
package renredex.com.booj.activity;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A JUnit class rule runs once around the whole class, so every test here shares the same stub
     * server.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void splashLeadsToTheMapWithTheServersListings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // first launch: the terms of use come first
        assertNotNull(splash.findViewById(R.id.tv_TOUSplashMessage));
        AppHost.agreeToTerms(splash);
        // Advancing the main looper's clock by two seconds runs whatever the splash posted with a
        // delay after agreement, so the next started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // A one-element array lets the map callback's lambda hand back its GoogleMap, since a
        // captured local variable must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers the map later, so this polls until the map exists and carries at
        // least one marker from the server's listings.
        AppHost.idleUntil("listings on the map", () -> map[0] != null && !map[0].getMarkers().isEmpty());
    }

    @Test
    public void termsAreAskedOnlyOnTheFirstLaunch() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.agreeToTerms(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The second splash is built in the same test, so it sees the agreement the first one
        // stored.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(second.findViewById(R.id.tv_TOUSplashMessage) != null);
        // idle() runs only work that is already due, without moving the clock, so here
        // MainActivity is started with no two-second wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
