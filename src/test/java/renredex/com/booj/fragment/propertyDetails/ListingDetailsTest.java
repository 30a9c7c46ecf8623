/*
 * Robolectric tests drive MainActivity against a stub server to check how a listing's bottom
 * callout first shows a card and then, once expanded, shows the details blocks loaded from the
 * server, including the monthly payment and its calculator dialog. Each test starts the activity
 * after the first search and opens a listing from the list tab or from a map marker. It then polls
 * the main looper through AppHost.idleUntil until the expected fragment or text appears. The
 * helpers at the end find the details container among the callout's child fragments, gather the
 * visible texts of a view tree, and recompute the expected payment from the stub data's terms,
 * formatted as US dollars.
 */
package renredex.com.booj.fragment.propertyDetails;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renredex.com.booj.AppHost.listingCallout;

/** A listing opened from the map or the list: its callout, the details the server sends and the mortgage block. */
@RunWith(RobolectricTestRunner.class)
public class ListingDetailsTest {
    /**
     * One stub server serves every test in the class, so each test sees the same listings and
     * details.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * A fresh instance of this rule wraps each test, while the class rule above wraps the whole
     * class once.
     */
    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void listRowOpensTheListingsDetailsFromTheServer() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        // The returned listing is the one the helper took as row 0, so its address and price must
        // appear on the card of the callout it opened.
        ClientListing opened = openFirstRow(main);

        List<String> card = texts(listingCallout(main).propertyFragment.getCardView());
        assertTrue(card.toString(), card.contains(opened.addressLineOne));
        assertTrue(card.toString(), card.contains(opened.listPrice));

