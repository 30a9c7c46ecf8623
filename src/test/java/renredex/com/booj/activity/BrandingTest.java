/*
 * Robolectric tests of links that brand the app to an agent. launchSplash wraps a link in an
 * ACTION_VIEW intent and passes it through AppHost.passSplash, which returns the next intent. The
 * tests read the rebrand code carried to MainActivity, and the first test follows it on to
 * BrandingActivity. Branding lives on the ActiveAccountManager singleton, so unbrand clears it
 * after each test to keep one test's agent out of the next.
 */
package renredex.com.booj.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.brokers.Broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandingTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @After
    public void unbrand() {
        // Saving a null broker removes the branding, including the one the second test stores up
        // front.
        ActiveAccountManager.getInstance().saveBrandedBroker(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void anAgentsLinkBrandsTheAppToThatAgent() {
        Intent next = launchSplash("http://127.0.0.1:8731/go_mobile/317555?code=priyahallorann");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The link's code query parameter must reach MainActivity as the rebrand_code extra.
        assertEquals("priyahallorann", next.getStringExtra("rebrand_code"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity may start several activities for result, so startedForResult drains them
        // until the branding one appears.
        Intent branding = startedForResult(main, BrandingActivity.class);
        assertEquals("priyahallorann", branding.getStringExtra("broker_rebrand"));

        BrandingActivity brand = Robolectric.buildActivity(BrandingActivity.class, branding).setup().get();
        AppHost.idleUntil("the agent shown", () -> ActiveAccountManager.getInstance().isBrandedApp());
        // After branding is set, idle() runs the remaining posted work so the agent's name and the
        // hidden loading frame are drawn before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("priyahallorann", ActiveAccountManager.getInstance().getAgentObservable().get().rebrand);
        assertTrue(((TextView) brand.findViewById(R.id.tvAgentName)).getText().toString().contains("Priya Hallorann"));
        assertEquals(View.GONE, brand.findViewById(R.id.frameLoading).getVisibility());
        assertFalse(brand.isFinishing());
    }

    @Test
    public void aLinkForTheAgentTheAppIsBrandedToIsDropped() {
        Broker current = new Broker();
        current.rebrand = "danawhitfield";
        // Brands the app up front with the same code the link carries, so the link must pass
        // through without a rebrand_code extra.
        ActiveAccountManager.getInstance().saveBrandedBroker(RuntimeEnvironment.getApplication(), current);

        Intent next = launchSplash("http://127.0.0.1:8731/go_mobile/319793?code=danawhitfield");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("rebrand_code"));
    }

    private static Intent startedForResult(Activity from, Class<?> wanted) {
        ShadowActivity.IntentForResult started;
        // Each call removes the intent it returns, so skipped intents are consumed. A null return
        // means none are left, which ends the loop in the AssertionError.
        while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
            // Intents with no component, such as implicit ones, are skipped rather than compared.
            if (started.intent.getComponent() != null && wanted.getName().equals(started.intent.getComponent().getClassName())) {
                return started.intent;
            }
        }
        throw new AssertionError(wanted.getSimpleName() + " was not started");
    }

    private static Intent launchSplash(String link) {
        return AppHost.passSplash(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
