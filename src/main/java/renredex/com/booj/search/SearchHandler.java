/*
 * Keeps one shared map-search session: the current SearchObject with its filters, polygon and sort
 * order, the listings from the last result, recent searches, ids of listings changed locally, and
 * point-of-interest candidates. runSearch records the search, then starts a POI request and a
 * client-listing request through Retrofit. Their callbacks store the results and post numbered
 * messages to a MapSearchHandlerOS, where MapSearchCallback listeners are registered. Favorite and
 * hidden flags set here are written into the held listings, and their ids collect in
 * changedPropertyIds until a caller clears them. init must run once on the getInstance object
 * before any other method, because it creates the result holder, the handler and the collections.
 */
package renredex.com.booj.search;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.AccountDbHelper;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.callbacks.ARSearchCallback;
import renredex.com.booj.callbacks.POICallback;
import renredex.com.booj.callbacks.SimilarSoldClientListingsCallback;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.MapSearchResult;
import renredex.com.booj.models.POICandidate;
import renredex.com.booj.models.POICategory;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cfg.BoojGlobal;
import cfg.EntHelper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import search.AutoCompleteSection;
import search.MapSearchCallback;
import search.SearchObject;
import search.SearchPolygon;

public class SearchHandler {
    public static final String TAG = "SearchHandler";
    /**
     * Reasons passed to runSearch and sent back as arg1 of handler messages. runSearch skips the
     * recent-search record for SAVEDORRECENT and AUTO, and only ZOOMPOLYGON changes the flag given
     * to getCurrentSearchFilterMap.
     */
    public static final int SEARCH_CAUSE_AUTO = 0;
    public static final int SEARCH_CAUSE_LOCLOCK = 1;
    public static final int SEARCH_CAUSE_NORMAL = 2;
    public static final int SEARCH_CAUSE_NORMALZOOM = 3;
    public static final int SEARCH_CAUSE_SAVEDORRECENT = 4;
    public static final int SEARCH_CAUSE_SAVINGSEARCH = 5;
    public static final int SEARCH_CAUSE_ZOOMPOLYGON = 6;
    public static final int SEARCH_CAUSE_RECENTLYVIEWED = 7;

    /**
     * cancelCurrentSearch acts only while the status is SEARCHING. searchClientListings sets that
     * status, and setMapSearchResult puts it back to IDLE.
     */
    public static final int SEARCH_STATUS_IDLE = 0;
    public static final int SEARCH_STATUS_SEARCHING = 1;
    public static final int SEARCH_STATUS_LOCKSUSPENDED = 2;
    public static final int SEARCH_STATUS_CANCELLED = 99;
    /**
     * Reason of the last runSearch call, or -1 when none is pending; getCurrentSearchReason hands
     * it out only once.
     */
    private int CURRENT_SEARCH_REASON = -1;
    private int currentSearchStatus = SEARCH_STATUS_IDLE;


