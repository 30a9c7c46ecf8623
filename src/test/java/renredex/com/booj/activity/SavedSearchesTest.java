/*
 * Robolectric tests for saved searches. They cover saving the filtered search of MainActivity
 * under a name, running a saved search, editing its filters through the web filter form, deleting
 * it, a save the server refuses, and a save tried while signed out. Most tests sign in a freshly
 * registered account and then read its searches back from the stub server, keyed by id.
 * SavedSearchesActivity is started for a result, so the tests build it from the recorded intent
 * and hand its result code back to MainActivity themselves. The instance rule signs out before
 * each test.
 */
package renredex.com.booj.activity;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.htmlunit.html.HtmlInput;
import org.junit.Rule;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;
import search.SearchObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saving the map's search by name, listing saved searches, running one and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest {
    /**
     * Counts sign-ins within this class's run, and together with nanoTime it keeps each registered
     * email distinct.
     */
    private static int accounts;

    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource signedOut = AppHost.signedOutBeforeEachTest();

    @Test
    public void aSavedSearchIsStoredListedAndRunWithItsFilters() throws IOException {
        ActiveAccount account = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil("first listings", () -> SearchHandler.getInstance().hasListings());
        // The filter query and its label go straight to filteringDone, without opening the filter
        // form.
        main.filteringDone("?beds_min=3", "3+ Beds");
        // allHaveBeds is false while there are no listings, so this only passes on a loaded,
        // filtered result.
        AppHost.idleUntil("3+ bed listings", () -> allHaveBeds(3));

        main.findViewById(R.id.tvSaveSearch).performClick();
        AppHost.idleOneSecond();
        // The name dialog is reached through the fragment tagged "d_textentry" and cast to
        // AlertDialog.
        AlertDialog nameDialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("d_textentry")).getDialog();
        ((EditText) nameDialog.findViewById(R.id.et_TextEntry)).setText("Roomy homes");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idleUntil("the search on the server", () -> serverSearches(account).size() == 1);
        SearchObject stored = serverSearches(account).values().iterator().next();
        assertEquals("Roomy homes", stored.getSearchName());
        // Filter values are stored as strings keyed by their form field name.
        assertEquals("3", stored.webFormFilterMap.get("beds_min"));

        // filters cleared, then the saved search brings them back
        main.filteringDone(null, null);
        // Passing needs at least one listing with fewer than 3 beds, which shows the filter really
        // cleared.
        AppHost.idleUntil("listings of any size", () -> SearchHandler.getInstance().hasListings() && !allHaveBeds(3));
        SavedSearchesActivity list = openSavedSearches(main);
        View row = rowNamed(list, "Roomy homes");
        ((View) row.findViewById(R.id.textView).getParent()).performClick();
        // The saved-searches screen finishes as soon as a search is chosen.
        assertTrue(list.isFinishing());
        // The result goes back by hand: MainActivity's recorded start intent, the list's result
        // code and no data. openSavedSearches only peeked at that intent, so it is still there to
        // take.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(list).getResultCode(), null);
        AppHost.idleOneSecond();

        // The filter label shows exactly one filter again, the restored beds_min.
        assertEquals("Filters (1)", ((TextView) main.findViewById(R.id.tv_FilterText)).getText().toString());
        AppHost.idleUntil("the saved search's listings", () -> allHaveBeds(3));
    }

    @Test
    public void aSavedSearchsFiltersEditedInTheFormAreStoredAndShown() throws Exception {
        ActiveAccount account = signIn();
        // The search is stored directly on the server before the main screen starts.
        AppHost.saveSearchOnServer(account, "Starter homes", "beds_min=2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SavedSearchesActivity list = openSavedSearches(main);
        View row = rowNamed(list, "Starter homes");

        row.findViewById(R.id.tv_EditFilters).performClick();
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        // The form page's beds_min field must already show the stored "2" before price_max is set.
        AppHost.applyFilterForm(list, form, page -> {
            assertEquals("2", ((HtmlInput) page.getElementByName("beds_min")).getValue());
            ((HtmlInput) page.getElementByName("price_max")).setValue("500000");
        });

        // The name and beds_min must survive the edit, with only price_max added.
        AppHost.idleUntil("the new filters on the server", () -> "500000".equals(serverSearches(account).values().iterator().next().webFormFilterMap.get("price_max")));
        SearchObject stored = serverSearches(account).values().iterator().next();
        assertEquals("Starter homes", stored.getSearchName());
        assertEquals("2", stored.webFormFilterMap.get("beds_min"));
        // The confirmation text must be shown somewhere in the list activity's window.
        AppHost.idleUntil("the update shown", () -> AppHost.shownViewWithText(list.getWindow().getDecorView(), "Updated search criteria") != null);
    }

    @Test
    public void deletingASavedSearchRemovesItFromTheListAndTheServer() throws IOException {
        ActiveAccount account = signIn();
        AppHost.saveSearchOnServer(account, "Old idea", "beds_min=2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SavedSearchesActivity list = openSavedSearches(main);
        View row = rowNamed(list, "Old idea");

        // Edit mode must be on before the row's check box can be ticked.
        shadowOf(list).clickMenuItem(R.id.action_edit);
        AppHost.idleOneSecond();
        row.findViewById(R.id.iv_Check).performClick();
        AppHost.idleOneSecond();
        list.findViewById(R.id.fab).performClick();
        AppHost.idleOneSecond();
        // This prompt is in the activity's fragment manager, unlike the prompt MyPlacesTest finds
        // in a child manager.
        DialogFragment prompt = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("d_prompt");
        prompt.getDialog().findViewById(R.id.btnOk).performClick();

        AppHost.idleUntil("the search gone from the server", () -> serverSearches(account).isEmpty());
        AppHost.idleOneSecond();
        RecyclerView rows = list.findViewById(R.id.lv_master);
        // The list must be empty in the view too, not only on the server.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSaveTheServerRefusesIsReportedAsNotSaved() {
        // This account is set on the manager directly, never registered, and the test expects the
        // save to fail with a message.
        ActiveAccount unknownToTheServer = new ActiveAccount();
        unknownToTheServer.id = 987654;
        ActiveAccountManager.getInstance().setActiveAccount(RuntimeEnvironment.getApplication(), unknownToTheServer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil("first listings", () -> SearchHandler.getInstance().hasListings());

        main.findViewById(R.id.tvSaveSearch).performClick();
        AppHost.idleOneSecond();
        AlertDialog nameDialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("d_textentry")).getDialog();
        ((EditText) nameDialog.findViewById(R.id.et_TextEntry)).setText("Lost");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppHost.idleUntil("the refusal shown", () -> AppHost.shownViewWithText(main.getWindow().getDecorView(), "Could not save search") != null);
    }

    @Test
    public void savingWhileSignedOutAsksToSignInFirst() {
        // The Facebook init provider is installed before the activity starts, because this
        // signed-out path opens the sign-in dialog.
        AppHost.installFacebookInitProvider();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvSaveSearch).performClick();
        AppHost.idleOneSecond();
        // Signed out, the name dialog never opens and the sign-in dialog is shown instead.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("d_textentry"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("d_login"));
    }

    // ------------------------------------------------------------------ helpers

    /** A new account on the server, signed in as the sign-in dialog does on success. */
    private static ActiveAccount signIn() throws IOException {
        // Pre-increment makes the first account "saver1".
        return AppHost.signIn(AppHost.registerAccount("saver" + (++accounts) + "-" + System.nanoTime() + "@example.test", "pw", "Sam", "Saver"));
    }

    private static LinkedHashMap<Long, SearchObject> serverSearches(ActiveAccount account) {
        // IOException is wrapped in AssertionError, so this has no throws clause and can be called
        // from the idleUntil conditions.
        try {
            return AppHost.accountApi().getSavedSearchObjects(EntHelper.CLIENT.restKey, account.id).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean allHaveBeds(int min) {
        // Returns false when there are no listings, so an empty result never counts as a match.
        if (!SearchHandler.getInstance().hasListings()) {
            return false;
        }
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values()) {
            // bedrooms is a String and is parsed on each check, so a non-numeric value would throw
            // NumberFormatException.
            if (Integer.parseInt(l.bedrooms) < min) {
                return false;
            }
        }
        return true;
    }

    /** The drawer's saved-searches item starts the saved searches screen; that screen is built here. */
    private static SavedSearchesActivity openSavedSearches(MainActivity main) {
        AppHost.tapDrawerItemDrawingFrames(main, R.id.nav_savedsearches);
        // peek leaves the recorded start in place for a later getNextStartedActivityForResult.
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertNotNull("saved searches started", started);
        assertEquals(SavedSearchesActivity.class.getName(), started.intent.getComponent().getClassName());
        // The activity is built from the intent MainActivity started, so it receives the same
        // extras.
        return Robolectric.buildActivity(SavedSearchesActivity.class, started.intent).setup().get();
    }

    /** Waits out the list's loading time and returns the row showing the name. */
    private static View rowNamed(SavedSearchesActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.lv_master);
        AppHost.idleUntil("the saved search listed", () -> {
            // Each check idles 500 ms of looper time first, which gives the list time to load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // The row must be shown as well as match by text.
                if (name.contentEquals(((TextView) row.findViewById(R.id.textView)).getText()) && row.isShown()) {
                    return true;
                }
            }
            return false;
        });
        // This loop has no upper bound and relies on the wait above having seen a matching row.
        // Unlike the wait, it does not check isShown.
        for (int i = 0; ; i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.textView)).getText())) {
                return row;
            }
        }
    }
}
