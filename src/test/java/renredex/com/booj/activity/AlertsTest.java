package renredex.com.booj.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.models.notifications.Notifications;
import renredex.com.booj.models.notifications.SavedSearch;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alerts screen (drawer) with its favourites and saved-search tabs, and one saved search's alerts. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    private static final int A_LISTING = 41001;

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Before
    public void signedOut() {
        ActiveAccountManager.getInstance().clearAccount(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theAlertsScreenShowsTheFavouritesAndSavedSearchesOfTheServer() throws IOException {
        ActiveAccount account = signIn();
        favourite(account, "Dream homes");
        save(account, "Near the park");

        NotificationsActivity alerts = openAlerts();
        AppHost.idleUntil("both tabs filled", () -> texts(alerts).contains("Near the park") && texts(alerts).contains("Dream homes"));
        List<String> shown = texts(alerts);
        // the favourites category with its alert kinds and frequencies
        assertTrue(shown.contains("Price changed"));
        assertTrue(shown.contains("Email Frequency"));
        // the saved search with its alert channel and frequency
        assertTrue(shown.contains("Daily Email"));
    }

    @Test
    public void aSavedSearchsAlertsAreToggledAndUpdatedOnTheServer() throws IOException {
        ActiveAccount account = signIn();
        save(account, "Quiet streets");
        SavedSearchAlertsActivity screen = openSearchAlerts(openAlerts(), "Quiet streets");
        assertEquals("Quiet streets", screen.getSupportActionBar().getTitle().toString());

        // email alerts off
        View emailRow = rowWithText(screen, "Email");
        emailRow.findViewById(R.id.emailCheck).performClick();
        AppHost.idleUntil("email alerts off on the server", () -> !serverSearch(account).getIsEmailAlert());

        // email frequency weekly
        rowWithText(screen, "Email Frequency").performClick();
        idle();
        Dialog frequencies = ShadowDialog.getLatestDialog();
        viewWithText(frequencies.getWindow().getDecorView(), "weekly").performClick();
        AppHost.idleUntil("weekly on the server", () -> "weekly".equals(serverSearch(account).getAlertFrequency()));
        idle();
        assertFalse(frequencies.isShowing());
        assertTrue(texts(screen).contains("weekly"));
    }

    // ------------------------------------------------------------------ helpers

    /** The drawer's alerts item starts the alerts screen; that screen is built here. */
    private static NotificationsActivity openAlerts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        frames(main);
        nav.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        frames(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("alerts started", started);
        assertEquals(NotificationsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationsActivity.class, started).setup().get();
    }

    /** Taps the saved search on the alerts screen's second tab. */
    private static SavedSearchAlertsActivity openSearchAlerts(NotificationsActivity alerts, String name) {
        AppHost.idleUntil("the saved search listed", () -> texts(alerts).contains(name));
        rowWithText(alerts, name).performClick();
        Intent started = shadowOf(alerts).getNextStartedActivity();
        assertEquals(SavedSearchAlertsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SavedSearchAlertsActivity.class, started).setup().get();
    }

    private static ActiveAccount signIn() throws IOException {
        Map<String, String> form = new HashMap<>();
        form.put("email_confirm", "alerts-" + System.nanoTime() + "@example.test");
        form.put("password", "pw");
        form.put("password2", "pw");
        form.put("first_name", "Al");
        form.put("last_name", "Ertz");
        ActiveAccount account = api().register(EntHelper.CLIENT.restKey, form).execute().body();
        ActiveAccountManager.getInstance().setActiveAccount(RuntimeEnvironment.getApplication(), account);
        return account;
    }

    private static void save(ActiveAccount account, String name) throws IOException {
        String url = EntHelper.CLIENT.baseUrl + "/rest.php/mobile/account/savedSearch?beds_min=2";
        assertTrue(api().saveSearchWithUrl(url, EntHelper.CLIENT.restKey, account.id, name).execute().body().success);
    }

    private static void favourite(ActiveAccount account, String category) throws IOException {
        assertTrue(api().makeFavoriteListing(EntHelper.CLIENT.restKey, A_LISTING, account.id, category).execute().body().success);
    }

    private static SavedSearch serverSearch(ActiveAccount account) {
        try {
            Notifications n = api().getNotifications(EntHelper.CLIENT.restKey, account.id).execute().body();
            return n.getData().getSavedSearches().get(0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static AccountWebInterface api() {
        return Gen.getRetrofit().create(AccountWebInterface.class);
    }

    /** The shown texts of an activity's window. */
    private static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (the label's parent) that shows the text. */
    private static View rowWithText(Activity activity, String text) {
        View label = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, label);
        return (View) label.getParent();
    }

    /** The drawer slides as its window draws frames, which Robolectric does not do by itself. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Other test runs on this machine may hold the server's fixed port for a while. */
}