    /**
     * Reads the reason and then resets it. For example, after runSearch(cb, 3) the first call
     * returns 3 and the next returns -1.
     */
    public int getCurrentSearchReason() {
        int x = CURRENT_SEARCH_REASON;
        CURRENT_SEARCH_REASON = -1;
        return x;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by the caller show up here.
     */
    public ArrayList<SearchObject> getRecentSearchObjects() {
        return recentSearchObjects;
    }

    private SearchObject currentSearchObject;
    private CurrentSearchResult currentListings;
    private MapSearchHandlerOS mapSearchHandlerOS;
    /**
     * Ids of listings whose favorite, hidden or merged state changed since the last
     * clearChangedPropertyIds. They are added by the two setters, setTheseListingsAsFavorites, the
     * merges and addChangedPropertyId.
     */
    private Set<Integer> changedPropertyIds;
    /**
     * Read by getListingFavorite, which returns null while this is null.
     */
    private SparseArray<ClientListing> favoriteProperties;
    //currentListings holds the results that get passed into pushResults
    private MapSearchResult mapSearchResult;
    private ArrayList<SearchObject> recentSearchObjects;
    /**
     * Call of the running client-listing search, kept so cancelCurrentSearch can cancel it. The AR
     * and similar/sold searches use their own local calls, which cancelCurrentSearch cannot reach.
     */
    private Call<MapSearchResult> mCall;

    /**
     * Each POI result replaces this list as a whole. It starts empty, so the isEmpty check in
     * searchPoiCandidateListings works before any search has run.
     */
    private ArrayList<POICandidate> poiCandidates = new ArrayList<>();


    /**
     * Set true when a POI request starts and false in either of its callbacks. isSearchingClients
     * does the same for the client-listing request.
     */
    public boolean isSearchingPoi = false;
    public boolean isSearchingClients = false;


    /**
     * Resets only the total and the map. count, offset and the page urls stay as the last
     * pushResults left them, so hasListings turns false while getSearchFormURL can still use
     * first_url.
     */
    public void clearAllResults() {
        currentListings.total = 0;
        currentListings.listingsMap.clear();
    }

    public LinkedHashMap<Integer, ClientListing> getListingsMap() {
        return currentListings.listingsMap;
    }

    /**
     * Counts the listings held in the map, which can differ from getNumberOfResults, the server's
     * total.
     */
    public int getSizeOfListings(){
        return currentListings.listingsMap.keySet().size();
    }

    /**
     * Sets the flag on the passed object. If a different object is stored under the same id, this
     * one replaces it; if none is stored, the listing is not added. Message 5 with the id as arg1
     * goes to the handler in every case. The id is recorded for the server only when flagForAPIHit
     * is set.
     */
    public void setListingAsHidden(ClientListing listing, boolean hidden, boolean flagForAPIHit) {
        listing.setIsDismissed(hidden);
        ClientListing existingListing = getListing(listing.companyPropertyId);
        if (existingListing != null && existingListing.equals(listing) == false)
            currentListings.listingsMap.put(listing.companyPropertyId, listing);
        if (flagForAPIHit)
            changedPropertyIds.add(listing.companyPropertyId);
        mapSearchHandlerOS.obtainMessage(5, listing.companyPropertyId, 0).sendToTarget();
    }

    /**
     * Same flow as setListingAsHidden, applied to the favorite flag.
     */
    public void setListingAsFavorite(ClientListing listing, boolean favorite, boolean flagForAPIHit) {
        listing.setIsFavorite(favorite);
        ClientListing existingListing = getListing(listing.companyPropertyId);
        if (existingListing != null && existingListing.equals(listing) == false)
            currentListings.listingsMap.put(listing.companyPropertyId, listing);
        if (flagForAPIHit)
            changedPropertyIds.add(listing.companyPropertyId);
        mapSearchHandlerOS.obtainMessage(5, listing.companyPropertyId, 0).sendToTarget();    }

    /**
     * Passing null means all listings are unfavorited
     *
     * @return true only if favorites were applied from a non-empty collection
     */
    public boolean setTheseListingsAsFavorites(Collection<Integer> favoriteIds) {
        // Example: held listings 1, 2 and 3 with ids {2, 9} leave only 2 as favorite and add 2 and
        // 9 to changedPropertyIds. With null, every held id is added and false is returned. With
        // total 0, or with an empty non-null collection, nothing changes.
        boolean output = false;
        if (hasListings()) {
            if (favoriteIds == null) {
                for (ClientListing listing : currentListings.listingsMap.values()) {
                    changedPropertyIds.add(listing.companyPropertyId);
                    listing.setIsFavorite(false);
                }
            } else if (favoriteIds.isEmpty() == false) {
                changedPropertyIds.addAll(favoriteIds);
                for (ClientListing listing : currentListings.listingsMap.values()) {
                    listing.setIsFavorite(favoriteIds.contains(listing.companyPropertyId));
                }
                output = true;
            }
        }
        return output;
    }

    /**
     * @param clusteredPropertyIds properties that are currently available
     * @return collection of ids that were removed
     */
    public Collection<Integer> keepTheseListings(Collection<Integer> clusteredPropertyIds) {
        // CollectionUtils.disjunction gives the ids that are in exactly one of the two
        // collections. Removing them from the key set drops those listings from the map. Example:
        // held {1, 2, 3} and clustered {2, 3, 4} give {1, 4}, so listing 1 is removed and {1, 4}
        // is returned.
        Collection<Integer> unwantedIds = CollectionUtils.disjunction(currentListings.listingsMap.keySet(), clusteredPropertyIds);
        currentListings.listingsMap.keySet().removeAll(unwantedIds);
        return unwantedIds;
    }

    /**
     * Each listing goes through replaceIfPresent, and only a result above zero records its id as
     * changed. Returns true for any non-empty input, even when nothing was replaced.
     */
    public boolean mergeBrokerListings(Collection<ClientListing> brokerListings) {
        boolean output = false;
        if (brokerListings != null && brokerListings.isEmpty() == false) {
            for (ClientListing listing : brokerListings) {
                if (currentListings.replaceIfPresent(listing, true) > 0)
                    changedPropertyIds.add(listing.companyPropertyId);
            }
            output = true;
        }
        return output;
    }

    /**
     * Same steps as mergeBrokerListings, applied to favorite listings.
     */
    public boolean mergeFavorites(Collection<ClientListing> favorites) {
        boolean output = false;
        if (favorites != null && favorites.isEmpty() == false) {
            for (ClientListing listing : favorites) {
                if (currentListings.replaceIfPresent(listing, true) > 0)
                    changedPropertyIds.add(listing.companyPropertyId);
            }
            output = true;
        }
        return output;
    }

    /**
     * count and total both come from the last pushResults call, as msr.count and msr.total.
     */
    public int getNumberOfResultsCount() {
        return currentListings.count;
    }

    public int getNumberOfResults() {
        return currentListings.total;
    }

    /**
     * Writes into the current search object's order pair in place, with index 0 holding the field
     * and index 1 the direction. It then posts empty message 3. The current search object must
     * already exist.
     */
    public void setNewSortMethod(String type, String direction) {
        currentSearchObject.orderByPair[0] = type;
        currentSearchObject.orderByPair[1] = direction;
        mapSearchHandlerOS.sendEmptyMessage(3);
    }


    /**
     * Returns how many distinct parameter names were read. The target object's old filters are
     * cleared first, so an empty or unparsable query leaves it with no filters.
     */
    public int setNewFilters(String queryString, String prettyString, @Nullable SearchObject useWhichObject) {
        SearchObject architect;
        int numItemsParsed = 0;
        if (useWhichObject == null)
            architect = currentSearchObject;
        else
            architect = useWhichObject;

        // Drops one trailing comma; for example "3 Beds, Pool," becomes "3 Beds, Pool".
        if (prettyString != null && prettyString.endsWith(","))
            prettyString = prettyString.substring(0, prettyString.length() - 1);

        architect.webFormFilterMap.clear();
        architect.webFormPrettyFilters = prettyString;

        if (!TextUtils.isEmpty(queryString)) {
            try {
                // Uri reads parameters only from the part after '?'. "?beds=3&baths=2" yields two
                // entries, while "beds=3" without '?' yields none. For a repeated key,
                // getQueryParameter returns its first value.
                Uri queryParser = Uri.parse(queryString);
                Set<String> queryKeys = queryParser.getQueryParameterNames();
                for (String key : queryKeys) {
                    numItemsParsed++;
                    String value = queryParser.getQueryParameter(key);
                    LogUtils.debug(TAG, "Adding filter [" + key + "] = " + value);
                    architect.webFormFilterMap.put(key, value);

                }
            } catch (Exception e) {
                LogUtils.debug(TAG, "Error converting filter query string to map");
            }

        }
        return numItemsParsed;
    }

    /**
     * Returns the client-specific search form url. With or without a query string associated with the current search filters.
     */
    public String getSearchFormURL(Context context, boolean useFreshOne, @Nullable SearchObject useSearchQueryNotSearchObject) {
        // The string resource is a format string whose only argument is the client base url.
        String batchu = String.format(context.getString(R.string.url_SearchForm), EntHelper.CLIENT.baseUrl);
        // A given search object takes priority, and its filter string is appended exactly as it
        // comes. Otherwise the current results' first_url is added after '?', unless a fresh form
        // is requested or first_url is empty.
        if (useSearchQueryNotSearchObject != null)
            batchu = batchu + useSearchQueryNotSearchObject.getQueryMapStringForFilters();
        else if (useFreshOne == false && !TextUtils.isEmpty(currentListings.first_url))
            batchu = String.format("%1$s?%2$s", batchu, currentListings.first_url);
        return batchu;
    }

    /**
     * Created lazily under the class lock; getInstance does not call init.
     */
    private static SearchHandler INSTANCE;
    //singleton
    public static synchronized SearchHandler getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SearchHandler();
        return INSTANCE;
    }

