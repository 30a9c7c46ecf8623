/*
 * Data-binding model for the search autocomplete list. When there is no query, the adapter shows
 * an empty-state map built here from recent searches, saved searches and the user's places. Typed
 * results go to the adapter through updateResults. The map is rebuilt at construction and on every
 * updateSavedSearches. Its insertion order (recent, saved, drive time) is the order in which its
 * sections iterate.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.R;
import renredex.com.booj.account.AccountDbHelper;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.adapters.AutocompleteAdapter;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import places.MyPlace;

import search.AutoCompleteSection;
import search.AutocompleteClickCallback;
import search.SearchObject;

public class AutocompleteViewModel extends BaseObservable {
    public AutocompleteAdapter adapter;
    /**
     * Null until updateSavedSearches is called, so the first build has no saved-search section.
     */
    private LinkedHashMap<Long, SearchObject> savedSearchResults;
    /**
     * Keys are section titles and values are that section's items; the same instance is cleared
     * and refilled on each rebuild.
     */
    private LinkedHashMap<String, Object[]> emptyStateObjects;
    private List<MyPlace> myPlaceList;
    private Context mContext;

    public AutocompleteViewModel(Context context, AutocompleteClickCallback autocompleteClickCallback) {
        mContext = context;
        myPlaceList = new ArrayList<>();
        emptyStateObjects = new LinkedHashMap<>();
        adapter = new AutocompleteAdapter(context, autocompleteClickCallback);
        // The map is filled before it reaches the adapter, and the adapter is told to refresh.
        buildEmptyStateMap();
        adapter.setEmptyStateObjects(emptyStateObjects, true);
    }

    /**
     * Replaces the saved searches and rebuilds every section; doUpdate is passed on to the adapter
     * unchanged.
     */
    public void updateSavedSearches(LinkedHashMap<Long, SearchObject> hashMap, boolean doUpdate){
        savedSearchResults = hashMap;
        buildEmptyStateMap();
        adapter.setEmptyStateObjects(emptyStateObjects, doUpdate);
    }

    public void updateResults(LinkedHashMap<String, AutoCompleteSection[]> results){
        // A null result set clears the adapter's rows instead of being passed on.
        if(results == null)
            adapter.rebindAsEmpty();
        else
            adapter.setData(results);
    }

    private void buildEmptyStateMap(){
        String sphere = "";
        emptyStateObjects.clear();
        // Recent searches are looked up for the logged-in account's id, or with null when no one
        // is logged in.
        List<SearchObject> recentSearchList = AccountDbHelper.getInstance(mContext).
                getRecentSearchObjects(ActiveAccountManager.getInstance().isLoggedIn()
                        ? Integer.valueOf(ActiveAccountManager.getInstance().getAccountIntId()) : null);

        //populate empty state slots
        if(recentSearchList != null && !recentSearchList.isEmpty()) {
            // Pluralises the title: one entry gives "1 Recent Search", three give "3 Recent
            // Searches".
            sphere = recentSearchList.size() == 1 ? "" : "es";
            emptyStateObjects.put(String.format("%1$s Recent Search%2$s", recentSearchList.size(), sphere),
                    recentSearchList.toArray(new SearchObject[recentSearchList.size()]));
        }
        else
            emptyStateObjects.put("Recent Searches", new Object[0]);

        // Unlike recent searches, the saved-search section is left out entirely when there are
        // none.
        if(savedSearchResults != null && !savedSearchResults.isEmpty()) {
            sphere = savedSearchResults.size() == 1 ? "" : "es";
            emptyStateObjects.put(String.format("%1$s Saved Search%2$s", savedSearchResults.size(), sphere),
                    savedSearchResults.values().toArray(new SearchObject[savedSearchResults.size()]));
        }

        // Drive-time places are added only when the has_maponics resource flag is true.
        if(mContext.getResources().getBoolean(R.bool.has_maponics)) {
            List<MyPlace> userPlacesList = null;
            if (ActiveAccountManager.getInstance().isLoggedIn())
                userPlacesList = new ArrayList<>(AccountDbHelper.getInstance(mContext)
                        .getMyPlaces(true, ActiveAccountManager.getInstance().getAccountIntId()).values());

            int m = 0;
            // A logged-out user gets a zero-length array, so the section appears with no items.
            MyPlace[] myPlaceObjArray = new MyPlace[userPlacesList == null ? 0 : userPlacesList.size()];
            if (userPlacesList != null && !userPlacesList.isEmpty()) {
                for (MyPlace place : userPlacesList) {
                    myPlaceObjArray[m] = place; //position to place the item at
                    m++;
                }
            }

            // This section is added last, after the recent and saved sections.
            emptyStateObjects.put("Search by Drive Time", myPlaceObjArray);
        }

        // Raises a data-binding property change once the map is complete, so bound views read it
        // again.
        notifyPropertyChanged(47);
    }

    @Bindable
    public LinkedHashMap<String, Object[]> getEmptyStateObjects() {
        return emptyStateObjects;
    }

    /**
     * Only swaps the field; the next rebuild clears and fills this new map and then hands it to
     * the adapter.
     */
    public void setEmptyStateObjects(LinkedHashMap<String, Object[]> emptyStateObjects) {
        this.emptyStateObjects = emptyStateObjects;
    }
}
