package renredex.com.booj.map;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Groups the items that lie close together on screen at the zoom asked for. Items are taken in
 * the order they were added: each item not yet grouped starts a cluster at its own position, and
 * takes every other ungrouped item within MAX_DISTANCE_AT_ZOOM dp of it (a square around it).
 * Groups are not nested across zoom levels; every zoom is worked out afresh.
 *
 * While the map is locked to the user's location (isInLocationLockMode) the map is held close in
 * around the user, so each listing keeps its own marker: only items at (nearly) the same spot, such
 * as the units of one building, are grouped, within LOCK_MODE_DISTANCE_AT_ZOOM dp. A tap on such a
 * cluster lists its listings, since the camera cannot move to it then.
 */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    /**
     * Largest distance, in dp, between a cluster's first item and the others it takes.
     */
    public static final int MAX_DISTANCE_AT_ZOOM = 100;

    /**
     * The same distance while the map is locked to the user's location.
     */
    public static final int LOCK_MODE_DISTANCE_AT_ZOOM = 2;

    /**
     * Width of the whole world in dp at zoom 0.
     */
    private static final double WORLD_WIDTH_DP = 256;

    /**
     * Set by ClientClusterManager when the map is locked to the user's location.
     */
    public boolean isInLocationLockMode = false;

    // Projects positions onto a world 1 unit wide
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    // Items in the order added, each with its projected point
    private final Map<T, PlacedItem<T>> mItems = new LinkedHashMap<>();
    private final PointQuadTree<PlacedItem<T>> mQuadTree = new PointQuadTree<>(0, 1, 0, 1);

    @Override
    public void addItem(T item) {
        final PlacedItem<T> placedItem = new PlacedItem<>(item);
        synchronized (mQuadTree) {
            PlacedItem<T> previous = mItems.put(item, placedItem);
            if (previous != null) {
                mQuadTree.remove(previous);
            }
            mQuadTree.add(placedItem);
        }
    }

    @Override
    public void addItems(Collection<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }

    @Override
    public void clearItems() {
        synchronized (mQuadTree) {
            mItems.clear();
            mQuadTree.clear();
        }
    }

    @Override
    public void removeItem(T item) {
        synchronized (mQuadTree) {
            PlacedItem<T> placedItem = mItems.remove(item);
            if (placedItem != null) {
                mQuadTree.remove(placedItem);
            }
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        final Set<Cluster<T>> clusters = new HashSet<>();

        // The grouping distance in world units at this (whole) zoom: half the side of the square
        // searched around a cluster's first item.
        final int distance = isInLocationLockMode ? LOCK_MODE_DISTANCE_AT_ZOOM : MAX_DISTANCE_AT_ZOOM;
        final double span = distance / (WORLD_WIDTH_DP * Math.pow(2, (int) zoom));

        synchronized (mQuadTree) {
            final Map<PlacedItem<T>, Boolean> grouped = new IdentityHashMap<>();
            for (PlacedItem<T> candidate : mItems.values()) {
                if (grouped.containsKey(candidate)) {
                    continue;
                }
                StaticCluster<T> cluster = new StaticCluster<>(candidate.item.getPosition());
                cluster.add(candidate.item);
                grouped.put(candidate, Boolean.TRUE);

                Bounds searchBounds = new Bounds(candidate.point.x - span, candidate.point.x + span,
                        candidate.point.y - span, candidate.point.y + span);
                for (PlacedItem<T> near : mQuadTree.search(searchBounds)) {
                    if (!grouped.containsKey(near)) {
                        cluster.add(near.item);
                        grouped.put(near, Boolean.TRUE);
                    }
                }
                clusters.add(cluster);
            }
        }
        return clusters;
    }

    @Override
    public Collection<T> getItems() {
        synchronized (mQuadTree) {
            return new ArrayList<>(mItems.keySet());
        }
    }

    /**
     * An item with its position projected onto the world, for the quadtree.
     */
    private static class PlacedItem<T extends ClusterItem> implements PointQuadTree.Item {
        private final T item;
        private final Point point;

        private PlacedItem(T item) {
            this.item = item;
            this.point = PROJECTION.toPoint(item.getPosition());
        }

        @Override
        public Point getPoint() {
            return point;
        }
    }
}
