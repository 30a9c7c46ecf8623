package renredex.com.booj.map;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Set;

/**
 * Implemented by the screens that show listings on a map, for the clicks on its markers and the
 * changes to its listings.
 */
public interface MapActionCallback {
    /**
     * The listings on the map changed (e.g. one was favourited or dismissed), so their markers
     * must be redrawn.
     */
    void listingsChanged();

    /**
     * Select or unselect the marker of a listing.
     * @param companyPropertyId the listing whose marker it is
     * @param selected true to select it, false to clear the selection
     */
    void toggleMarkerSelected(int companyPropertyId, boolean selected);

    /**
     * A cluster marker was clicked.
     * @param cluster the company property ids of the listings in the cluster
     * @param bounds the bounds that hold the cluster's listings, or null
     */
    void clusterClick(Set<Integer> cluster, @Nullable LatLngBounds bounds);

    /**
     * The marker of a single listing was clicked.
     */
    void clusterItemClick(MapMarkerItem clusterItem);
}
