package renredex.com.booj.account;

import account.BoojAccount;

import renredex.com.booj.brokers.Broker;

import cfg.BoojGlobal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import places.MyPlace;

import search.SearchObject;

/**
 * Representation of the currently logged in Account and all associated pieces of info, such as "my places"
 * Mainly used as a representation of JSON responses
 */
public class ActiveAccount extends BoojAccount implements Serializable {
    @SerializedName("realtor") public Broker preferred_broker;
    @SerializedName("is_realtor") public boolean is_realtor;
    @SerializedName("success") public boolean success = true;
    // Properties the user dismissed
    public transient ArrayList<Integer> dismissedProperties;

    // Places saved by the user
    transient LinkedHashMap<Integer, MyPlace> myPlaces;
    transient LinkedHashMap<Long, SearchObject> mySavedSearches;
    transient long lastSavedSearchAcquisition = 0;

    /**
     * Returns a new empty list when none is set, so items added to that list are not kept on the
     * account.
     */
    public ArrayList<Integer> getDismissedProperties() { return dismissedProperties == null ? new ArrayList<Integer>() : dismissedProperties; }


    /**
     * Saved searches are refetched if they were never loaded, if the timestamp was cleared to 0,
     * or once BoojGlobal.waitedLongEnough reports 5 * 60 has passed since the last fetch.
     */
    boolean shouldReacquireSavedSearches() { return mySavedSearches == null || lastSavedSearchAcquisition == 0 || BoojGlobal.waitedLongEnough(lastSavedSearchAcquisition, 5 * 60); }

    void addMyPlace(MyPlace myPlace) {
        if (myPlaces == null) myPlaces = new LinkedHashMap<>();
        // An existing id is replaced, and the place keeps its original position in the map.
        myPlaces.put(myPlace.id, myPlace);
    }

    void removePlaces(Collection<Integer> placeIds) {
        if (myPlaces != null) myPlaces.keySet().removeAll(placeIds);
    }
}
