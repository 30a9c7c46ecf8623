/*
 * One Robolectric test picks a community in the search screen and then checks the map. The search
 * box click on MainActivity is recorded, and the recorded AutocompleteActivity intent is built
 * into a real activity; the test types into its fragment, taps a row, and feeds the result back
 * with receiveResult. The test then waits on the map helper's search state, the polygon count and
 * the SearchHandler singleton's listing count together. Finally it checks that the drawn boundary
 * fits the visible map and contains every listing.
 */
package renredex.com.booj.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.PolyUtil;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.fragment.AutocompleteFragment;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A community picked in the search screen: its boundary from the server is drawn on the map and searched. */
@RunWith(RobolectricTestRunner.class)
public class AreaBoundaryTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * Instance rule around each test, because the singleton SearchHandler and the map helper's
     * state are read after a search.
     */
    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void pickedCommunityShowsItsBoundaryAndItsListings() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        // The info button must start hidden, so its VISIBLE state at the end comes from the picked
        // community.
        assertEquals(View.GONE, main.binding.mapFooterButtons.fabInfo.getVisibility());

        main.binding.toolbarMain.searchTv.performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, open.intent).setup().get();
        AutocompleteFragment fragment = (AutocompleteFragment) search.getSupportFragmentManager().findFragmentById(R.id.frag_autocomplete);
        fragment.binding.toolbarAutocomplete.searchEt.setText("Cedar");
        // Advances the main looper's clock 800 ms so work delayed after typing runs before the
        // matches are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView rows = fragment.binding.recyclerView;
        AppHost.idleUntil("the community among the matches", () -> AppHost.autocompleteRowWithTitle(rows, "CEDAR HOLLOW") != null);
        AppHost.autocompleteRowWithTitle(rows, "CEDAR HOLLOW").performClick();
        ShadowActivity result = shadowOf(search);
        // The search activity's result code and intent are handed back with the intent that opened
        // it, as if the activity had returned, so MainActivity's result handling starts the
        // community search.
        shadowOf(main).receiveResult(open.intent, result.getResultCode(), result.getResultIntent());

        // All three conditions must hold in the same poll: a search state of 0, exactly one
        // polygon and a non-empty listing set. This keeps the assertions below from running on a
        // half-finished search.
        AppHost.idleUntil("the community's boundary and listings", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && main.gMap.getPolygons().size() == 1
                && SearchHandler.getInstance().getSizeOfListings() > 0);

        // The drawn boundary must be in the from-web draw state rather than any other.
        assertEquals(MapHelper.BOUNDARY_STATE_FROMWEB, main.mapHelper.BOUNDARY_DRAW_STATE.get());
        assertEquals("Cedar Hollow", main.binding.toolbarMain.searchTv.getText().toString());
        Polygon boundary = main.gMap.getPolygons().get(0);
        LatLngBounds visible = main.gMap.getProjection().getVisibleRegion().latLngBounds;
        // Every vertex must lie inside the visible bounds, which means the camera was moved to fit
        // the whole polygon.
        for (LatLng p : boundary.getPoints()) assertTrue("the map does not show all of the boundary", visible.contains(p));
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values())
            assertTrue(l.companyPropertyId + " lies outside the community", PolyUtil.containsLocation(l.getPosition(), boundary.getPoints(), false));

        // the area's info page, named by the boundary's context, is offered
        assertEquals(EntHelper.CLIENT.baseUrl + "/maponics/info?id=701&type=community", main.mapHelper.POLYGON_INFO_URL.get());
        // The info button, hidden at the start, must be visible once a boundary with an info URL
        // is drawn.
        assertEquals(View.VISIBLE, main.binding.mapFooterButtons.fabInfo.getVisibility());
    }
}
