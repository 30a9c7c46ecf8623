/*
 * Robolectric tests of the map screen's filter bar against a stub server shared by the class, with
 * the default search reset around each test. startMain builds the main screen and waits for a
 * first search of more than one listing. The tests open either the filter form or the sort dialog
 * from the bar and wait for the new search. Every listing in SearchHandler is then checked against
 * the price range or the chosen price order, with prices read by AppHost.priceOf.
 */
package renredex.com.booj.activity;

import org.htmlunit.html.HtmlInput;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The filter form and the sort dialog, from the map screen's filter bar. */
@RunWith(RobolectricTestRunner.class)
public class FilterSortTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void filterFormAppliedFromItsToolbarRunsASearchWithinThePriceRange() throws Exception {
        MainActivity main = startMain();
        int unfiltered = SearchHandler.getInstance().getSizeOfListings();

        main.binding.filterOrderByBar.tvFilterText.performClick();
        ShadowActivity.IntentForResult form = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), form.intent.getComponent().getClassName());
        // The started request, with its intent and code, is what applyFilterForm later answers.
        assertEquals(911, form.requestCode);

        // the user fills the backend's filter form and taps the toolbar's Apply
        AppHost.applyFilterForm(main, form, page -> {
            ((HtmlInput) page.getElementByName("price_min")).setValue("400000");
            ((HtmlInput) page.getElementByName("price_max")).setValue("700000");
        });
        // Waits for the search after Apply to settle with listings found.
        AppHost.idleUntil("the filtered search", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && SearchHandler.getInstance().getSizeOfListings() > 0);

        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values()) {
            long price = AppHost.priceOf(l);
            // Both bounds are inclusive.
            assertTrue(l.listPrice, price >= 400000 && price <= 700000);
        }
        assertTrue(SearchHandler.getInstance().getSizeOfListings() < unfiltered);
        // The bar's text counts the two price fields set, formatted from tbfmt_filters with 2.
        assertEquals(main.getString(R.string.tbfmt_filters, 2), main.mapHelper.FILTER_TEXT.get());
    }

    @Test
    public void pickedSortOrderIsTheOrderTheServerAnswers() {
        MainActivity main = startMain();
        // the app's default order is the highest price first
        assertSorted(false);

        main.binding.filterOrderByBar.tvSortText.performClick();
        // The dialog's rows appear asynchronously; the row is found by its label.
        AppHost.idleUntil("the sort dialog", () -> AppHost.sortDialogRow(main, "Price (low to high)") != null);
        AppHost.sortDialogRow(main, "Price (low to high)").performClick();

        AppHost.idleUntil("the sorted search", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && SearchHandler.getInstance().getSizeOfListings() > 1);
        assertEquals("Price (low to high)", SearchHandler.getInstance().getCurrentSearchObject(main).getOrderByPretty());
        assertSorted(true);
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than one listing, so an order check compares at least one pair.
        AppHost.idleUntil("the first search", () -> SearchHandler.getInstance().getSizeOfListings() > 1
                && main.mapHelper.SEARCH_STATE.get() == 0);
        return main;
    }

    private static void assertSorted(boolean ascending) {
        List<Long> prices = new ArrayList<>();
        // Prices are read in the map's iteration order, so the check holds only if that order is
        // the order the listings arrived in.
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values()) prices.add(AppHost.priceOf(l));
        // Equal neighbours are allowed either way; a list of one or none passes.
        for (int i = 1; i < prices.size(); i++)
            assertTrue(prices.toString(), ascending ? prices.get(i - 1) <= prices.get(i) : prices.get(i - 1) >= prices.get(i));
    }
}