    public MapSearchResult getMapSearchResult() {
        return mapSearchResult;
    }

    /**
     * Sets the status to idle before anything else. With listings, message 2 is posted with the
     * reason and the listing count; a result without listings posts nothing but is still stored
     * and pushed. A null msr posts message -1 with arg2 -1 and leaves the stored results as they
     * were.
     */
    public void setMapSearchResult(MapSearchResult msr, int searchReason) {
        currentSearchStatus = SEARCH_STATUS_IDLE;
        if (msr != null) {
            if(msr.listings!=null) {
                mapSearchHandlerOS.obtainMessage(2, searchReason, msr.listings.size()).sendToTarget();
            }
            mapSearchResult = msr;
            currentListings.pushResults(msr.listings != null ? msr.listings.values() : null, msr.total, msr.count, msr.offset, msr.prev_url, msr.next_url, msr.first_url);
        } else {
            mapSearchHandlerOS.obtainMessage(-1, searchReason, -1).sendToTarget();
        }
    }

    private void setPOISearchResults(ArrayList<POICandidate> candidates){
        poiCandidates=candidates;
    }

    /**
     * Applies the chosen autocomplete entry to the current search object and returns an intent
     * whose extras tell the caller what was picked. Section 0 gives listing_id and section 1 gives
     * just_search. Section 2 gives an autocomplete_result_type equal to the type number also
     * passed to setLocationBasedSearchFilter.
     */
    public Intent setSearchQueryChild(Context context, AutoCompleteSection chosenItem) {
        createSearchObjectIfNull(context);
        Intent resultIntent = new Intent();
        switch (chosenItem.section_type) {
            case 0:
                // cpid holds the listing id as text; Integer.parseInt throws NumberFormatException
                // if it is not a number.
                resultIntent.putExtra("listing_id", Integer.parseInt(chosenItem.cpid));
                break;
            case 1:
                currentSearchObject.setLocationBasedSearchFilter(chosenItem.filter_key, chosenItem.value, chosenItem.name, null, null, null);
                resultIntent.putExtra("just_search", true);
                break;
            // Only these four filter keys are matched, ignoring case. Any other key leaves the
            // filter unchanged and the intent without extras.
            case 2:
                if (chosenItem.filter_key.equalsIgnoreCase("zip_code")) {
                    currentSearchObject.setLocationBasedSearchFilter(chosenItem.filter_key, chosenItem.value, chosenItem.name, chosenItem.value, chosenItem.value, 1);
                    resultIntent.putExtra("autocomplete_result_type", 1);
                } else if (chosenItem.filter_key.equalsIgnoreCase("community")) {
                    // Community entries use rebrand where the other types use value.
                    currentSearchObject.setLocationBasedSearchFilter(chosenItem.filter_key, chosenItem.rebrand, chosenItem.name, chosenItem.rebrand, chosenItem.id, 6);
                    resultIntent.putExtra("autocomplete_result_type", 6);
                } else if (chosenItem.filter_key.equalsIgnoreCase("MaponicsDistrict")) {
                    currentSearchObject.setLocationBasedSearchFilter(chosenItem.filter_key, chosenItem.value, chosenItem.name, chosenItem.value, chosenItem.id, 3);
                    resultIntent.putExtra("autocomplete_result_type", 3);
                } else if (chosenItem.filter_key.equalsIgnoreCase("MaponicsSchool")) {
                    currentSearchObject.setLocationBasedSearchFilter(chosenItem.filter_key, chosenItem.value, chosenItem.name, chosenItem.value, chosenItem.id, 7);
                    resultIntent.putExtra("autocomplete_result_type", 7);
                }
                break;
            default:
                LogUtils.debug("Autocomplete", "Autocomplete search query child type unknown");
        }
        return resultIntent;
    }