        List<String> blocks = texts(detailsContainer(main).getView());
        ClientListing details = listingCallout(main).getViewModel().getClientListing();
        // texts() skips empty TextViews, so empty remarks would fail the next contains check
        // anyway; asserting non-empty first makes that failure show its real cause.
        assertFalse(details.details.remarks.isEmpty());
        assertTrue(blocks.toString(), blocks.contains(details.details.remarks));
        assertTrue(blocks.toString(), blocks.contains("Rooms") && blocks.contains("Living Room"));
        // the data's terms: 6.25% over 30 years, 20% down, 0.61% tax and 0.35% insurance a year
        assertTrue(blocks.toString(), blocks.contains(money(monthlyPayment(AppHost.priceOf(opened), 0.20, 0, 30)) + " per month"));
    }

    @Test
    public void calculatorAddsMortgageInsuranceBelowATwentyPercentDownPayment() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        ClientListing opened = openFirstRow(main);
        Fragment blocks = detailsContainer(main);
        // The customize button opens the calculator as a dialog fragment tagged
        // det_mortgage_calculator in the details container's child manager. It is added after the
        // click has returned, which is why the test waits for it.
        blocks.getView().findViewById(R.id.customize).performClick();
        AppHost.idleUntil("the calculator", () -> blocks.getChildFragmentManager().findFragmentByTag("det_mortgage_calculator") != null);
        DialogFragment calculator = (DialogFragment) blocks.getChildFragmentManager().findFragmentByTag("det_mortgage_calculator");

        TextView cost = calculator.getDialog().findViewById(R.id.costPerMonthTv);
        // Before any edit, the calculator shows the same payment as the details block: 20% down
        // and no mortgage insurance.
        assertEquals(money(monthlyPayment(AppHost.priceOf(opened), 0.20, 0, 30)) + " per month", cost.getText().toString());
        ((EditText) calculator.getDialog().findViewById(R.id.downPercent)).setText("10%");
        // The new down payment is applied through the update button. The wait below ends once the
        // shown text no longer starts with the old payment.
        calculator.getDialog().findViewById(R.id.buttonUpdate).performClick();
        AppHost.idleUntil("the new payment", () -> !cost.getText().toString().startsWith(money(monthlyPayment(AppHost.priceOf(opened), 0.20, 0, 30))));
        // at 90% of the price borrowed the data's mortgage insurance is 0.59% of the price a year
        assertEquals(money(monthlyPayment(AppHost.priceOf(opened), 0.10, 0.0059, 30)) + " per month", cost.getText().toString());

        // a shorter term: the payment over 15 years, with the data's 0.1% off the insurance for terms under 30 years
        Spinner term = calculator.getDialog().findViewById(R.id.term_value);
        // Item 2 of the term spinner is expected to be 15 years, as the next assertion checks. No
        // update click follows, so the selection by itself must change the payment.
        term.setSelection(2);
        AppHost.idleUntil("the 15-year payment", () -> !cost.getText().toString().startsWith(money(monthlyPayment(AppHost.priceOf(opened), 0.10, 0.0059, 30))));
        assertEquals("15 years", term.getSelectedItem().toString());
        assertEquals(money(monthlyPayment(AppHost.priceOf(opened), 0.10, 0.0049, 15)) + " per month", cost.getText().toString());

        // an extra amount a month is added to the payment
        ((EditText) calculator.getDialog().findViewById(R.id.extraValue)).setText("$100");
        // Unlike the term, the extra amount is applied through the update button again.
        calculator.getDialog().findViewById(R.id.buttonUpdate).performClick();
        AppHost.idleUntil("the payment with the extra", () -> !cost.getText().toString().startsWith(money(monthlyPayment(AppHost.priceOf(opened), 0.10, 0.0049, 15))));
        // The 100 is added to the unrounded payment before money() rounds it, so both sides round
        // the same sum.
        assertEquals(money(monthlyPayment(AppHost.priceOf(opened), 0.10, 0.0049, 15) + 100) + " per month", cost.getText().toString());
    }

    @Test
    public void markerTapShowsTheCardAndLoadsTheDetailsOnlyOnceExpanded() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        Marker marker = AppHost.tapAListingMarker(main);
        ClientListing shown = listingCallout(main).getClientListing();
        // The callout must show the listing under the tapped marker. Only the latitude is
        // compared, to within 1e-9 degrees.
        assertEquals(marker.getPosition().latitude, shown.latitude, 1e-9);
        assertTrue(texts(listingCallout(main).propertyFragment.getCardView()).contains(shown.addressLineOne));
        // A real pause followed by draining the main looper gives any load started by the marker
        // tap alone a chance to complete. The null check then shows the details are not loaded
        // until the card is tapped.
        sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detailsContainer(main));

        // a tap on the card expands the sheet, which asks the server for the details
        listingCallout(main).propertyFragment.getCardView().performClick();
        // texts() can only read the blocks once both the fragment and its view exist.
        AppHost.idleUntil("the details blocks", () -> detailsContainer(main) != null && detailsContainer(main).getView() != null);
        assertTrue(texts(detailsContainer(main).getView()).contains(listingCallout(main).getViewModel().getClientListing().details.remarks));
    }

    @Test
    public void closingTheSheetBeforeTheSimilarListingsMapIsReadyLeavesNoCallbackBehind() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        AppHost.tapAListingMarker(main);
        listingCallout(main).propertyFragment.getCardView().performClick();
        // the details load; the similar listings block asks for its map, which is handed over on the looper
        DetSimilarSoldListingsFragment similar;
        // Tasks run one at a time instead of idling the whole looper. This lets the loop stop as
        // soon as the similar-listings fragment has a view, before its map callback is delivered.
        // When the looper is empty, the short sleep lets background work post more tasks.
        while ((similar = AppHost.findAddedFragment(main.getSupportFragmentManager(), DetSimilarSoldListingsFragment.class)) == null
                || similar.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (shadowOf(Looper.getMainLooper()).isIdle()) sleep(10);
        }
        // The card's back button closes the sheet while the map request is still pending.
        listingCallout(main).propertyFragment.getCardView().findViewById(R.id.back_btn).performClick();
        // the sheet's removal may run before the map's callback, as it can on a device
        main.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs whatever the map request left queued after the sheet was removed. The test
        // passes only if that runs without an exception and no callout remains.
        assertNull(listingCallout(main));
    }

    @Test
    public void alertForAListingTheServerNoLongerHasLoadsNoDetails() {
        // a listing alert opens the map screen with the listing's id
        MainActivity main = AppHost.startMainFromListingAlert(999999);
        // The wait ends once loading has finished and the loader view is shown in the property
        // fragment, so the checks below run after the server has answered.
        AppHost.idleUntil("the callout", () -> listingCallout(main) != null && listingCallout(main).propertyFragment.isAdded()
                && !listingCallout(main).getViewModel().isLoading.get()
                && listingCallout(main).propertyFragment.getChildFragmentManager().findFragmentByTag("det_loaderview") != null);
        assertNull(detailsContainer(main));
        // When the server has no such listing, no details container is added and detailsLoaded
        // stays false.
        assertFalse(listingCallout(main).detailsLoaded);
    }

    /** Opens the list from the bottom bar and taps its first row, until the details blocks show. */
    private static ClientListing openFirstRow(MainActivity main) {
        // Selecting the list item of the bottom bar switches to the fragment tagged list. Its rows
        // fill in later, hence the wait.
        main.binding.bottomNavBar.setSelectedItemId(R.id.action_list);
        AppHost.idleUntil("the list rows", () -> rows(main) != null && rows(main).getChildCount() > 0);
        // The expected listing is the first value of the search handler's map. This relies on the
        // map's iteration order matching the order of the list rows.
        ClientListing first = new ArrayList<>(SearchHandler.getInstance().getListingsMap().values()).get(0);
        rows(main).getChildAt(0).performClick();
        // The helper returns only once the details blocks have a view, so callers can read them at
        // once.
        AppHost.idleUntil("the details blocks", () -> detailsContainer(main) != null && detailsContainer(main).getView() != null);
        return first;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    private static RecyclerView rows(MainActivity main) {
        Fragment list = main.getSupportFragmentManager().findFragmentByTag("list");
        // Returns null until the list fragment exists and has its view, so idleUntil predicates
        // can poll it without a NullPointerException.
        return list == null || list.getView() == null ? null : list.getView().findViewById(R.id.recyclerView);
    }

    private static Fragment detailsContainer(MainActivity main) {
        BottomFragmentCallout callout = listingCallout(main);
        // Returns null when there is no callout, or when its property fragment is absent or not
        // added. Polling before the sheet opens or after it closes therefore yields null instead
        // of throwing.
        if (callout == null || callout.propertyFragment == null || !callout.propertyFragment.isAdded()) return null;
        return callout.propertyFragment.getChildFragmentManager().findFragmentByTag("details_container");
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collectTexts(v, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        // Only shown, non-empty TextViews count, EditTexts and buttons included, collected
        // depth-first in child order. Text inside hidden blocks never matches a contains check.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    private static double monthlyPayment(long price, double down, double insuranceRate, int years) {
        double r = 0.0625 / 12, loan = price * (1 - down);
        // Computes the annuity payment at 0.0625/12 a month over 12 × years months. It adds the
        // tax share (rounded to whole dollars a year, then divided by 12), the yearly insurance
        // share and any mortgage insurance share. Example for a price of 100000 with 20% down over
        // 30 years: loan 80000, principal and interest about 492.57, tax 610/12 ≈ 50.83, insurance
        // 350/12 ≈ 29.17, total about 572.57.
        return loan * r / (1 - Math.pow(1 + r, -12 * years)) + Math.round(price * 0.0061) / 12.0 + price * 0.0035 / 12 + price * insuranceRate / 12;
    }

    private static String money(double amount) {
        // Formats as US currency with two decimals and thousands separators, such as $1,572.57.
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
