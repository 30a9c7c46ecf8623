/*
 * Robolectric tests of the hidden (dismissed) and recently viewed listing screens, both of which
 * are PropertiesListActivity. A listing is hidden either through the map callout's hide button and
 * its confirm prompt, or directly through AccountWebInterface.hideListing. The list screen is then
 * built from the intent a drawer item starts, or from one carrying as_dismissed. openFromDrawer,
 * openCallout and openDetails chain the UI steps, and listed scrolls through the list to gather
 * card texts, because a RecyclerView only lays out the cards in view. The last test opens listings
 * through a notification-style intent and checks that recently viewed stays as it was.
 */
package renredex.com.booj.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.dialogs.BottomPromptDialog;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.ClusterM;
import renredex.com.booj.retrofits.AccountWebInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DismissedListingsTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void hiddenListingIsSentToTheServerAndListedUnderDismissed() throws Exception {
        // Hiding is done for a signed-in account. Without one, the last but three test shows the
        // hidden list is refused.
        AppHost.registerLogInAndSignIn();
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        AppHost.tapAListingMarker(main);
        BottomFragmentCallout callout = AppHost.listingCallout(main);
        ClientListing listing = callout.getClientListing();

        // The hide icon opens a confirm prompt tagged d_confirm in the callout's child fragment
        // manager, and only its OK button hides the listing.
        callout.getDialog().findViewById(R.id.previewIvHideListing).performClick();
        AppHost.idleUntil("the hide prompt", () -> callout.getChildFragmentManager().findFragmentByTag("d_confirm") != null);
        BottomPromptDialog prompt = (BottomPromptDialog) callout.getChildFragmentManager().findFragmentByTag("d_confirm");
        prompt.getDialog().findViewById(R.id.btnOk).performClick();
        AppHost.idleUntil("the callout closing once hidden", () -> !callout.isAdded());
        // Once hidden, the callout closes itself and the in-memory listing object must be flagged
        // dismissed.
        assertTrue(listing.getIsDismissed());
        // the map's renderer draws off the main thread and posts its marker work on the looper's clock
        long redrawn = System.currentTimeMillis() + 1000;
        AppHost.idleUntil("the map redrawn", () -> {
            AppHost.idleFor(Duration.ofMillis(20));
            return System.currentTimeMillis() > redrawn;
        });
        // After the redraw, the hidden listing must still be among the main map's clustered items,
        // exactly once.
        assertEquals(1, clusteredItemsOf(main, listing.getId()));

        PropertiesListActivity dismissed = openFromDrawer(main, R.id.nav_dismissed);
        assertEquals(dismissed.getString(R.string.nav_Dismissed), dismissed.getSupportActionBar().getTitle());
        GoogleMap dismissedMap = AppHost.mapOf(dismissed, R.id.mapFragment);
        // The hidden screen first shows its single listing as a marker. The action_list menu item
        // then switches to the list overlay, where the listing's first address line must appear.
        AppHost.idleUntil("the hidden listing on the map", () -> dismissedMap.getMarkers().size() == 1);
        shadowOf(dismissed).clickMenuItem(R.id.action_list);
        AppHost.idleUntil("the hidden listing in the list", () -> dismissed.findViewById(R.id.mapContent_Overlay) != null
                && AppHost.shownTexts(dismissed.findViewById(R.id.mapContent_Overlay)).contains(listing.addressLineOne));
    }

    @Test
    public void listingIsShownAgainFromTheHiddenList() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        AccountWebInterface api = AppHost.accountApi();
        int hiddenId = firstListingId(account);
        // Hides the first search result straight through the API, skipping the UI. execute() runs
        // the call synchronously.
        api.hideListing(EntHelper.CLIENT.restKey, account.id, hiddenId).execute();

        // With as_dismissed set to true, the list screen shows the hidden list, as the drawer's
        // dismissed item does.
        Intent intent = new Intent(RuntimeEnvironment.application, PropertiesListActivity.class).putExtra("as_dismissed", true);
        PropertiesListActivity dismissed = Robolectric.buildActivity(PropertiesListActivity.class, intent).setup().get();
        GoogleMap map = AppHost.mapOf(dismissed, R.id.mapFragment);
        AppHost.idleUntil("the hidden listing on the map", () -> map.getMarkers().size() == 1);
        shadowOf(dismissed).clickMenuItem(R.id.action_list);
        AppHost.idleUntil("the hidden listing's card", () -> dismissed.findViewById(R.id.mapContent_Overlay).findViewById(R.id.previewIvHideListing) != null);
        // the eye of a hidden listing shows it again, with no prompt
        dismissed.findViewById(R.id.mapContent_Overlay).findViewById(R.id.previewIvHideListing).performClick();
        // Showing the listing again must empty the list, remove its marker and leave the server's
        // dismissed total at 0.
        AppHost.idleUntil("the emptied hidden list", () -> AppHost.shownTexts(dismissed.findViewById(R.id.mapContent_Overlay)).contains(dismissed.getString(R.string.list_no_hiddenproperties)));
        AppHost.idleUntil("the listing off the map", () -> map.getMarkers().isEmpty());
        assertEquals(0, api.getDismissedProperties(EntHelper.CLIENT.restKey, account.id).execute().body().total);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletAHiddenListingsCardOpensItsDetailsBesideTheList() throws Exception {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        AppHost.accountApi().hideListing(EntHelper.CLIENT.restKey, account.id, firstListingId(account)).execute();

        Intent intent = new Intent(RuntimeEnvironment.application, PropertiesListActivity.class).putExtra("as_dismissed", true);
        PropertiesListActivity dismissed = Robolectric.buildActivity(PropertiesListActivity.class, intent).setup().get();
        AppHost.idleUntil("the hidden listing's card", () -> dismissed.findViewById(R.id.cardListingsFragHolder).findViewById(R.id.cardview) != null);
        dismissed.findViewById(R.id.cardListingsFragHolder).findViewById(R.id.cardview).performClick();
        AppHost.idleUntil("its details", () -> dismissed.getSupportFragmentManager().findFragmentByTag("df_callout") != null);
        // The screen stays open, because the details are shown beside the list rather than in
        // place of it.
        assertFalse(dismissed.isFinishing());
    }

    @Test
    public void signedOutUserIsAskedToSignInForTheHiddenList() {
        AppHost.signOut();
        AppHost.installFacebookInitProvider();
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        AppHost.tapDrawerItemWithoutSliding(main, R.id.nav_dismissed);
        // Signed out, the drawer's dismissed item must show the d_login dialog and must not start
        // any list screen.
        AppHost.idleUntil("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("d_login") != null);
        assertNull(AppHost.nextStartedActivityOf(main, PropertiesListActivity.class));
    }

    @Test
    public void openedListingIsListedUnderRecentlyViewed() throws Exception {
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        ClientListing listing = AppHost.currentListingAt(2);
        // Opening the listing's details is what puts it in recently viewed, which the recents
        // screen then lists.
        openDetails(main, listing);

        PropertiesListActivity recents = openFromDrawer(main, R.id.nav_recentlyviewed);
        assertEquals(recents.getString(R.string.nav_RecentlyViewed), recents.getSupportActionBar().getTitle());
        AppHost.idleUntil("the opened listing in the list", () -> listed(recents).contains(listing.addressLineOne));
    }

    @Test
    public void lookingAtTheHiddenListKeepsRecentlyViewed() throws Exception {
        AppHost.registerLogInAndSignIn();
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        ClientListing listing = AppHost.currentListingAt(3);
        openDetails(main, listing);

        PropertiesListActivity dismissed = openFromDrawer(main, R.id.nav_dismissed);
        // The account hid nothing, so the hidden list shows its empty text. That screen is
        // finished before the recents one opens.
        AppHost.idleUntil("the empty hidden list", () -> AppHost.shownTexts(dismissed.findViewById(R.id.mapContent_Overlay)).contains(dismissed.getString(R.string.list_no_hiddenproperties)));
        dismissed.finish();

        PropertiesListActivity recents = openFromDrawer(main, R.id.nav_recentlyviewed);
        AppHost.idleUntil("the opened listing in the list", () -> listed(recents).contains(listing.addressLineOne));
    }

    @Test
    public void listingsOpenedFromAMessageLeaveRecentlyViewedAsItWas() throws Exception {
        MainActivity main = AppHost.startMainWithListingsOnTheMap();
        ClientListing viewed = AppHost.currentListingAt(2);
        ClientListing first = AppHost.currentListingAt(4), second = AppHost.currentListingAt(5);
        openDetails(main, viewed);

        // The intent imitates opening a message: from_notification is property_detail and the two
        // listings' ids are passed as strings. MainActivity then starts a list screen for them.
        Intent message = new Intent(main, MainActivity.class).putExtra("from_notification", "property_detail")
                .putStringArrayListExtra("listing_ids", new ArrayList<>(Arrays.asList(String.valueOf(first.companyPropertyId), String.valueOf(second.companyPropertyId))));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, message).setup().get();
        PropertiesListActivity messageList = Robolectric.buildActivity(PropertiesListActivity.class, AppHost.nextStartedActivityOf(opened, PropertiesListActivity.class)).setup().get();
        AppHost.idleUntil("the message's listings on the map", () -> AppHost.mapOf(messageList, R.id.mapFragment).getMarkers().size() > 0);

        PropertiesListActivity recents = openFromDrawer(main, R.id.nav_recentlyviewed);
        AppHost.idleUntil("the viewed listing in the list", () -> listed(recents).contains(viewed.addressLineOne));
        // A listing shown from the message must not be added to recently viewed; only the one
        // opened from the map is.
        assertFalse(listed(recents).contains(first.addressLineOne));
    }

    /** What a tap on the card of the listing's callout does: the listing's details open. */
    private static void openDetails(MainActivity main, ClientListing listing) {
        BottomFragmentCallout callout = openCallout(main, listing);
        callout.getDialog().findViewById(R.id.cardview).performClick();
        // The details appear as a details_container child fragment of the callout's property
        // fragment. The callout is then dismissed so the main screen is free for the next drawer
        // tap.
        AppHost.idleUntil("the details", () -> callout.propertyFragment.getChildFragmentManager().findFragmentByTag("details_container") != null);
        callout.dismiss();
    }

    /** The texts of every card of the list screen's list, scrolled through. */
    private static List<String> listed(PropertiesListActivity activity) {
        List<String> out = new ArrayList<>();
        View overlay = activity.findViewById(R.id.mapContent_Overlay);
        RecyclerView list = overlay == null ? null : overlay.findViewById(R.id.recyclerView);
        // Returns an empty list while the overlay, list or adapter is missing, so callers inside
        // idleUntil simply poll again.
        if (list == null || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling after each scroll lets the card at that position be laid out before its texts
            // are gathered. Texts repeat across steps, which does not matter for the contains
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            out.addAll(AppHost.shownTexts(list));
        }
        return out;
    }

    /** A tap on the drawer's item; returns the list screen it starts. */
    private static PropertiesListActivity openFromDrawer(MainActivity main, int item) {
        AppHost.tapDrawerItemWithoutSliding(main, item);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        AppHost.idleUntil("the list screen started", () -> (next[0] = AppHost.nextStartedActivityOf(main, PropertiesListActivity.class)) != null);
        return Robolectric.buildActivity(PropertiesListActivity.class, next[0]).setup().get();
    }

    /** The map of the screen, once the screen's map fragment hands it out. */
    /** What a tap on the listing's map marker does. */
    private static BottomFragmentCallout openCallout(MainActivity main, ClientListing listing) {
        BottomFragmentCallout callout = AppHost.tapListingMarker(main, listing);
        // The hide icon's presence marks the callout's card as bound and ready to be tapped.
        AppHost.idleUntil("the callout card", () -> callout.getDialog().findViewById(R.id.previewIvHideListing) != null);
        return callout;
    }

    /** How many of the main map's clustered items are the listing's. */
    private static long clusteredItemsOf(MainActivity main, int listingId) {
        // ReflectionHelpers reads MainActivity's mClusterManager field. The count keeps the
        // algorithm's items whose markerId equals the listing's id.
        ClusterM clusters = ReflectionHelpers.getField(main, "mClusterManager");
        return clusters.getAlgorithm().getItems().stream().filter(item -> item.markerId == listingId).count();
    }

    private static int firstListingId(ActiveAccount account) throws IOException {
        // Takes whichever key the listings map yields first for a search with no parameters.
        // iterator().next() throws if the result holds no listings.
        return AppHost.generalApi()
                .getSearchResults(EntHelper.CLIENT.restKey, account.id, new HashMap<>()).execute().body().listings.keySet().iterator().next();
    }
}
