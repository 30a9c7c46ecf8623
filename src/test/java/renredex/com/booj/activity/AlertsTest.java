/*
 * Robolectric tests of the alerts screens, run against the class-wide rule. Each test signs in a
 * fresh account and seeds favourites or a saved search through the account API. It then builds
 * each activity from the intent the app itself starts: openAlerts goes from MainActivity's drawer
 * to NotificationsActivity, and openSearchAlerts goes on to SavedSearchAlertsActivity. Screens are
 * read as the texts shown in their decor view, and server state is read back through
 * getNotifications, so each check compares what the UI shows or did with what the server holds.
 */
package renredex.com.booj.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.models.notifications.Notifications;
import renredex.com.booj.models.notifications.SavedSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alerts screen (drawer) with its favourites and saved-search tabs, and one saved search's alerts. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    /**
     * Listing id handed to makeFavoriteListing in favourite. The tests assert on the category name
     * and alert labels, never on this listing itself.
     */
    private static final int A_LISTING = 41001;

    /**
     * As a JUnit ClassRule this resource is set up once before the first test of the class and
     * torn down after the last, so both tests share it.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * As an instance Rule this wraps every test, so each test starts from the state it sets before
     * signIn creates a new account.
     */
    @Rule
    public final ExternalResource signedOut = AppHost.signedOutBeforeEachTest();

    @Test
    public void theAlertsScreenShowsTheFavouritesAndSavedSearchesOfTheServer() throws IOException {
        ActiveAccount account = signIn();
        favourite(account, "Dream homes");
        AppHost.saveSearchOnServer(account, "Near the park", "beds_min=2");

        NotificationsActivity alerts = openAlerts();
        // The category and the saved search come from two separate server records, so the wait
        // needs both names among the shown texts. Each call to texts also idles the looper 100 ms.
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
        AppHost.saveSearchOnServer(account, "Quiet streets", "beds_min=2");
        SavedSearchAlertsActivity screen = openSearchAlerts(openAlerts(), "Quiet streets");
        // The title must equal the tapped row's name, so the built screen is the one for the
        // search picked in openSearchAlerts.
        assertEquals("Quiet streets", screen.getSupportActionBar().getTitle().toString());

        // email alerts off
        View emailRow = rowWithText(screen, "Email");
        // The click goes to the emailCheck view inside the row, not the row itself. The wait then
        // polls the server until getIsEmailAlert turns false, so a toggle that only changes the
        // checkbox fails here.
        emailRow.findViewById(R.id.emailCheck).performClick();
        AppHost.idleUntil("email alerts off on the server", () -> !serverSearch(account).getIsEmailAlert());

        // email frequency weekly
        rowWithText(screen, "Email Frequency").performClick();
        // Gives the row's click time to show its dialog before getLatestDialog picks the most
        // recently shown one.
        AppHost.idleOneSecond();
        Dialog frequencies = ShadowDialog.getLatestDialog();
        AppHost.shownViewWithText(frequencies.getWindow().getDecorView(), "weekly").performClick();
        AppHost.idleUntil("weekly on the server", () -> "weekly".equals(serverSearch(account).getAlertFrequency()));
        AppHost.idleOneSecond();
        // After the pick, the dialog must have closed itself and the row must show the new value.
        assertFalse(frequencies.isShowing());
        assertTrue(texts(screen).contains("weekly"));
    }

    // ------------------------------------------------------------------ helpers

    /** The drawer's alerts item starts the alerts screen; that screen is built here. */
    private static NotificationsActivity openAlerts() {
        // setup() runs create, start and resume, so the drawer exists before its item is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.tapDrawerItemDrawingFrames(main, R.id.nav_notifications);
        // Robolectric records started activities instead of running them. The recorded intent is
        // checked for its target, then used to build the screen, so any extras the app put on it
        // reach the new activity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("alerts started", started);
        assertEquals(NotificationsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationsActivity.class, started).setup().get();
    }

    /** Taps the saved search on the alerts screen's second tab. */
    private static SavedSearchAlertsActivity openSearchAlerts(NotificationsActivity alerts, String name) {
        // The saved search is loaded from the server, so its row can only be tapped once its name
        // is among the shown texts.
        AppHost.idleUntil("the saved search listed", () -> texts(alerts).contains(name));
        rowWithText(alerts, name).performClick();
        Intent started = shadowOf(alerts).getNextStartedActivity();
        assertEquals(SavedSearchAlertsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SavedSearchAlertsActivity.class, started).setup().get();
    }

    private static ActiveAccount signIn() throws IOException {
        // System.nanoTime makes every registered address different, so repeated runs against the
        // shared server never hit an existing account.
        return AppHost.signIn(AppHost.registerAccount("alerts-" + System.nanoTime() + "@example.test", "pw", "Al", "Ertz"));
    }

    private static void favourite(ActiveAccount account, String category) throws IOException {
        // execute() runs the call synchronously. The body's success flag must be true, so a failed
        // favourite stops the test here rather than later on an empty tab.
        assertTrue(AppHost.accountApi().makeFavoriteListing(EntHelper.CLIENT.restKey, A_LISTING, account.id, category).execute().body().success);
    }

    private static SavedSearch serverSearch(ActiveAccount account) {
        try {
            Notifications n = AppHost.accountApi().getNotifications(EntHelper.CLIENT.restKey, account.id).execute().body();
            // Index 0 is the one search under test, since the only test that reads it saves
            // exactly one search.
            return n.getData().getSavedSearches().get(0);
        } catch (IOException e) {
            // Wrapping the checked IOException lets callers, including the conditions handed to
            // idleUntil, use this without a throws clause.
            throw new AssertionError(e);
        }
    }

    /** The shown texts of an activity's window. */
    private static List<String> texts(Activity activity) {
        // Runs the main looper's tasks due within the next 100 ms so posted UI updates appear
        // before reading. Each call advances Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppHost.shownTexts(activity.getWindow().getDecorView());
    }

    /** The row (the label's parent) that shows the text. */
    private static View rowWithText(Activity activity, String text) {
        View label = AppHost.shownViewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, label);
        // The click handling is expected on the label's parent. The cast assumes that parent is a
        // View.
        return (View) label.getParent();
    }
}
