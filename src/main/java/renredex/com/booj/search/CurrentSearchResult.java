package renredex.com.booj.search;

import renredex.com.booj.listings.ClientListing;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Contains the listings downloaded from a search
 */

public class CurrentSearchResult {
    @SerializedName("total")
    public int total;
    @SerializedName("count")
    public int count;
    @SerializedName("offset")
    public int offset;

    @SerializedName("prev_url")
    public String prev_url;
    @SerializedName("next_url")
    public String next_url;
    @SerializedName("first_url")
    public String first_url;

    protected LinkedHashMap<Integer, ClientListing> listingsMap;
    private static CurrentSearchResult INSTANCE;

    //Singleton so only one copy is shared
    public synchronized static CurrentSearchResult getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CurrentSearchResult();
        }
        return INSTANCE;
    }


    public CurrentSearchResult(){
        // Until pushResults runs, total stays -1, which sets a never-filled result apart from a
        // pushed search with a total of 0.
        this.total = -1;
        this.count = 0;
        this.offset = 0;
        listingsMap = new LinkedHashMap<>();
    }

    public void pushResults(Collection<ClientListing> passedListings, int total, int count, int offset, String previous, String next, String first){
        // Each push replaces the stored page rather than adding to it; a null collection leaves
        // the map empty while totals and URLs are still updated.
        listingsMap.clear();
        if (passedListings != null) {
            for (ClientListing clientListing : passedListings) {
                // Keyed by companyPropertyId: a duplicate id keeps the later listing, at the
                // position where the id first appeared.
                listingsMap.put(clientListing.companyPropertyId, clientListing);
            }
        }
        this.total = total;
        this.count = count;
        this.offset = offset;
        prev_url = previous;
        next_url = next;
        first_url = first;
    }

    /**
     * returns 0 if element had not been in search object
     * returns 1 if element was in search object; it was replaced with the passed listing if keepOldFavoriteStatus = false,
     * otherwise the stored listing takes the passed listing's favorite status
     */

    public int replaceIfPresent(ClientListing passedListing, boolean keepOldFavoriteStatus){

        int returnStatus = 0;
        // passedListing must not be null; an id not in the map returns 0 and changes nothing.
        if (listingsMap.containsKey(passedListing.companyPropertyId)) {
            if (keepOldFavoriteStatus) {
                boolean newFavStatus = passedListing.getIsFavorite();
                ClientListing oldListing = listingsMap.get(passedListing.companyPropertyId);
                // Only the favorite flag moves onto the stored object; its other fields and its
                // position are kept.
                oldListing.setIsFavorite(newFavStatus);

            } else {
                // Re-putting an existing key keeps that listing's place in iteration order.
                listingsMap.put(passedListing.companyPropertyId, passedListing);
            }
            returnStatus = 1;
        }
        return returnStatus;
    }


}
