package renredex.com.booj.callbacks;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

/**
 * Implemented by the map screens that show points of interest of a chosen category.
 */
public interface POICallback {
    Context getContext();

    /**
     * @return the map whose visible region the points of interest are searched in
     */
    GoogleMap getGoogleMap();

    /**
     * @return the position of the selected category in the screen's category list
     */
    int getSelectedPOICategory();

    /**
     * The user picked another category (a position in the category list).
     */
    void updateSelectedPOICategory(int selectedPoiCat);

    /**
     * A points-of-interest search is starting.
     */
    void startSearchState();
}