    public ClientListing getListing(int companyPropertyId) {
        return currentListings.listingsMap.get(companyPropertyId);
    }
    public ClientListing getListingFavorite(int companyPropertyId) {
        return favoriteProperties!=null ? favoriteProperties.get(companyPropertyId, null) : null;
    }
    public boolean hasListing(int companyPropertyId) {
        return currentListings.listingsMap.containsKey(companyPropertyId);
    }

    //Replaces the listing only if it is already among the current listings
    public void updateListingIfPresent(ClientListing newListing) {
        if (newListing != null && hasListing(newListing.companyPropertyId)) {
            currentListings.listingsMap.put(newListing.companyPropertyId, newListing);
        }
    }


    /**
     * Registration is handled by the handler that receives this class's numbered messages.
     */
    public void addCallback(MapSearchCallback cb) {
        mapSearchHandlerOS.registerListener(cb);
    }

    public void removeCallback(MapSearchCallback cb) {
        mapSearchHandlerOS.unregisterListener(cb);
    }

    /**
     * Replaces the result holders, the handler, the recent list and the changed-id set. Calling it
     * again therefore drops held listings and the callbacks registered on the old handler. The
     * current search object survives, because it is only created when null.
     */
    public void init(Context context) {
        currentListings = new CurrentSearchResult();
        mapSearchResult = new MapSearchResult();
        mapSearchHandlerOS = new MapSearchHandlerOS();
        recentSearchObjects = new ArrayList<>();
        changedPropertyIds = new HashSet<>();
        createSearchObjectIfNull(context);
    }

