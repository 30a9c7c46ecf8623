/*
 * Robolectric test of drive-time search against a stub server shared by the class, with the
 * default search reset and the user signed out around each test. signInWithPlace registers an
 * account, saves one place with a travel duration through the account API and signs in with the
 * refreshed account, so the search screen can list that place. The test opens the search screen
 * from the toolbar, builds that activity from the captured intent and taps the place's row. It
 * then hands the activity's result back to the main screen by hand, because Robolectric does not
 * deliver results between activities itself. Finally it compares the map's polygon, the
 * SearchHandler's polygon, the sent URL and the listings found.
 */
package renredex.com.booj.activity;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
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

import java.net.URLDecoder;

import cfg.EntHelper;
import places.MyPlace;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.fragment.AutocompleteFragment;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.search.SearchHandler;
import search.SearchPolygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search by drive time: a saved place picked in the search screen's "Search by Drive Time" section
 * fetches the area reachable from it, draws it and searches in it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTimeSearchTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    /**
     * A per-test rule, paired with the sign-in each test performs.
     */
    @Rule
    public final ExternalResource signedOut = AppHost.signedOutAfterEachTest();

    @Test
    public void pickedPlaceDrawsItsDriveTimeAreaAndOnlyListingsInItAreFound() throws Exception {
        signInWithPlace("Studio", 39.7432, -104.9871, 10);
        MainActivity main = AppHost.startMainAfterFirstSearch();
        int inView = SearchHandler.getInstance().getSizeOfListings();

        main.binding.toolbarMain.searchTv.performClick();
        // The captured intent and request code are what the result is later delivered with.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(17, open.requestCode);
        // setup() takes the activity through create, start and resume, using the same intent the
        // main screen started it with.
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, open.intent).setup().get();
        AutocompleteFragment fragment = (AutocompleteFragment) search.getSupportFragmentManager().findFragmentById(R.id.frag_autocomplete);
        RecyclerView rows = fragment.binding.recyclerView;
        // The rows load asynchronously; the row is found by the saved place's name.
        AppHost.idleUntil("the saved place among the drive time rows", () -> AppHost.autocompleteRowWithTitle(rows, "Studio") != null);
        AppHost.autocompleteRowWithTitle(rows, "Studio").performClick();
        ShadowActivity result = shadowOf(search);
        // The chosen place comes back as the "my_place" extra, its duration of 10 minutes intact.
        MyPlace picked = result.getResultIntent().getParcelableExtra("my_place");
        assertEquals(10, picked.duration);
        // Delivers the result to the main screen as if the search screen had finished.
        shadowOf(main).receiveResult(open.intent, result.getResultCode(), result.getResultIntent());

        // Waits for state FROMWEB, a polygon flagged as drive time, a sent search URL and at least
        // one listing.
        AppHost.idleUntil("the search in the drive time area", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && main.mapHelper.BOUNDARY_DRAW_STATE.get() == MapHelper.BOUNDARY_STATE_FROMWEB
                && SearchHandler.getInstance().getCurrentSearchObject(main).hasSearchPolygon()
                && SearchHandler.getInstance().getCurrentSearchObject(main).getSearchPolygon().getAsDrivetime()
                && SearchHandler.getInstance().getMapSearchResult().first_url != null
                && SearchHandler.getInstance().getSizeOfListings() > 0);

        // the reachable area is on the map, around the place
        assertEquals(1, main.gMap.getPolygons().size());
        Polygon area = main.gMap.getPolygons().get(0);
        // The place's own coordinates must fall inside the reachable area.
        assertTrue(PolyUtil.containsLocation(new LatLng(39.7432, -104.9871), area.getPoints(), false));
        // and is the search area sent to the server
        SearchPolygon searched = SearchHandler.getInstance().getCurrentSearchObject(main).getSearchPolygon();
        // Equal point counts tie the drawn polygon to the searched one.
        assertEquals(area.getPoints().size(), searched.points.size());
        // Decoded first, since the polygon string goes into the URL encoded.
        String sent = URLDecoder.decode(SearchHandler.getInstance().getMapSearchResult().first_url, "UTF-8");
        assertTrue(sent, sent.contains(searched.getPolygonSearchString()));

        int found = SearchHandler.getInstance().getSizeOfListings();
        assertTrue("the area did not narrow the search: " + found + " of " + inView, found < inView);
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values())
            assertTrue(l.companyPropertyId + " lies outside the drive time area", PolyUtil.containsLocation(l.getPosition(), area.getPoints(), false));
    }

    private static void signInWithPlace(String name, double lat, double lng, int minutes) throws Exception {
        AccountWebInterface accounts = AppHost.accountApi();
        // nanoTime makes the email unique per call, so repeated runs against the same server do
        // not collide on an existing account.
        ActiveAccount account = AppHost.registerAccount("t6-drivetime-" + System.nanoTime() + "@example.com", "secret-1", "Dana", "Reyes");
        assertNotNull(account);

        MyPlace place = new MyPlace();
        place.description = name;
        place.address = "100 Larch St, Aldenbrook, CO";
        place.latitude = lat;
        place.longitude = lng;
        place.duration = minutes;
        // A non-null body is taken as proof the place was saved.
        assertNotNull(accounts.createEditPlace(EntHelper.CLIENT.restKey, account.id, place.getValuesAsMap()).execute().body());

        // signing in again brings the account with its places
        ActiveAccount withPlaces = accounts.refreshAccount(account.id, EntHelper.CLIENT.restKey).execute().body();
        AppHost.signIn(withPlaces);
    }
}
