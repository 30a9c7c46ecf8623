/*
 * Opens listing 41113's details from a listing alert and checks the blocks fed by the server's
 * details. These are the school district with its three schools, the open house row and its
 * calendar intent, the similar and sold tabs, and the proximity and weather area stats.
 * openDetails waits until the similar and sold block has a view, and block finds an added fragment
 * by class. pageShown reads the URL of the "d_remarks" web dialog a tap opened and then dismisses
 * it, so the next tap's dialog is the one found. allText flattens a view tree's visible texts into
 * one newline-joined string, which most assertions compare against.
 */
package renredex.com.booj.fragment.propertyDetails;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The details blocks the server's listing details feed beyond description, rooms and mortgage:
 * schools, open houses, similar and sold listings, and the area stats (proximity and weather).
 * Listing 41113 of the stand-in data (a townhouse in Foxglove Park, south school district, one
 * open house) has them all.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsBlocksTest {
    /**
     * The listing every test opens.
     */
    private static final int LISTING = 41113;

    /**
     * A class rule, so the resource is set up once before the first test and torn down after the
     * last.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void schoolsBlockListsTheNearestSchoolsAndLinksToTheDistrictAndSchoolPages() {
        MainActivity main = openDetails(LISTING);
        Fragment schoolsBlock = block(main, DetSchoolsFragment.class);
        View block = schoolsBlock.getView();
        assertEquals("Aldenbrook South School District", ((TextView) block.findViewById(R.id.school_district_header)).getText().toString());
        RecyclerView schools = block.findViewById(R.id.schoolsRV);
        // the district's three schools nearest the listing, nearest first, rated in percent
        assertEquals("60%\nTamsin Elementary\nGrades K-5\n", allText(schools.getChildAt(0)));
        // The middle row is the middle school; its id, 9202, appears in the school page URL
        // checked below.
        assertEquals("80%\nSouthvale Middle School\nGrades 6-8\n", allText(schools.getChildAt(1)));
        assertEquals("90%\nQuarry Hill Elementary\nGrades K-5\n", allText(schools.getChildAt(2)));

        // The district page opens in the block's parent fragment manager, while a school's page
        // opens in the block's child manager. So each pageShown call must be given the matching
        // manager.
        block.findViewById(R.id.school_district_info).performClick();
        // the district page opens beside the block, a school's page inside it
        assertEquals(EntHelper.CLIENT.baseUrl + "/schools/district/502", pageShown(schoolsBlock.getFragmentManager()));
        schools.getChildAt(1).findViewById(R.id.info_container).performClick();
        assertEquals(EntHelper.CLIENT.baseUrl + "/schools/9202",
                pageShown(schoolsBlock.getChildFragmentManager()));
    }

    @Test
    public void openHouseBlockShowsTheDateAndOpensTheCalendarAtItsStart() {
        MainActivity main = openDetails(LISTING);
        View block = block(main, DetOpenHousesFragment.class).getView();
        RecyclerView rows = block.findViewById(R.id.open_houses_rv);
        // Exactly one open house row.
        assertEquals(1, rows.getAdapter().getItemCount());
        // allText adds a '\n' after each shown text, so the expected string ends with one.
        assertEquals("Sun, Dec 20\n1:00 PM - 3:00 PM\n", allText(rows.getChildAt(0)));
        // "view all" is offered only from three open houses on
        assertFalse(block.findViewById(R.id.viewAllContainer).isShown());

        rows.getChildAt(0).findViewById(R.id.open_house_container).performClick();
        Intent calendar = shadowOf(main).getNextStartedActivity();
        // The start time in epoch milliseconds: the open house's local start in the America/Denver
        // zone, turned into seconds by toEpochSecond and multiplied by 1000, because the calendar
        // time URI takes milliseconds.
        long start = LocalDateTime.of(2026, 12, 20, 13, 0).atZone(ZoneId.of("America/Denver")).toEpochSecond() * 1000;
        assertEquals(Intent.ACTION_VIEW, calendar.getAction());
        // The calendar's CONTENT_URI with "time" and the start appended, so the calendar opens at
        // that moment.
        assertEquals(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").appendPath(String.valueOf(start)).build(), calendar.getData());
    }

    @Test
    public void similarAndSoldTabsShowTheServersListingsAndACardOpensItsListing() {
        MainActivity main = openDetails(LISTING);
        View block = block(main, DetSimilarSoldListingsFragment.class).getView();
        ViewPager pager = block.findViewById(R.id.listingpager);
        // getChildCount counts attached pages, so the wait ends once the pager has laid out four
        // cards.
        AppHost.idleUntil("the similar listings", () -> pager.getAdapter() != null && pager.getChildCount() == 4);
        // townhouses within 30% of the price, nearest first
        String similar = allText(pager);
        assertTrue(similar, similar.startsWith("3354 Northgate Blvd"));
        for (String street : new String[]{"7458 Marigold Pl", "7606 Foxglove Cir", "3669 Quarry Hill Rd"})
            assertTrue(similar, similar.contains(street));
        // The open listing itself must not appear among its similar listings.
        assertFalse(similar, similar.contains("8064 Tamsin St"));

        TabLayout tabs = block.findViewById(R.id.similar_sold_tabs);
        // Tab index 1 is the sold tab.
        tabs.getTabAt(1).select();
        // Ready only when cards read "Sold" and none still read "Active", so similar cards left on
        // screen cannot pass the check.
        AppHost.idleUntil("the sold listings", () -> allText(pager).contains("Sold") && !allText(pager).contains("Active"));
        String sold = allText(pager);
        assertTrue(sold, sold.startsWith("2702 Heron Way"));

        // Tapping the first sold card swaps the listing in the existing callout tagged
        // "df_callout".
        pager.getChildAt(0).findViewById(R.id.cardview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BottomFragmentCallout callout = (BottomFragmentCallout) main.getSupportFragmentManager().findFragmentByTag("df_callout");
        // Polls until the callout holds sold listing 41036 and its details have arrived.
        AppHost.idleUntil("the sold listing's details", () -> callout.getClientListing().companyPropertyId == 41036
                && callout.getViewModel().getClientListing().details != null);
        assertEquals("2702 Heron Way", callout.getViewModel().getClientListing().addressLineOne);
    }

    @Test
    public void areaStatsFeedTheProximityScoresAndTheWeather() {
        MainActivity main = openDetails(LISTING);
        Fragment proximityBlock = block(main, DetProximityFragment.class);
        View proximity = proximityBlock.getView();
        // the scores count up to Foxglove Park's ratings
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("7.0\nWalk Score\n", allText(proximity.findViewById(R.id.prox_score1)));
        assertEquals("6.0\nTransit Score\n", allText(proximity.findViewById(R.id.prox_score2)));
        assertEquals("7.5\nBike Score\n", allText(proximity.findViewById(R.id.prox_score3)));
        String areaScores = allText(proximity.findViewById(R.id.area_scores_rv));
        // startsWith, because the list may hold more categories after these four.
        assertTrue(areaScores, areaScores.startsWith("Parks\n6.5\nDining\n7.5\nShopping\n8.0\nQuiet\n6.5"));
        proximity.findViewById(R.id.view_more).performClick();
        // startsWith, because the page URL goes on with a query string after the zip code.
        assertTrue(pageShown(proximityBlock.getFragmentManager()).startsWith(EntHelper.CLIENT.baseUrl + "/maponics/maponics_zip_data/80994?"));

        View weather = block(main, DetWeatherFragment.class).getView();
        // Each sunshine row shows a type, a day count and a percentage in parentheses.
        assertEquals("Sunny\n226\n(62%)\n", allText(weather.findViewById(R.id.dos1)));
        assertEquals("Cloudy\n51\n(14%)\n", allText(weather.findViewById(R.id.dos3)));
        // The seasonal temperature rows begin with winter's texts.
        assertTrue(allText(weather.findViewById(R.id.seasonal_temp_rv)).startsWith("Winter\n33°\n19°\n46°\n"));
    }

    /** A listing alert opens the map screen with the listing's details sheet fully up. */
    private static MainActivity openDetails(int companyPropertyId) {
        // Same readiness wait as in the other details tests: the similar and sold block must be
        // added and have a view.
        MainActivity main = AppHost.startMainFromListingAlert(companyPropertyId);
        AppHost.idleUntil("the details blocks", () -> block(main, DetSimilarSoldListingsFragment.class) != null
                && block(main, DetSimilarSoldListingsFragment.class).getView() != null);
        return main;
    }

    /** The URL of the web page the last tap opened in a dialog ("d_remarks"). */
    private static String pageShown(FragmentManager fm) {
        // Idles first, so the dialog the tap asked for is added and shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment page = (DialogFragment) fm.findFragmentByTag("d_remarks");
        WebView web = page.getDialog().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // Dismissing it means the next call finds the new dialog under the same tag, not this one.
        page.dismiss();
        // Idles again so the dismissal is carried out before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    private static <T extends Fragment> T block(MainActivity main, Class<T> type) {
        // Searches only the activity's own fragment manager, through AppHost.findAddedFragment.
        return AppHost.findAddedFragment(main.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first, with a parent before its children. Only shown, non-empty TextViews count, each
     * followed by '\n'. A row holding a hidden label and the texts "A" and "B" gives "A\nB\n".
     */
    private static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