    public void addChangedPropertyId(int companyPropertyId) {
        changedPropertyIds.add(companyPropertyId);
    }

    /**
     * Returns the live set rather than a copy, so it reflects later additions and
     * clearChangedPropertyIds.
     */
    public Set<Integer> getChangedPropertyIds() {
        return changedPropertyIds;
    }

    public void clearChangedPropertyIds() {
        changedPropertyIds.clear();
    }

    /**
     * On first use, creates a SearchObject and applies the default_search_filters resource through
     * setNewFilters with a null pretty string. Later calls keep the existing object.
     */
    private void createSearchObjectIfNull(Context context) {
        if (currentSearchObject == null) {
            setCurrentSearchObject(new SearchObject(context));
            String defaultFilters = context.getString(R.string.default_search_filters);
            if (TextUtils.isEmpty(defaultFilters) == false)
                setNewFilters(defaultFilters, null, null);
        }
    }


    //Clears the location based filter unless maintainLocationFilterCoordinates is set
    public void setSearchPolygon(Context context, SearchPolygon searchPolygon, Collection<LatLng> pointsForConversion, boolean maintainLocationFilterCoordinates) {
        createSearchObjectIfNull(context);
        currentSearchObject.setSearchPolygon(searchPolygon);
        if (!maintainLocationFilterCoordinates) {
            currentSearchObject.clearLocationBasedFilter();
        }
        if (pointsForConversion != null) {
            // The points are copied into an ArrayList because Bundle.putParcelableArrayList takes
            // that type. Message 4 carries them, with arg1 set to 1 when a polygon was set and 0
            // when it was cleared.
            ArrayList<LatLng> conversionList = new ArrayList<>(pointsForConversion);
            Bundle data = new Bundle();
            data.putParcelableArrayList("points", conversionList);
            Message msg = mapSearchHandlerOS.obtainMessage(4, searchPolygon == null ? 0 : 1, 0, data);
            mapSearchHandlerOS.sendMessage(msg);
        }
    }

    public SearchObject getCurrentSearchObject(Context context) {
        createSearchObjectIfNull(context);
        return currentSearchObject;
    }

    public ArrayList<POICandidate> getPoiCandidates() {
        return poiCandidates;
    }

    /**
     * Drops any location filter, turns the bounds into a square polygon and runs the search over
     * that area with the given reason.
     */
    public void searchMapBounds(POICallback callback, LatLngBounds bounds, int reason) {
        createSearchObjectIfNull(callback.getContext());
        currentSearchObject.clearLocationBasedFilter();
        currentSearchObject.setSearchPolygon(SearchPolygon.newSquareInstance(bounds));
        runSearch(callback, reason);
    }

