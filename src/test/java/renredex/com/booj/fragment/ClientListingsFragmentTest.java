/*
 * Drives the listings list opened from the bottom bar against the results held by the
 * SearchHandler singleton after AppHost's first search. Each test starts the main activity, opens
 * the list through openList and waits until rows are laid out. The first test compares the row
 * count and the first address with the search results. The second scrolls half a screen at a time
 * and checks every row's callout cells against its listing. The third applies a filter that
 * matches nothing and expects an empty, hidden list with a "No listings found" message.
 */
package renredex.com.booj.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClientListingsFragmentTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void listButtonShowsTheServersListingsAsRows() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        ClientListingsFragment list = openList(main);
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // The count is read from the adapter, not from laid-out children, so it holds before any
        // row is drawn.
        assertEquals(SearchHandler.getInstance().getSizeOfListings(), rows.getAdapter().getItemCount());
        AppHost.idleUntil("rows laid out", () -> rows.getChildCount() > 0);

        // The first row is paired with the first value of getListingsMap. That only lines up if
        // the map iterates in the adapter's order.
        ClientListing first = new ArrayList<>(SearchHandler.getInstance().getListingsMap().values()).get(0);
        TextView address = rows.getChildAt(0).findViewById(R.id.tvAddress1);
        assertNotNull(address);
        assertEquals(first.addressLineOne, address.getText().toString());
        assertTrue(list.getView().findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void everyRowShowsItsOwnListingsCellsAsTheListScrolls() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        RecyclerView rows = openList(main).getView().findViewById(R.id.recyclerView);
        AppHost.idleUntil("rows laid out", () -> rows.getChildCount() > 0);
        // The last adapter position; the loop below ends once the row at this position has been
        // seen on screen.
        int last = rows.getAdapter().getItemCount() - 1;
        Set<Integer> checked = new HashSet<>();
        // Each pass checks only the rows currently attached. Scrolling half a view height per step
        // makes consecutive passes overlap, so no position is skipped. With 10 items, for example,
        // the loop stops in the pass where position 9 is laid out.
        while (!checked.contains(last)) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                int position = rows.getChildAdapterPosition(row);
                // getItemId is used as the listing id for SearchHandler.getListing, and the int
                // cast assumes ids fit in an int.
                ClientListing listing = SearchHandler.getInstance().getListing((int) rows.getAdapter().getItemId(position));
                List<String> expected = new ArrayList<>();
                // Expected texts are the "value" strings of calloutFields in order, and the row's
                // cells must show the same texts in the same order and number.
                for (JsonElement cell : listing.calloutFields) expected.add(cell.getAsJsonObject().get("value").getAsString());
                List<String> shown = new ArrayList<>();
                ViewGroup cells = row.findViewById(R.id.layoutCalloutCells);
                for (int c = 0; c < cells.getChildCount(); c++) shown.add(((TextView) cells.getChildAt(c).findViewById(R.id.tvValueText)).getText().toString());
                assertEquals("row " + position, expected, shown);
                checked.add(position);
            }
            // A one-second idle after each scroll lets recycled rows rebind before the next pass
            // reads them.
            rows.scrollBy(0, rows.getHeight() / 2);
            AppHost.idleOneSecond();
        }
        // Every position from 0 to last must be in the set: 25 listings give 25 entries.
        assertEquals(last + 1, checked.size());
    }

    @Test
    public void openListFollowsASearchThatFindsNothing() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        ClientListingsFragment list = openList(main);

        // A minimum price high enough that the search returns no listings.
        main.filteringDone("?price_min=99000000", "Price from $99,000,000");
        // The wait ends when SEARCH_STATE reads 0, which the test treats as the search having
        // finished.
        AppHost.idleUntil("the new search", () -> main.mapHelper.SEARCH_STATE.get() == 0);

        assertEquals(0, ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With zero items the RecyclerView itself is hidden, and the empty message shows in its
        // place.
        assertFalse(list.getView().findViewById(R.id.recyclerView).isShown());
        assertTrue(AppHost.shownTexts(list.getView()).contains("No listings found"));
    }

    /** The bottom bar's list item, as the user taps it. */
    private static ClientListingsFragment openList(MainActivity main) {
        // Setting the selected item id goes through the bottom bar's selection handling, as a tap
        // would.
        main.binding.bottomNavBar.setSelectedItemId(R.id.action_list);
        // Both checks are needed, because the fragment can be findable by tag before its view
        // exists, and callers read rows from that view.
        AppHost.idleUntil("the list", () -> main.getSupportFragmentManager().findFragmentByTag("list") != null
                && main.getSupportFragmentManager().findFragmentByTag("list").getView() != null);
        return (ClientListingsFragment) main.getSupportFragmentManager().findFragmentByTag("list");
    }
}
