package renredex.com.booj.callbacks;

import android.content.Context;

import renredex.com.booj.listings.ClientListing;

import java.util.LinkedHashMap;

/**
 * Receives the listings similar to a listing, and those sold near it.
 */
public interface SimilarSoldClientListingsCallback {
    Context getContext();

    /**
     * @param listings similar listings, keyed by company property id
     */
    void setSimilarProperties(LinkedHashMap<Integer, ClientListing> listings);

    /**
     * @param listings sold listings, keyed by company property id
     */
    void setSoldProperties(LinkedHashMap<Integer, ClientListing> listings);
}