    /**
     * Returns true only when the polygon was reshaped to the new bounds. With no polygon, or with
     * a location filter set, the search object is left as it is.
     */
    public boolean updateMapVisibleRegion(Context context, LatLngBounds bounds) {
        boolean output = false;
        if (currentSearchObject != null && currentSearchObject.hasSearchPolygon() && currentSearchObject.getLocationBasedSearchFilter() == null) {

            //we have a polygon and it is NOT the result of a custom location search so it is safe to update the region in case people zoom/scroll
            currentSearchObject.getSearchPolygon().setSquarePolygonMaintainOverrides(bounds);
            output = true;
        }
        return output;
    }

    public void setCurrentSearchObject(SearchObject theOne) {
        currentSearchObject = theOne;
    }

    /**
     * Uses the server total rather than the map size, so it stays true after keepTheseListings
     * empties the map, until the next result arrives.
     */
    public boolean hasListings() {
        return currentListings.total > 0;
    }

    /**
     * Cancels current search
     *
     * @return false if search not in progress
     */
    public boolean cancelCurrentSearch() {
        // Cancelling does not change the status by itself. Retrofit then calls onFailure, which
        // passes null to setMapSearchResult; that resets the status to idle and posts message -1.
        boolean result = false;
        if (currentSearchStatus == SEARCH_STATUS_SEARCHING && mCall != null) {
            result = true;
            mCall.cancel();
        }
        return result;
    }

    /**
     * A limit of -1 means no limit. The pair holds the full list size and a subList view backed by
     * recentSearchObjects. For 10 stored searches and limit 3 the result is (10, first 3); with
     * none stored it is (0, null).
     */
    public Pair<Integer, List<SearchObject>> getRecentSearchObjects(int limit){
        if(recentSearchObjects != null && !recentSearchObjects.isEmpty()) {
            if (recentSearchObjects.size() > limit && limit != -1) {
                return new Pair<>(recentSearchObjects.size(), recentSearchObjects.subList(0, limit));
            } else {
                return new Pair<>(recentSearchObjects.size(), recentSearchObjects.subList(0, recentSearchObjects.size()));
            }
        } else {
            return new Pair<>(0, null);
        }
    }

    /**
     * Saves the query of the last result set, first_url, under the given name for the active
     * account. The outcome is posted to the handler with arg1 SEARCH_CAUSE_SAVINGSEARCH: message 2
     * on success, and -1 on an error response or a failure.
     */
    public void saveSearchObj(final Context context, String name) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<SuccessOnlyResult> call = gwInterface.saveSearchWithUrl(EntHelper.CLIENT.baseUrl + "/rest.php/mobile/account/savedSearch?" + currentListings.first_url, context.getString(R.string.client_rest_key), ActiveAccountManager.getInstance().getAccountIntId(), name);
        call.enqueue(new Callback<SuccessOnlyResult>() {
            @Override
            public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {
                // Built with new Message instead of obtainMessage; sendMessage sets the handler as
                // its target.
                Message msg = new Message();
                msg.what = response.isSuccessful() ? 2 : -1;
                msg.arg1 = SEARCH_CAUSE_SAVINGSEARCH;
                mapSearchHandlerOS.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {
                Message msg = new Message();
                msg.what = -1;
                msg.arg1 = SEARCH_CAUSE_SAVINGSEARCH;
                mapSearchHandlerOS.sendMessage(msg);
            }
        });
    }

    /**
     * Stores the reason for getCurrentSearchReason. Unless the reason is SAVEDORRECENT or AUTO, it
     * saves the search object as a recent search, using the account id or null when logged out. It
     * then starts the POI and client requests, which run asynchronously and report separately.
     */
    public void runSearch(POICallback callback, final int reason) {
        CURRENT_SEARCH_REASON = reason;

        if(reason!=SEARCH_CAUSE_SAVEDORRECENT && reason!=SEARCH_CAUSE_AUTO){
            AccountDbHelper.getInstance(callback.getContext()).addRecentSearchObject(ActiveAccountManager.getInstance().isLoggedIn() ? ActiveAccountManager.getInstance().getAccountIntId() : null, currentSearchObject);
        }

        searchPoiCandidateListings(callback);
        searchClientListings(callback.getContext(), reason);
    }

