/*
 * Holds one search: web-form filter key/value pairs, a sort order, an optional polygon or map
 * bounds, and an optional location-based filter, and turns them into server query parameters. The
 * string constructor rebuilds a search from JSON and strings, then names it from the location
 * filter or the polygon. getCurrentSearchFilterMap merges the parts in a fixed order. A polygon
 * takes precedence over the location filter unless the caller asks for both, and an "mls" location
 * key suppresses the form filters. Setting a location filter drops the polygon.
 */
package search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cfg.EntHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class SearchObject implements Serializable {

    private final String TAG = "SearchObject";

    private LocationBasedSearchFilter locationBasedSearchFilter;
    private String search_ts;

    private long id;
    public int searchId;
    private SearchPolygon searchPolygon;
    private String searchName;
    public boolean isEmailAlert = false;
    public boolean isPhoneAlert = false;

    public LinkedHashMap<String, String> webFormFilterMap = new LinkedHashMap<>();

    public String webFormPrettyFilters = null;
    // pretty label and server value of the sort order
    public String[] orderByPair = new String[] { "Price (high to low)", "list_price,descending" };

    public SearchObject(long id, String search_ts, boolean isEmailAlert, @Nullable String searchName) {
        this.id = id;
        this.search_ts = search_ts;
        this.isEmailAlert = isEmailAlert;
        // A null or empty name becomes "Unnamed Search", so getSearchName's "Untitled search"
        // fallback never applies to objects built here.
        this.searchName = TextUtils.isEmpty(searchName) ? "Unnamed Search" : searchName;
    }

    /**
     * The context is ignored and every field keeps its default: no polygon, no location filter,
     * the default sort, and a null name, which getSearchName reports as "Untitled search".
     */
    public SearchObject(Context context) {
    }

    public SearchObject(String filtersJSON, String polySearch, String locationBasedJSON, String sortFilter, String prettyFilters) {
        this.webFormPrettyFilters = prettyFilters;

        if (!TextUtils.isEmpty(sortFilter)) {
            // The split is on a literal pipe, so "Price (high to low)|list_price,descending" gives
            // the label at index 0 and the server value at index 1. getOrderByPretty reads index 0
            // and getCurrentSearchFilterMap reads index 1, so both halves are expected.
            this.orderByPair = sortFilter.split("\\|");
        }

        Gson gson = new Gson();
        if (!TextUtils.isEmpty(filtersJSON)) {
            // A JSON null literal parses to a null map, which the check below skips. Entries are
            // copied in map order into webFormFilterMap and replace any equal keys.
            Map<String, String> map =
                    (Map<String, String>) gson.fromJson(filtersJSON, new TypeToken<Map<String, String>>(){}.getType());

            if (null != map) {
                for (Map.Entry<String, String> kv : map.entrySet()) {
                    webFormFilterMap.put(kv.getKey(), kv.getValue());
                }
            }
        }

        // a location based filter also names the search
        if (!TextUtils.isEmpty(locationBasedJSON)) {
            // Gson fills the inner class's fields through their SerializedName keys.
            locationBasedSearchFilter = gson.fromJson(locationBasedJSON, LocationBasedSearchFilter.class);
            searchName = String.format("Recent Search - %s", locationBasedSearchFilter.locationBasedFilterPrettyValue);
        }

        // The polygon is parsed after the location filter, and unlike setLocationBasedSearchFilter
        // this path keeps both.
        setPolygonSearchString(polySearch);

        // The null check lets a location-based name win. Otherwise the label follows the
        // custom-drawn flag that recreatePolygon set.
        if (hasSearchPolygon() && searchName == null) {
            searchName = String.format("Recent Search - %s", getSearchPolygon().getWasCustomDrawn() ? "Custom Drawn" : "Map Region");
        }
    }

    public String getQueryMapStringForFilters() {
        if (webFormFilterMap.isEmpty()) {
            return "";
        }

        StringBuilder out = new StringBuilder();
        int i = 0;
        for(Map.Entry<String, String> kv : webFormFilterMap.entrySet()) {
            // For entries a=1 and b=2 this yields "?a=1&b=2", in insertion order, with keys and
            // values appended as they are.
            out.append( ((i == 0) ? "?" : "&") + kv.getKey() + "=" + kv.getValue() );
            i++;
        }
        return out.toString();
    }

    public int getNumberOfFilters() {
        return webFormFilterMap.size();
    }

    public LocationBasedSearchFilter getLocationBasedSearchFilter() {
        return locationBasedSearchFilter;
    }

    /**
     * This is true only when the filter has a key, a value and a non-empty polygon value.
     */
    public boolean shouldAcquireBoundary() {
        if (locationBasedSearchFilter != null && locationBasedSearchFilter.isValid() &&
                !TextUtils.isEmpty(locationBasedSearchFilter.locationBasedFilterPolygonValue)) {
            return true;
        }
        return false;
    }

    public void clearLocationBasedFilter() {
        locationBasedSearchFilter = null;
    }

    public void setLocationBasedSearchFilter(String serverKey, String serverValue, String prettyValue, @Nullable String polygonValue, @Nullable String maponicsInfoId, @Nullable Integer queryChildType) {
        locationBasedSearchFilter = new LocationBasedSearchFilter(serverKey, serverValue, prettyValue, polygonValue, maponicsInfoId, queryChildType);
        // With the polygon gone, getCurrentSearchFilterMap takes the location-filter branch, which
        // may also block the form filters.
        clearSearchPolygon();
    }

    public long getId() {
        return this.id;
    }

    public void setPolygonSearchString(String polygonSearchString) {
        // Empty input leaves the current polygon in place. A non-empty string that recreatePolygon
        // rejects, such as one without the prefix, sets it to null.
        if (!TextUtils.isEmpty(polygonSearchString))
            this.searchPolygon = SearchPolygon.recreatePolygon(polygonSearchString);
    }

    public void softSetMapBounds(SearchPolygon polygon) {
        // The polygon is stored without the isPolySearch check that setSearchPolygon applies.
        this.searchPolygon = polygon;
    }

    public String getFilterCriteriaString() {
        return TextUtils.isEmpty(webFormPrettyFilters) ? "No filters" : webFormPrettyFilters;
    }

    public String getOrderByPretty() {
        return orderByPair[0];
    }

    public LinkedHashMap<String, String> getCurrentSearchFilterMap(boolean withPolygonAndOverridingTerm) {
        boolean blockOtherFilters = false;
        LinkedHashMap<String, String> currentFilters = new LinkedHashMap<>();
        currentFilters.put("offset", "0"); // default all of these session requests to start at zero
        currentFilters.put("count", String.valueOf(EntHelper.MAX_SEARCH_BATCH));
        currentFilters.put("orderby", orderByPair[1]);

        if (null != searchPolygon) {
            // Custom-drawn shapes go under "wkt" and plain rectangles under "bounds", and both
            // carry the same POLYGON string.
            currentFilters.put(searchPolygon.getWasCustomDrawn() ? "wkt" : "bounds", searchPolygon.getPolygonSearchString());
            // Here the location filter is added only on request, and blockOtherFilters stays
            // false, so the form filters always follow.
            if (withPolygonAndOverridingTerm && null != locationBasedSearchFilter && locationBasedSearchFilter.isValid())
                currentFilters.put(locationBasedSearchFilter.locationBasedFilterServerKey, locationBasedSearchFilter.locationBasedFilterServerValue);
        } else if (null != locationBasedSearchFilter && locationBasedSearchFilter.isValid()) {
            currentFilters.put(locationBasedSearchFilter.locationBasedFilterServerKey, locationBasedSearchFilter.locationBasedFilterServerValue);
            blockOtherFilters = locationBasedSearchFilter.blockOtherFilters(); // determine if we should block other non-polygon filters
        }

        if (!blockOtherFilters && !webFormFilterMap.isEmpty()) {
            // putAll runs after the defaults, so a form filter keyed "offset", "count" or
            // "orderby" replaces the default value.
            currentFilters.putAll(webFormFilterMap);
        }

        return currentFilters;
    }

    public String getSearchTimestamp() {
        return this.search_ts;
    }

    public int getSearchId() {
        // An id of zero or below is reported as 0.
        return this.searchId < 1 ? 0 : this.searchId;
    }

    public String getSearchName() {
        return TextUtils.isEmpty(searchName) ? "Untitled search" : searchName;
    }

    public boolean getIsEmailAlert() {
        return isEmailAlert;
    }

    public void setIsEmailAlert(boolean isEmail) {
        this.isEmailAlert = isEmail;
    }

    public String generateARURL(Context context, LatLng nearMe) {
        // For nearMe 40.0,-75.0 the URL ends
        // "/distance/40.0,-75.0,1/count/10/offset/0/orderby/geodistance?view=AR_V5". No search
        // filters are included.
        StringBuilder uriString = new StringBuilder();
        uriString.append(EntHelper.CLIENT.baseUrl);
        uriString.append("/m/smartphone/search/ar_search_results/distance/");
        uriString.append(nearMe.latitude).append(",").append(nearMe.longitude);
        uriString.append(",").append(1);
        uriString.append("/count/10/offset/0/orderby/geodistance?view=AR_V5");
        return uriString.toString();
    }

    public void setSearchPolygon(SearchPolygon poly) {
        // A null poly, or a location key in isPolySearch's list, clears the polygon.
        if (poly != null && isPolySearch())
            this.searchPolygon = poly;
        else
            this.searchPolygon = null;
    }

    private boolean isPolySearch() {
        if (locationBasedSearchFilter != null) {
            String lb = locationBasedSearchFilter.locationBasedFilterServerKey;
            // The keys are compared ignoring case. With no location filter the method returns
            // true.
            if (lb.equalsIgnoreCase("zip_code") || lb.equalsIgnoreCase("community") || lb.equalsIgnoreCase("maponicsdistrict") || lb.equalsIgnoreCase("maponicsschool")) {
                return false;
            }
        }
        return true;
    }

    public boolean hasSearchPolygon() {
        return searchPolygon != null;
    }

    public void clearSearchPolygon() {
        searchPolygon = null;
    }


    public SearchPolygon getSearchPolygon() { return this.searchPolygon; }

    /**
     * Holds a location filter. The server key and value go into the query, the pretty value names
     * the search, and the optional polygon value drives shouldAcquireBoundary.
     */
    public class LocationBasedSearchFilter implements Serializable {
        @SerializedName("locationBasedFilterServerKey")
        public String locationBasedFilterServerKey;
        @SerializedName("locationBasedFilterServerValue")
        public String locationBasedFilterServerValue;
        @SerializedName("locationBasedFilterPrettyValue")
        public String locationBasedFilterPrettyValue;
        @SerializedName("locationBasedFilterPolygonValue")
        public String locationBasedFilterPolygonValue;
        @SerializedName("maponicsInfoId")
        public String maponicsInfoId;
        @SerializedName("queryChildType")
        public Integer queryChildType;

        private LocationBasedSearchFilter(String key, String value, String prettyValue, @Nullable String polygonValue, @Nullable String mapInfoId, @Nullable Integer queryChildType) {
            locationBasedFilterServerKey = key;
            locationBasedFilterServerValue = value;
            locationBasedFilterPrettyValue = prettyValue;
            locationBasedFilterPolygonValue = polygonValue;
            maponicsInfoId = mapInfoId;
            this.queryChildType = queryChildType;
        }

        private boolean isValid() {
            // Both the key and the value must be non-empty. Otherwise getCurrentSearchFilterMap
            // skips the filter.
            return !TextUtils.isEmpty(locationBasedFilterServerKey) && !TextUtils.isEmpty(locationBasedFilterServerValue);
        }

        /**
         * some of these districts/location searches when selected should drop all other filters
         */
        private boolean blockOtherFilters() {
            // The key is lowercased with Locale.US, so any key containing "MLS" in any case, such
            // as "MLSNumber", returns true.
            return (isValid() && locationBasedFilterServerKey.toLowerCase(Locale.US).contains("mls"));
        }
    }
}
