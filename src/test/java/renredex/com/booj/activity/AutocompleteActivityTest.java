/*
 * Robolectric tests of the search screen's suggestions. Text is typed into AutocompleteFragment's
 * box and server matches are awaited in its RecyclerView. A row is then tapped and the activity's
 * result is passed back to MainActivity, after which the SearchHandler listings and the main
 * search box are checked. openSearch and typeAndWaitForMatches carry the shared steps, and titles
 * only formats the laid-out row titles for failure messages.
 */
package renredex.com.booj.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.fragment.AutocompleteFragment;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutocompleteActivityTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void typedZipShowsTheServersMatchesAndThePickedOneIsSearched() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        ShadowActivity.IntentForResult open = openSearch(main);
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, open.intent).setup().get();

        // The typed text is a prefix, so more than one zip is expected, and both 80992 and 80994
        // must be offered.
        RecyclerView rows = typeAndWaitForMatches(search, "8099");
        View zipRow = AppHost.autocompleteRowWithTitle(rows, "80992");
        assertNotNull("no 80992 among " + titles(rows), zipRow);
        assertNotNull(AppHost.autocompleteRowWithTitle(rows, "80994"));

        zipRow.performClick();
        // Tapping a row finishes the search activity with RESULT_OK at once. The result stays on
        // its shadow until it is fed to MainActivity by hand.
        assertTrue(search.isFinishing());
        ShadowActivity result = shadowOf(search);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(main).receiveResult(open.intent, result.getResultCode(), result.getResultIntent());

        // Every listing must carry zip 80992, so listings from the other matching zip or from the
        // earlier search fail the condition.
        AppHost.idleUntil("a search of zip 80992", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && SearchHandler.getInstance().getSizeOfListings() > 0
                && SearchHandler.getInstance().getListingsMap().values().stream().allMatch(l -> "80992".equals(l.zipCode)));
        assertEquals("80992", main.binding.toolbarMain.searchTv.getText().toString());
    }

    @Test
    public void pickedCityIsSearchedAndNamedInTheSearchBox() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        ShadowActivity.IntentForResult open = openSearch(main);
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, open.intent).setup().get();

        RecyclerView rows = typeAndWaitForMatches(search, "Alden");
        View cityRow = AppHost.autocompleteRowWithTitle(rows, "ALDENBROOK, CO");
        assertNotNull("no city among " + titles(rows), cityRow);
        cityRow.performClick();
        ShadowActivity result = shadowOf(search);
        shadowOf(main).receiveResult(open.intent, result.getResultCode(), result.getResultIntent());

        AppHost.idleUntil("a search of the city", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && SearchHandler.getInstance().getSizeOfListings() > 0);
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values())
            assertTrue(l.addressLineTwo, l.addressLineTwo.startsWith("Aldenbrook,"));
        // The suggestion's title was upper case, but the box must show the city in mixed case, and
        // the clear button must be shown once a search is named.
        assertEquals("Aldenbrook, CO", main.binding.toolbarMain.searchTv.getText().toString());
        assertEquals(View.VISIBLE, main.binding.toolbarMain.removeSearchBtn.getVisibility());
    }

    private static ShadowActivity.IntentForResult openSearch(MainActivity main) {
        main.binding.toolbarMain.searchTv.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), open.intent.getComponent().getClassName());
        // The tests feed the result back with this same intent, and the request code it was
        // started with is pinned at 17.
        assertEquals(17, open.requestCode);
        return open;
    }

    private static RecyclerView typeAndWaitForMatches(AutocompleteActivity search, String typed) {
        AutocompleteFragment fragment = (AutocompleteFragment) search.getSupportFragmentManager().findFragmentById(R.id.frag_autocomplete);
        fragment.binding.toolbarAutocomplete.searchEt.setText(typed);
        // the fragment waits for a quiet spell in typing before it asks the server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView rows = fragment.binding.recyclerView;
        // Both checks are needed: rows are later looked up among the RecyclerView's child views,
        // which exist only once the adapter has left its empty state and rows are laid out.
        AppHost.idleUntil("matches from the server", () -> !fragment.binding.getViewModel().adapter.isEmptyState && rows.getChildCount() > 0);
        return rows;
    }

    private static String titles(RecyclerView rows) {
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are visited, so off-screen matches are missing from the message,
        // and children without a title view are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tvRecentSearchTitle);
            if (t != null) sb.append('[').append(t.getText()).append(']');
        }
        return sb.toString();
    }
}
