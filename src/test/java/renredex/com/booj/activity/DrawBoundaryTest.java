/*
 * Robolectric tests that drive the map's boundary drawing against a stub server shared by the
 * class, with the default search put back around each test. Each test starts the main screen after
 * its first search and taps the draw button to enter the waiting state. It then feeds a synthetic
 * finger stroke through the map overlay: stroke projects map coordinates to screen points, so the
 * shape lands where the test means it to. Results are checked in three places: MapHelper's state
 * fields, the map's polygons and UI settings, and the search held by the SearchHandler singleton.
 * That search's sent URL is split by query, and its WKT is turned back into points by parseWkt.
 */
package renredex.com.booj.activity;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.PolyUtil;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;
import search.SearchObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map footer's draw button: a boundary drawn by finger becomes the search area. */
@RunWith(RobolectricTestRunner.class)
public class DrawBoundaryTest {
    /**
     * A class rule, so the resource is set up once before the first test and torn down after the
     * last.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * A per-test rule: set up before and torn down after each test method, unlike the class rule
     * above.
     */
    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void drawnShapeIsSentAsWktAndOnlyListingsInsideItAreFound() throws Exception {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        // The listing count before any drawing; the narrowing assertion at the end compares
        // against it.
        int inView = SearchHandler.getInstance().getSizeOfListings();

        // The first click enters drawing: state WAITING, scroll gestures off so finger moves draw
        // instead of panning, and the location button hidden.
        main.binding.mapFooterButtons.fabPoly.performClick();
        assertEquals(MapHelper.BOUNDARY_STATE_WAITING, main.mapHelper.BOUNDARY_DRAW_STATE.get());
        assertFalse(main.gMap.getUiSettings().isScrollGesturesEnabled());
        assertEquals(View.GONE, main.binding.mapFooterButtons.fabLocation.getVisibility());

        // A diamond with half-diagonal 0.022 degrees, at 5 interpolated moves per edge: 4 edges
        // give 20 moves after the down, then the up.
        stroke(main, diamond(new LatLng(39.745, -104.985), 0.022), 5);
        // The search runs asynchronously; the wkt check ties the wait to the drawn-area search
        // rather than to any finished search.
        AppHost.idleUntil("the search in the drawn area", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && SearchHandler.getInstance().getMapSearchResult().first_url != null
                && SearchHandler.getInstance().getMapSearchResult().first_url.contains("wkt="));

        assertEquals(MapHelper.BOUNDARY_STATE_CUSTOM, main.mapHelper.BOUNDARY_DRAW_STATE.get());
        assertEquals(1, main.gMap.getPolygons().size());
        assertTrue("the finger's trail stays on the map", main.gMap.getPolylines().isEmpty());
        assertEquals("Custom Search", main.binding.toolbarMain.searchTv.getText().toString());

        SearchObject search = SearchHandler.getInstance().getCurrentSearchObject(main);
        assertTrue(search.getSearchPolygon().getWasCustomDrawn());
        // query splits the whole first_url on & and =, so the decoded wkt value must equal the
        // polygon's search string exactly.
        String wkt = query(SearchHandler.getInstance().getMapSearchResult().first_url).get("wkt");
        assertEquals(search.getSearchPolygon().getPolygonSearchString(), wkt);

        List<LatLng> area = parseWkt(wkt);
        int found = SearchHandler.getInstance().getSizeOfListings();
        // found > 0 keeps the loop below from passing on an empty result, and found < inView shows
        // the shape left some listings out.
        assertTrue("nothing found inside the shape", found > 0);
        assertTrue("the shape did not narrow the search: " + found + " of " + inView, found < inView);
        // containsLocation with geodesic false treats the edges as rhumb lines rather than
        // great-circle arcs.
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values())
            assertTrue(l.companyPropertyId + " lies outside the drawn area", PolyUtil.containsLocation(l.getPosition(), area, false));
    }

    @Test
    public void aStrokeOfTooFewPointsDrawsNothingAndDrawingGoesOn() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        main.binding.mapFooterButtons.fabPoly.performClick();

        LatLng from = new LatLng(39.74, -104.99);
        List<LatLng> dash = new ArrayList<>();
        dash.add(from);
        dash.add(new LatLng(39.75, -104.98));
        // put down and one move: two points, fewer than a polygon needs
        stroke(main, dash, 1);

        // Two points make no polygon, yet the helper stays WAITING with scrolling off, so the user
        // can stroke again without tapping the button.
        assertTrue(main.gMap.getPolygons().isEmpty());
        assertEquals(MapHelper.BOUNDARY_STATE_WAITING, main.mapHelper.BOUNDARY_DRAW_STATE.get());
        assertFalse(main.gMap.getUiSettings().isScrollGesturesEnabled());
    }

    @Test
    public void theDrawButtonThenClearsTheShape() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        main.binding.mapFooterButtons.fabPoly.performClick();
        stroke(main, diamond(new LatLng(39.745, -104.985), 0.022), 5);
        // Waits for both the settled search and the single polygon, since the second click is
        // meant for the state after drawing.
        AppHost.idleUntil("the drawn search", () -> main.mapHelper.SEARCH_STATE.get() == 0 && main.gMap.getPolygons().size() == 1);

        // A second click while a custom shape is shown clears it: polygon gone, state IDLE,
        // toolbar title emptied, location button back and scrolling on again.
        main.binding.mapFooterButtons.fabPoly.performClick();
        assertTrue(main.gMap.getPolygons().isEmpty());
        assertEquals(MapHelper.BOUNDARY_STATE_IDLE, main.mapHelper.BOUNDARY_DRAW_STATE.get());
        assertEquals("", main.binding.toolbarMain.searchTv.getText().toString());
        assertEquals(View.VISIBLE, main.binding.mapFooterButtons.fabLocation.getVisibility());
        assertTrue(main.gMap.getUiSettings().isScrollGesturesEnabled());
    }

    @Test
    public void movingTheDrawnShapeOutOfViewDropsItAndSearchesTheNewView() throws Exception {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        main.binding.mapFooterButtons.fabPoly.performClick();
        stroke(main, diamond(new LatLng(39.745, -104.985), 0.022), 5);
        AppHost.idleUntil("the drawn search", () -> main.mapHelper.SEARCH_STATE.get() == 0 && main.gMap.getPolygons().size() == 1);

        // the map is moved to the town's south-west, the shape entirely out of view
        LatLng elsewhere = new LatLng(39.70, -105.04);
        // moveCamera applies at once, without animation.
        main.gMap.moveCamera(CameraUpdateFactory.newLatLng(elsewhere));
        // the map waits for a quiet spell after a move before it searches
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The new search is recognised by its polygon no longer being marked custom drawn.
        AppHost.idleUntil("a search of the new view", () -> main.mapHelper.SEARCH_STATE.get() == 0
                && !SearchHandler.getInstance().getCurrentSearchObject(main).getSearchPolygon().getWasCustomDrawn());

        assertTrue(main.gMap.getPolygons().isEmpty());
        assertEquals(MapHelper.BOUNDARY_STATE_IDLE, main.mapHelper.BOUNDARY_DRAW_STATE.get());
        // The bounds filter is also WKT; parsed back, it must contain the new centre, so the
        // search followed the camera.
        String sent = SearchHandler.getInstance().getCurrentSearchObject(main).getCurrentSearchFilterMap(false).get("bounds");
        assertTrue(PolyUtil.containsLocation(elsewhere, parseWkt(sent), false));
        // Each listing must lie in the region visible after the move.
        LatLngBounds view = main.gMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClientListing l : SearchHandler.getInstance().getListingsMap().values())
            assertTrue(l.companyPropertyId + " is not in the new view", view.contains(l.getPosition()));
    }

    /**
     * Top, east, bottom, west, then top again, so the ring closes and the stroke ends where it
     * began; e.g. c (39.745, -104.985), r 0.022 gives top (39.767, -104.985) and east (39.745,
     * -104.963).
     */
    private static List<LatLng> diamond(LatLng c, double r) {
        List<LatLng> out = new ArrayList<>();
        out.add(new LatLng(c.latitude + r, c.longitude));
        out.add(new LatLng(c.latitude, c.longitude + r));
        out.add(new LatLng(c.latitude - r, c.longitude));
        out.add(new LatLng(c.latitude, c.longitude - r));
        out.add(new LatLng(c.latitude + r, c.longitude));
        return out;
    }

    /** A finger put down at the first point, moved through the others (in steps each) and lifted. */
    private static void stroke(MainActivity main, List<LatLng> path, int steps) {
        // the map helper takes this offset off a touch before projecting it
        int offset = main.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        List<Point> pts = new ArrayList<>();
        // Uses the projection of the current camera, so the screen points are only valid while the
        // map does not move.
        for (LatLng p : path) pts.add(main.gMap.getProjection().toScreenLocation(p));
        View overlay = main.binding.mapOverlay;
        // One timestamp serves as down time and event time of every event, so the stroke has no
        // duration.
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pts.get(0).x + offset, pts.get(0).y + offset, 0));
        for (int i = 1; i < pts.size(); i++) {
            Point a = pts.get(i - 1), b = pts.get(i);
            for (int s = 1; s <= steps; s++) {
                // Linear interpolation with s from 1 to steps, so each segment ends exactly on its
                // end point and its start is not repeated; e.g. steps 5, a.x 100, b.x 200 gives
                // 120, 140, 160, 180, 200.
                float x = a.x + (b.x - a.x) * s / (float) steps + offset, y = a.y + (b.y - a.y) * s / (float) steps + offset;
                overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // The up is sent at the final point, where the last move already ended.
        Point last = pts.get(pts.size() - 1);
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last.x + offset, last.y + offset, 0));
    }

    private static Map<String, String> query(String q) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (String kv : q.split("&")) {
            // Splits at the first '=', so a value may itself contain '='; a pair without '=' gives
            // -1 and substring throws. On a duplicate key the last pair wins.
            int eq = kv.indexOf('=');
            out.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    /** "POLYGON((lng lat,...))" into points. */
    private static List<LatLng> parseWkt(String wkt) {
        List<LatLng> out = new ArrayList<>();
        // Strips the wrapper and splits on commas; trim drops the space after each comma.
        for (String pair : wkt.replace("POLYGON((", "").replace("))", "").split(",")) {
            String[] ll = pair.trim().split(" ");
            // Each pair is "lng lat", so ll[1] is the latitude: "-104.985 39.767" gives
            // LatLng(39.767, -104.985).
            out.add(new LatLng(Double.parseDouble(ll[1]), Double.parseDouble(ll[0])));
        }
        return out;
    }
}
