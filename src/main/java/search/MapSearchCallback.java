package search;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Registered with the search handler to hear how map searches go.
 */
public interface MapSearchCallback {
    /**
     * A search ended.
     * @param reason why the search was started
     * @param result how it ended (the handler's message code: -1 failed, 1, 2 or 3)
     * @param sizeOfResults the number of listings it returned, or -1
     */
    void handleFinished(int reason, int result, int sizeOfResults);

    /**
     * The favorite status of a listing changed.
     * @param listingId the company property id of the listing
     */
    void handleListingChanged(int listingId);

    /**
     * The boundary of the searched area is known.
     * @param bounds the bounds that hold the boundary's points
     * @param hasSearchPolygon true when the boundary is the search's own polygon
     */
    void handleBoundary(LatLngBounds bounds, boolean hasSearchPolygon);
}