    private void searchClientListings(Context context, final int reason) {
        HashMap<String, String> searchFilterMap = new HashMap<>();
        isSearchingClients = true;
        // The entries are copied into a new map, so the orderby edits below change only this copy.
        searchFilterMap.putAll(currentSearchObject.getCurrentSearchFilterMap(reason == SEARCH_CAUSE_ZOOMPOLYGON));

        for (String key : searchFilterMap.keySet()) {
            // An orderby value containing geodistance&distance becomes orderby=geodistance plus a
            // distance parameter built from BoojGlobal.currentLatLng as "lat,lng", for example
            // "40.1,-105.2". The break stops the loop right after the new key is added to the map
            // being iterated.
            if (key.equals("orderby")) {
                if(searchFilterMap.get(key).contains("geodistance&distance")){
                    searchFilterMap.put(key,"geodistance");
                    String latAndLong = Double.toString(BoojGlobal.currentLatLng.latitude) + "," + Double.toString(BoojGlobal.currentLatLng.longitude);
                    searchFilterMap.put("distance",latAndLong);
                    break;
                }
            }
        }
        Retrofit retrofit = Gen.getRetrofit();
        GeneralWebInterface gwInterface = retrofit.create(GeneralWebInterface.class);
        // The account id is sent only when logged in; otherwise null is sent.
        mCall = gwInterface.getSearchResults(context.getString(R.string.client_rest_key), ActiveAccountManager.getInstance().isLoggedIn() ? ActiveAccountManager.getInstance().getAccountIntId() : null, searchFilterMap);
        // The status becomes SEARCHING before the call is enqueued, and both callbacks return it
        // to IDLE through setMapSearchResult.
        currentSearchStatus = SEARCH_STATUS_SEARCHING;
        mCall.enqueue(new Callback<MapSearchResult>() {
            @Override
            public void onResponse(Call<MapSearchResult> call, final Response<MapSearchResult> response) {
                isSearchingClients = false;
                LogUtils.debug(TAG, "Search response is successful:" + Boolean.toString(response.isSuccessful()));
                // An error response is handled like a failure: null is passed on, which posts
                // message -1.
                setMapSearchResult(response.isSuccessful() ? response.body() : null, reason);
            }

            @Override
            public void onFailure(Call<MapSearchResult> call, Throwable t) {
                isSearchingClients = false;
                LogUtils.debug(TAG, "Search failure:" + t.getMessage());
                setMapSearchResult(null, reason);
            }
        });
    }

    /**
     * Fetches listings for one id and passes them to callback.setLocations. It does not touch
     * mCall, the status or the flags. On an error response or a failure it only logs, so the
     * callback is not called.
     */
    public void searchARClientListings(ARSearchCallback callback, String id){
        Retrofit retrofit = Gen.getRetrofit();
        GeneralWebInterface gwInterface = retrofit.create(GeneralWebInterface.class);
        Call<MapSearchResult> mCall = gwInterface.getARSearchResults(callback.getContext().getString(R.string.client_rest_key), ActiveAccountManager.getInstance().isLoggedIn() ? ActiveAccountManager.getInstance().getAccountIntId() : null, id);
        mCall.enqueue(new Callback<MapSearchResult>() {
            @Override
            public void onResponse(Call<MapSearchResult> call, final Response<MapSearchResult> response) {
                LogUtils.debug(TAG, "Search response is successful:" + Boolean.toString(response.isSuccessful()));
                if(response.isSuccessful() && response.body()!=null && response.body().listings!=null) {
                    callback.setLocations(response.body().listings);
                } else {
                    Log.e(TAG, "search is null");
                }
            }

            @Override
            public void onFailure(Call<MapSearchResult> call, Throwable t) {
                LogUtils.debug(TAG, "Search failure:" + t.getMessage());
                Log.e(TAG, "search failed");
            }
        });
    }

