/*
 * Opens one listing's details through AppHost.startMainFromListingAlert and checks three blocks:
 * who presents the listing, the virtual tour and the rooms. openDetails waits until the similar
 * and sold block has a view, taking that as the sign that the details are laid out. block then
 * finds an added fragment of a given class in the activity's fragment manager. Sign-in state
 * decides what the agent block shows, so AppHost rules run around each test. The chosen-agent test
 * registers, sets preferred broker 319793 through the account API and signs in with the refreshed
 * account before it opens the listing.
 */
package renredex.com.booj.fragment.propertyDetails;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.activity.BrokerageActivity;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.fragment.BrokerDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Details blocks of an open listing: who presents it, its virtual tour and the rooms' full list.
 * Listing 41113 of the stand-in data (8064 Tamsin St, agent Marcus Oyelaran, six rooms, a tour);
 * listing 41001 has no tour.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentTourAndRoomsTest {
    /**
     * The listing every test opens, apart from the tour test's second listing.
     */
    private static final int LISTING = 41113;

    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * Two per-test rules from AppHost, applied around each test separately.
     */
    @Rule
    public final ExternalResource signedOut = AppHost.signedOutBeforeEachTest();

    @Rule
    public final ExternalResource signedOutAfter = AppHost.signedOutAfterEachTest();

    @Test
    public void withoutAChosenAgentTheBlockPresentsTheCompanyAndOpensItsInfo() {
        // No one is signed in here, so no agent has been chosen and the block shows the company's
        // title.
        MainActivity main = openDetails(LISTING);
        View block = block(main, DetAgentListingFragment.class).getView();
        assertEquals("Company information", text(block, R.id.listing_agent_title));
        assertEquals("Marcus Oyelaran", text(block, R.id.agent_name));
        // The phone row is hidden in this state, while the call button still dials.
        assertFalse(block.findViewById(R.id.agent_phone).isShown());

        block.findViewById(R.id.call_agent).performClick();
        // getNextStartedActivity returns the intent the click started. The tel: URI carries the
        // number as plain digits without formatting.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5550102107"), dial.getData());
        block.findViewById(R.id.view_agent_info).performClick();
        // AppHost's helper checks that the info button started BrokerageActivity.
        assertNotNull(AppHost.nextStartedActivityOf(main, BrokerageActivity.class));
    }

    @Test
    public void theUsersChosenAgentPresentsTheListingAndOpensTheAgentsDetails() throws IOException {
        ActiveAccount account = AppHost.registerLogInAndSignIn();
        // The broker must be saved on the server before the account is refreshed, or the refreshed
        // body would not carry the choice.
        assertTrue(AppHost.accountApi().setPreferredBroker(EntHelper.CLIENT.restKey, 319793, account.id).execute().body().success);
        // Signing in with the refreshed account is what lets the app see the chosen broker when
        // the details open.
        AppHost.signIn(AppHost.accountApi().refreshAccount(account.id, EntHelper.CLIENT.restKey).execute().body());

        MainActivity main = openDetails(LISTING);
        Fragment agentBlock = block(main, DetAgentListingFragment.class);
        View block = agentBlock.getView();
        assertEquals("Dana Whitfield", text(block, R.id.agent_name));
        assertEquals("(555) 010-2100", text(block, R.id.agent_phone));
        block.findViewById(R.id.view_agent_info).performClick();
        // The agent's details open in the block's own fragment manager under "f_agentdetails", and
        // are added asynchronously.
        AppHost.idleUntil("the agent's details", () -> agentBlock.getFragmentManager().findFragmentByTag("f_agentdetails") != null);
        BrokerDetailsFragment details = (BrokerDetailsFragment) agentBlock.getFragmentManager().findFragmentByTag("f_agentdetails");
        // The "broker" parcelable argument must carry the chosen id 319793.
        assertEquals(319793, ((renredex.com.booj.brokers.Broker) details.getArguments().getParcelable("broker")).id);
    }

    @Test
    public void virtualTourBlockOpensTheToursPageAndListingsWithoutOneHaveNoBlock() {
        MainActivity main = openDetails(LISTING);
        Fragment tour = block(main, DetVirtualTourFragment.class);
        // The tap opens a dialog fragment tagged "d_remarks" that holds a WebView.
        tour.getView().findViewById(R.id.virtual_tour_container).performClick();
        // One second of idling lets the dialog show and the page load before they are read.
        AppHost.idleOneSecond();
        DialogFragment page = (DialogFragment) tour.getFragmentManager().findFragmentByTag("d_remarks");
        // The tour page URL is CLIENT.baseUrl followed by "/property/" and the listing id.
        assertEquals(EntHelper.CLIENT.baseUrl + "/property/41113", shadowOf((WebView) page.getDialog().findViewById(R.id.webView)).getLastLoadedUrl());
        // The toolbar title is the listing's first address line.
        assertEquals("8064 Tamsin St", ((Toolbar) page.getDialog().findViewById(R.id.toolbar)).getTitle().toString());

        // A second activity for listing 41001, which has no tour, so no tour block should have
        // been added.
        MainActivity other = openDetails(41001);
        assertNull(block(other, DetVirtualTourFragment.class));
    }

    @Test
    public void roomsBlockShowsTwoRoomsAndViewAllListsEveryRoom() {
        MainActivity main = openDetails(LISTING);
        Fragment rooms = block(main, DetRoomsFragment.class);
        RecyclerView shortList = rooms.getView().findViewById(R.id.rooms_rv);
        // The short list shows two rooms, although this listing has six.
        assertEquals(2, shortList.getAdapter().getItemCount());

        rooms.getView().findViewById(R.id.view_all).performClick();
        AppHost.idleUntil("the room information", () -> rooms.getFragmentManager().findFragmentByTag("room_info") != null);
        DialogFragment info = (DialogFragment) rooms.getFragmentManager().findFragmentByTag("room_info");
        // The full list lives in the dialog under the same rooms_rv id.
        RecyclerView all = info.getDialog().findViewById(R.id.rooms_rv);
        assertEquals(6, all.getAdapter().getItemCount());
        assertTrue(AppHost.shownTexts(all).toString(), AppHost.shownTexts(all).containsAll(Arrays.asList("Living Room", "Kitchen", "Primary Bedroom")));
        // Scrolls so the sixth row, position 5, is laid out. Off screen,
        // findViewHolderForAdapterPosition has no holder to return.
        all.scrollToPosition(5);
        AppHost.idleOneSecond();
        // The row's shown texts come in order: name, size, level, floor.
        assertEquals(Arrays.asList("Bedroom", "10x12", "Upper", "Carpet"), AppHost.shownTexts(all.findViewHolderForAdapterPosition(5).itemView));
        assertEquals("Room Information", ((Toolbar) info.getDialog().findViewById(R.id.toolbar)).getTitle().toString());
        // The full list hides its own "view all" row.
        assertFalse(info.getDialog().findViewById(R.id.viewAllContainer).isShown());
    }

    /** A listing alert opens the map screen with the listing's details sheet fully up. */
    private static MainActivity openDetails(int companyPropertyId) {
        MainActivity main = AppHost.startMainFromListingAlert(companyPropertyId);
        // The similar and sold block serves as the readiness sign. Both checks are needed because
        // the fragment can be added before its view exists.
        AppHost.idleUntil("the details blocks", () -> block(main, DetSimilarSoldListingsFragment.class) != null
                && block(main, DetSimilarSoldListingsFragment.class).getView() != null);
        return main;
    }

    private static <T extends Fragment> T block(MainActivity main, Class<T> type) {
        // Searches only the activity's own fragment manager, through AppHost.findAddedFragment.
        return AppHost.findAddedFragment(main.getSupportFragmentManager(), type);
    }

    private static String text(View v, int id) {
        // The cast assumes the id names a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
