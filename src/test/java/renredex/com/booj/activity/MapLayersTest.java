/*
 * Robolectric tests for the layers button in the map footer of MainActivity. They open the
 * "layersDialog" fragment, pick a row by its shown name, press OK, and wait until the map's
 * point-of-interest markers match the "pois" entries in AppHost's server data for that category
 * inside the visible bounds. Markers are told apart only by title: a title found among the poi
 * names counts as a place, and every other marker counts as a listing or a cluster. The Coffee row
 * is paired with category id 2, as the selection check in the first test asserts.
 */
package renredex.com.booj.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The map footer's layers button: a point-of-interest category chosen shows its places on the map, and "None" none. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest {
    /**
     * Shared by every test of the class, while the instance rule restores the default search
     * before and after each test.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource defaultSearch = AppHost.defaultSearchBeforeAndAfterEachTest();

    @Test
    public void chosenCategoryShowsItsPlacesInTheVisibleAreaAsMarkers() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        // The button is only tapped once it is visible, because the wait ends at View.VISIBLE.
        AppHost.idleUntil("the layers button", () -> main.binding.mapFooterButtons.fabLayers.getVisibility() == View.VISIBLE);

        main.binding.mapFooterButtons.fabLayers.performClick();
        // layerRows returns null until the dialog exists, and the null check keeps getChildCount
        // from failing on that.
        AppHost.idleUntil("the layers dialog", () -> layerRows(main) != null && layerRows(main).getChildCount() > 0);
        // the server's five categories after "None"; the trailing Schools layer is left out on the main map
        assertEquals("[None][Restaurants][Coffee][Parks][Groceries][Fitness]", names(layerRows(main)));

        // The click goes to the row's layerItemContainer view, not to the row itself.
        rowNamed(layerRows(main), "Coffee").findViewById(R.id.layerItemContainer).performClick();
        layersDialog(main).getDialog().findViewById(R.id.layersOk).performClick();

        // The bounds are read after OK, and the expected places are filtered from the raw data by
        // category 2 and these bounds.
        LatLngBounds visible = main.gMap.getProjection().getVisibleRegion().latLngBounds;
        Map<String, String> expected = placesOfCategory(2, visible);
        // Guards the wait below: with an empty expectation, an empty marker set would pass at
        // once.
        assertFalse("no coffee place in view", expected.isEmpty());
        // Only the sets of names are compared here. The next loop then checks that each matching
        // marker's snippet equals the place's address.
        AppHost.idleUntil("the coffee places on the map", () -> poiMarkerCategories(main).keySet().equals(expected.keySet()));
        for (Marker m : main.gMap.getMarkers())
            if (expected.containsKey(m.getTitle())) assertEquals(expected.get(m.getTitle()), m.getSnippet());
        // The selected index resolves through poiCategories to the category whose id must be 2.
        assertEquals(2, main.poiCategories.get(main.getSelectedPOICategory()).id);

        // "None" takes the places off the map, also after the next search
        main.binding.mapFooterButtons.fabLayers.performClick();
        AppHost.idleUntil("the layers dialog", () -> layerRows(main) != null && layerRows(main).getChildCount() > 0);
        rowNamed(layerRows(main), "None").findViewById(R.id.layerItemContainer).performClick();
        layersDialog(main).getDialog().findViewById(R.id.layersOk).performClick();
        AppHost.idleUntil("no places on the map", () -> poiMarkerCategories(main).isEmpty());
        // A new sort starts a new search. The wait needs the search idle, markers back on the map
        // and the new order applied before it checks that no places returned.
        main.binding.filterOrderByBar.tvSortText.performClick();
        AppHost.idleUntil("the sort dialog", () -> AppHost.sortDialogRow(main, "Price (low to high)") != null);
        AppHost.sortDialogRow(main, "Price (low to high)").performClick();
        AppHost.idleUntil("the sorted search", () -> main.mapHelper.SEARCH_STATE.get() == 0 && !main.gMap.getMarkers().isEmpty()
                && "Price (low to high)".equals(SearchHandler.getInstance().getCurrentSearchObject(main).getOrderByPretty()));
        assertTrue(poiMarkerCategories(main).isEmpty());
    }

    @Test
    public void categoryWithNoPlaceInViewLeavesTheListingsOnTheMap() {
        MainActivity main = AppHost.startMainAfterFirstSearch();
        // the user drags the map to the town's west side at street zoom: listings, and no coffee place
        main.gMap.performGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(39.735, -105.045), 14));
        // Half a second of looper time lets the camera settle before its bounds are read.
        AppHost.idleFor(Duration.ofMillis(500));
        LatLngBounds visible = main.gMap.getProjection().getVisibleRegion().latLngBounds;
        // An equal count of listing markers and listings means no clusters are shown, and every
        // pin must be inside the new view.
        AppHost.idleUntil("the listings of the new view", () -> {
            List<LatLng> shown = listingMarkers(main);
            return main.mapHelper.SEARCH_STATE.get() == 0 && !shown.isEmpty()
                    && shown.size() == SearchHandler.getInstance().getListingsMap().size() && shown.stream().allMatch(visible::contains);
        });
        // Precondition: no category-2 place lies inside these bounds.
        assertTrue(placesOfCategory(2, visible).isEmpty());
        // A set of positions, so the later comparison ignores marker order.
        Set<LatLng> pins = new HashSet<>(listingMarkers(main));

        main.binding.mapFooterButtons.fabLayers.performClick();
        AppHost.idleUntil("the layers dialog", () -> layerRows(main) != null && layerRows(main).getChildCount() > 0);
        rowNamed(layerRows(main), "Coffee").findViewById(R.id.layerItemContainer).performClick();
        layersDialog(main).getDialog().findViewById(R.id.layersOk).performClick();
        // Waits until both the listing search and the places search have finished.
        AppHost.idleUntil("the places' search", () -> main.mapHelper.SEARCH_STATE.get() == 0 && !SearchHandler.getInstance().isSearchingPoi);
        // the map's clusters are worked out off the main thread: a second for a refresh to land
        long settled = System.currentTimeMillis() + 1000;
        // The deadline uses wall-clock time, not looper time, so idleUntil keeps idling until a
        // real second has passed.
        AppHost.idleUntil("the clusters", () -> System.currentTimeMillis() > settled);
        assertTrue(poiMarkerCategories(main).isEmpty());
        // The listing pins must be exactly the ones shown before the category was chosen.
        assertEquals(pins, new HashSet<>(listingMarkers(main)));
    }

    private static DialogFragment layersDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("layersDialog");
    }

    private static RecyclerView layerRows(MainActivity main) {
        DialogFragment d = layersDialog(main);
        // Null while the fragment or its dialog is absent, and every caller checks for null before
        // using the rows.
        return d == null || d.getDialog() == null ? null : d.getDialog().findViewById(R.id.layerRV);
    }

    /**
     * Joins only the rows the RecyclerView has laid out, in child order, for example
     * "[None][Coffee]".
     */
    private static String names(RecyclerView rows) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++)
            sb.append('[').append(((TextView) rows.getChildAt(i).findViewById(R.id.layerItemName)).getText()).append(']');
        return sb.toString();
    }

    /**
     * Matches the full shown text. On a miss it throws an AssertionError that names every row, so
     * a failure shows what the dialog offered.
     */
    private static View rowNamed(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++)
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.layerItemName)).getText().toString()))
                return rows.getChildAt(i);
        throw new AssertionError("no row " + name + " among " + names(rows));
    }

    /** The stand-in server's places (name -> address) of one category inside the bounds. */
    private static Map<String, String> placesOfCategory(int category, LatLngBounds bounds) {
        // Keyed by name, so a later place with the same name would replace an earlier one.
        Map<String, String> out = new HashMap<>();
        for (JsonElement e : AppHost.standInData("pois")) {
            JsonObject p = e.getAsJsonObject();
            LatLng at = new LatLng(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            if (p.get("category_id").getAsInt() == category && bounds.contains(at))
                out.put(p.get("name").getAsString(), p.get("address").getAsString());
        }
        return out;
    }

    /** Where the markers that are no point of interest (listings and their clusters) stand. */
    private static List<LatLng> listingMarkers(MainActivity main) {
        Map<String, Integer> places = poiMarkerCategories(main);
        List<LatLng> out = new ArrayList<>();
        for (Marker m : main.gMap.getMarkers())
            if (m.getTitle() == null || !places.containsKey(m.getTitle())) out.add(m.getPosition());
        return out;
    }

    /** Markers on the map that are points of interest of any category, by name. */
    private static Map<String, Integer> poiMarkerCategories(MainActivity main) {
        // Every poi of every category is collected first, so places of any category are
        // recognised. Any marker whose title equals a poi name is counted as a place.
        Map<String, Integer> all = new HashMap<>();
        for (JsonElement e : AppHost.standInData("pois"))
            all.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("category_id").getAsInt());
        Map<String, Integer> shown = new HashMap<>();
        for (Marker m : main.gMap.getMarkers())
            if (m.getTitle() != null && all.containsKey(m.getTitle())) shown.put(m.getTitle(), all.get(m.getTitle()));
        return shown;
    }
}