    /**
     * getSimilar decides whether setSimilarProperties or setSoldProperties receives the listings.
     * The filter map goes to the server as given, and the shared search state is not changed.
     * Errors and failures are only logged.
     */
    public void searchSimilarSoldClientListings(final SimilarSoldClientListingsCallback callback, Map<String, String> filterMap, boolean getSimilar){
        Retrofit retrofit = Gen.getRetrofit();
        GeneralWebInterface gwInterface = retrofit.create(GeneralWebInterface.class);
        Call<MapSearchResult> mCall = gwInterface.getSimilarSoldSearchResults(callback.getContext().getString(R.string.client_rest_key), ActiveAccountManager.getInstance().isLoggedIn() ? ActiveAccountManager.getInstance().getAccountIntId() : null, filterMap);
        mCall.enqueue(new Callback<MapSearchResult>() {
            @Override
            public void onResponse(Call<MapSearchResult> call, final Response<MapSearchResult> response) {
                LogUtils.debug(TAG, "Search response is successful:" + Boolean.toString(response.isSuccessful()));
                if(response.isSuccessful() && response.body()!=null && response.body().listings!=null) {
                    LinkedHashMap<Integer, ClientListing> clients = response.body().listings;
                    if(getSimilar) {
                        callback.setSimilarProperties(response.body().listings);
                    } else {
                        callback.setSoldProperties(response.body().listings);
                    }
                } else {
                    Log.e(TAG, "search is null");
                }
            }

            @Override
            public void onFailure(Call<MapSearchResult> call, Throwable t) {
                LogUtils.debug(TAG, "Search failure:" + t.getMessage());
                Log.e(TAG, "search failed");
            }
        });
    }


    /**
     * The callback's context must be a MainActivity whose poiCategories list contains the selected
     * position, because of the cast and the get calls below.
     */
    public void searchPoiCandidateListings(POICallback callback){
        ArrayList<POICategory> poiCategories = ((MainActivity) callback.getContext()).poiCategories;
        GoogleMap mMap = callback.getGoogleMap();
        int selectedPosition = callback.getSelectedPOICategory();



        // Category ids -1 and 69 skip the request, and isSearchingPoi keeps its previous value.
        if(poiCategories.get(selectedPosition).id!=-1 && poiCategories.get(selectedPosition).id!=69) {
            callback.startSearchState();
            isSearchingPoi = true;
            Retrofit retrofit = Gen.getRetrofit();
            // The request covers the map's visible region, sent as the northeast and southwest
            // corners, each formatted as "lat,lng".
            LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            String northEast = Double.toString(bounds.northeast.latitude) + "," + Double.toString(bounds.northeast.longitude);
            String southWest = Double.toString(bounds.southwest.latitude) + "," + Double.toString(bounds.southwest.longitude);
            int poiCatId = poiCategories.get(selectedPosition).id;

            GeneralWebInterface gwInterface = retrofit.create(GeneralWebInterface.class);
            Call<JsonObject> mCall = gwInterface.getPOICandidates(callback.getContext().getString(R.string.client_rest_key), poiCatId, northEast, southWest);
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                    isSearchingPoi = false;
                    // error responses carry no body to parse
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }

                    // Each entry of data.results contributes only the first element of its
                    // candidates array.
                    JsonArray resultsJson = response.body().getAsJsonObject("data").getAsJsonArray("results");

                    ArrayList<POICandidate> candidates = new ArrayList<>();


                    for(int i=0; i<resultsJson.size(); i++){
                           JsonObject candidatesJson = resultsJson.get(i).getAsJsonObject().get("candidates").getAsJsonArray().get(0).getAsJsonObject();
                           POICandidate candidate = new POICandidate(candidatesJson);

                        candidates.add(candidate);
                    }

                    // The new list replaces poiCandidates. Message 2 is then posted with reason
                    // AUTO and the count of held client listings, the same message that a client
                    // result posts.
                    setPOISearchResults(candidates);
                    mapSearchHandlerOS.obtainMessage(2, SEARCH_CAUSE_AUTO, getSizeOfListings()).sendToTarget();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On failure, the previous candidates stay in place.
                    isSearchingPoi = false;
                    t.printStackTrace();
                }
            });
        } else if (poiCategories.get(selectedPosition).id == -1 && !poiCandidates.isEmpty()) {
            // "None" after a category: no places, and the map's places go with the refresh sent here
            setPOISearchResults(new ArrayList<>());
            mapSearchHandlerOS.obtainMessage(2, SEARCH_CAUSE_AUTO, getSizeOfListings()).sendToTarget();
        }
    }
}
