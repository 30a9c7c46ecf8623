/*
 * Robolectric tests of the full-screen photo gallery against a stub server shared by the class.
 * One test opens listing 41001 from a listing alert with its details up, taps the first photo
 * page, then checks the started gallery intent's photo URLs and the position label as the pager
 * moves. The other opens the same listing from its map marker with the card collapsed and checks
 * that a photo tap opens the details instead. details() is the shared readiness check both tests
 * wait on.
 */
package renredex.com.booj.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static renredex.com.booj.AppHost.listingCallout;

/** The full-screen photo gallery a tap on an open listing's photos starts. */
@RunWith(RobolectricTestRunner.class)
public class ListingGalleryTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void tapOnTheDetailsPhotosOpensTheGalleryCountingThePages() {
        MainActivity main = openDetails(41001);
        ViewPager photos = listingCallout(main).propertyFragment.getCardView().findViewById(R.id.viewpager);
        // Photo pages are added asynchronously.
        AppHost.idleUntil("the photo pages", () -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();

        // Null when no gallery was started.
        Intent started = AppHost.nextStartedActivityOf(main, FSGalleryActivity.class);
        assertNotNull("the gallery started", started);
        List<String> expected = new ArrayList<>();
        // Six photos in the pattern baseUrl/photos/listing/41001/n.png, for n from 1 to 6.
        for (int n = 1; n <= 6; n++) expected.add(EntHelper.CLIENT.baseUrl + "/photos/listing/41001/" + n + ".png");
        // Compared as strings, so order matters and a mismatch prints both lists.
        assertEquals(expected.toString(), Arrays.toString(started.getStringArrayExtra("photos")));

        FSGalleryActivity gallery = Robolectric.buildActivity(FSGalleryActivity.class, started).setup().get();
        TextView position = gallery.findViewById(R.id.tvGalleryPosition);
        ViewPager pager = gallery.findViewById(R.id.viewpager);
        assertEquals("1 of 6", position.getText().toString());
        // Pager items count from 0 and the label from 1, so item 2 shows "3 of 6".
        pager.setCurrentItem(2);
        AppHost.idleUntil("the third photo's label", () -> position.getText().toString().equals("3 of 6"));
        pager.setCurrentItem(5);
        AppHost.idleUntil("the last photo's label", () -> position.getText().toString().equals("6 of 6"));
    }

    @Test
    public void photoTapOnTheCollapsedCardOpensTheDetailsNotTheGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil("the first search", () -> SearchHandler.getInstance().getListing(41001) != null);
        // Calls the click handler directly with a marker item for the listing, as a marker tap
        // would.
        main.clusterItemClick(new MapMarkerItem(SearchHandler.getInstance().getListing(41001)));
        // Waits until the callout's property fragment is added and its card is on screen.
        AppHost.idleUntil("the callout card", () -> listingCallout(main) != null && listingCallout(main).propertyFragment.isAdded()
                && listingCallout(main).propertyFragment.getCardView().isShown());
        ViewPager photos = listingCallout(main).propertyFragment.getCardView().findViewById(R.id.viewpager);
        AppHost.idleUntil("the photo pages", () -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();

        AppHost.idleUntil("the details", () -> details(main) != null);
        // No gallery was started by the tap.
        assertNull(AppHost.nextStartedActivityOf(main, FSGalleryActivity.class));
    }

    /** A listing alert opens the map screen with the listing's details sheet fully up. */
    private static MainActivity openDetails(int companyPropertyId) {
        MainActivity main = AppHost.startMainFromListingAlert(companyPropertyId);
        AppHost.idleUntil("the details", () -> details(main) != null);
        return main;
    }

    private static Fragment details(MainActivity main) {
        BottomFragmentCallout callout = listingCallout(main);
        // Null at any stage of the chain means the details are not up yet.
        if (callout == null || callout.propertyFragment == null || !callout.propertyFragment.isAdded()) return null;
        Fragment details = callout.propertyFragment.getChildFragmentManager().findFragmentByTag("details_container");
        // A fragment that has no view yet does not count as shown.
        return details != null && details.getView() != null ? details : null;
    }
}
