/*
 * Builds marker items from bare ClientListing fields and checks which ids
 * NonHierarchicalDistanceBasedAlgorithm puts together at a given zoom. groups turns the clusters
 * into a set of id sets, so neither cluster order nor item order affects the comparison. Positions
 * are chosen so that distance between items and zoom level decide the grouping in normal mode,
 * while lock mode groups only near-identical spots.
 */
package renredex.com.booj.map;

import com.google.maps.android.clustering.Cluster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import renredex.com.booj.listings.ClientListing;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NonHierarchicalDistanceBasedAlgorithmTest {
    // two houses about 280 m apart, a second unit of the first one's building, and one 30 km off
    private final MapMarkerItem house = item(1, 39.7400, -104.9900);
    private final MapMarkerItem neighbour = item(2, 39.7420, -104.9880);
    /**
     * 0.00001° in each direction puts it about a metre from house.
     */
    private final MapMarkerItem sameBuilding = item(3, 39.74001, -104.99001);
    private final MapMarkerItem farAway = item(4, 39.9000, -105.3000);

    private static MapMarkerItem item(int id, double latitude, double longitude) {
        ClientListing listing = new ClientListing();
        listing.companyPropertyId = id;
        listing.isPlottable = true;
        listing.latitude = latitude;
        listing.longitude = longitude;
        return new MapMarkerItem(listing);
    }

    /**
     * Reads markerId, while the expected ids are those given to item as companyPropertyId, so this
     * relies on MapMarkerItem copying one into the other.
     */
    private static Set<Set<Integer>> groups(NonHierarchicalDistanceBasedAlgorithm<MapMarkerItem> algorithm, double zoom) {
        Set<Set<Integer>> groups = new HashSet<>();
        for (Cluster<MapMarkerItem> cluster : algorithm.getClusters(zoom)) {
            Set<Integer> ids = new HashSet<>();
            for (MapMarkerItem item : cluster.getItems()) {
                ids.add(item.markerId);
            }
            groups.add(ids);
        }
        return groups;
    }

    private static Set<Integer> ids(Integer... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    @Test
    public void nearListingsShareAClusterUntilZoomedInAndFarOnesStandApart() {
        NonHierarchicalDistanceBasedAlgorithm<MapMarkerItem> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
        algorithm.addItems(Arrays.asList(house, neighbour, farAway));
        // At zoom 12 the houses about 280 m apart share a cluster and the one 30 km off stands
        // alone; at 18 all three are separate.
        assertEquals(new HashSet<>(Arrays.asList(ids(1, 2), ids(4))), groups(algorithm, 12));
        assertEquals(new HashSet<>(Arrays.asList(ids(1), ids(2), ids(4))), groups(algorithm, 18));
    }

    @Test
    public void inLocationLockModeOnlyTheSameSpotIsGrouped() {
        NonHierarchicalDistanceBasedAlgorithm<MapMarkerItem> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
        algorithm.isInLocationLockMode = true;
        algorithm.addItems(Arrays.asList(house, neighbour, sameBuilding));
        // At the same zoom 12 that joined 1 and 2 in normal mode, lock mode joins only 1 and 3,
        // about a metre apart.
        assertEquals(new HashSet<>(Arrays.asList(ids(1, 3), ids(2))), groups(algorithm, 12));
    }
}
