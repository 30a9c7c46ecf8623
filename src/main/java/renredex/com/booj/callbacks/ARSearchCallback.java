package renredex.com.booj.callbacks;

import android.content.Context;

import renredex.com.booj.listings.ClientListing;

import java.util.LinkedHashMap;

/**
 * Receives the listings found around the user for the live (AR) view.
 */
public interface ARSearchCallback {
    Context getContext();

    /**
     * @param propertyListings the listings found, keyed by company property id
     */
    void setLocations(LinkedHashMap<Integer, ClientListing> propertyListings);
}
