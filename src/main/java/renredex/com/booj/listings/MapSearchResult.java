package renredex.com.booj.listings;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * One page of search results: the paging fields come from the response's "data" object, and
 * CustomListingDeserializer fills the listings from its "properties" (or from a bare "data"
 * array).
 */
public class MapSearchResult {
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

    /**
     * The listings of this page keyed by company property id, in the order received. Not read by
     * Gson; null until initWithMap.
     */
    public transient LinkedHashMap<Integer, ClientListing> listings;

    public MapSearchResult() {

    }

    /**
     * Takes the listings of this page. count becomes the number of listings, and total is raised
     * to that count when the response gave less (a bare array gives no total at all).
     */
    public void initWithMap(LinkedHashMap<Integer, ClientListing> listingsMap) {
        listings = listingsMap;
        count = listingsMap == null ? 0 : listingsMap.size();
        if (total < count) total = count;
    }
}
