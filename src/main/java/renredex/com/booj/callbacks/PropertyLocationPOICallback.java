package renredex.com.booj.callbacks;

import java.util.ArrayList;

import renredex.com.booj.models.POICandidate;

/**
 * Implemented by a listing's location screen for the list of points of interest it shows.
 */
public interface PropertyLocationPOICallback {
    /**
     * @return the position of the selected category in the category list
     */
    int getSelectedPOICategory();

    /**
     * @return the points of interest found for the selected category
     */
    ArrayList<POICandidate> getPOICandidates();

    /**
     * Close the list of points of interest.
     */
    void removePropertyLocationPOIFrag();
}
