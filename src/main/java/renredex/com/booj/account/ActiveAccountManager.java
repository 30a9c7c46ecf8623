/*
 * Holds the logged-in account and the current agent in two observable fields on a process-wide
 * singleton, mirroring them to the "boojData" SharedPreferences and to AccountDbHelper. init must
 * run before the other methods: it loads the viewed property ids, a stored branded agent and the
 * account whose id is saved under "active_account", and only then registers the agent callback.
 * Outside branded mode the agent field follows the account's preferred broker, and a later change
 * to it is copied into the account and saved. Places and saved searches are updated in the
 * in-memory account and in the database together.
 */
package renredex.com.booj.account;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import broker.BrokerLite;

import cfg.EntHelper;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import places.MyPlace;

import search.SearchObject;

/**
 * Utility used to acquire information about the current Account OR the default Website Account AND the current "Preferred Agent" as well
 */
public class ActiveAccountManager {
    private static final String IDSPLIT = "$@!";
    public static final String TAG = "BoojAcctManager";
    private static ActiveAccountManager INSTANCE;
    /**
     * Null means no one is logged in; isLoggedIn and most methods below test exactly this.
     */
    private ObservableField<ActiveAccount> accountObservable = new ObservableField<>(null);
    /**
     * Holds the branded agent when IS_BRANDED_APP is set, otherwise the logged-in account's
     * preferred broker; null when neither exists.
     */
    private ObservableField<Broker> agentObservable = new ObservableField<>(null);
    /**
     * Created only in init, so getPropertyPinType and addViewedProperty throw NullPointerException
     * if called before init.
     */
    private LinkedHashSet<Integer> viewedPropertyIds;
    /**
     * While true, inflateAccount, setActiveAccount and clearAccount leave agentObservable alone,
     * and the callback does not copy the agent into the account.
     */
    private boolean IS_BRANDED_APP = false;

    /**
     * Registered only at the end of init, so agents set during init (branded or inflated) do not
     * trigger a database write.
     */
    private ObservableField.OnPropertyChangedCallback onAgentObservableChangedCallback = new ObservableField.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // In branded mode the branded agent must not become the account's preferred broker, so
            // nothing is copied or saved.
            if (!IS_BRANDED_APP && isLoggedIn()) {
                accountObservable.get().preferred_broker = agentObservable.get();
                AccountDbHelper.getInstance(ActiveApplication.getContext()).addAccount(accountObservable.get());
            }
        }
    };

    /**
     * Returns an empty map when logged out; the email goes under "email_confirm", and "phone" is
     * left out when the phone is null or empty.
     */
    public HashMap<String, String> getAccountContactForm() {
        HashMap<String, String> hm = new HashMap<>();
        if (isLoggedIn()) {
            hm.put("first_name", accountObservable.get().getFirstName());
            hm.put("last_name", accountObservable.get().getLastName());
            hm.put("email_confirm", accountObservable.get().getEmail());
            String phone = accountObservable.get().getPhone();
            if (!TextUtils.isEmpty(phone)) hm.put("phone", phone);
        }
        return hm;
    }

    /**
     * Synchronized so concurrent first calls build one instance; init is not called here and must
     * be called separately.
     */
    public static synchronized ActiveAccountManager getInstance() {
        if (INSTANCE == null) INSTANCE  = new ActiveAccountManager();
        return INSTANCE;
    }

    public void init() {
        SharedPreferences sp = ActiveApplication.getContext().getSharedPreferences("boojData", Context.MODE_PRIVATE);

        // Inflate viewed property set
        this.viewedPropertyIds = new LinkedHashSet<>();
        // Seeds the set from the database so getPropertyPinType can mark listings viewed in
        // earlier sessions.
        this.viewedPropertyIds.addAll(AccountDbHelper.getInstance(ActiveApplication.getContext()).getRecentlyViewed(false));

        // Inflate branded agent
        if (sp.contains("branded_agent")) {
            // Set before inflateAccount runs so the account's preferred broker does not replace
            // the branded agent.
            IS_BRANDED_APP = true;
            agentObservable.set(new Gson().fromJson(sp.getString("branded_agent", null), Broker.class));
        }

        // Inflate account
        inflateAccount(ActiveApplication.getContext(), sp.getInt("active_account", -1));

        // Add callback to agent to save
        agentObservable.addOnPropertyChangedCallback(onAgentObservableChangedCallback);
    }

    public int getPlacesCount() { return !isLoggedIn() || accountObservable.get().myPlaces == null ? 0 : accountObservable.get().myPlaces.size(); }
    /**
     * Null both when logged out and when no places map exists; the account's own map is returned,
     * so caller edits change the account.
     */
    public LinkedHashMap<Integer, MyPlace> getAccountPlaces() { return !isLoggedIn() ? null :  accountObservable.get().myPlaces; }

    /**
     * Null when logged out, or when forgetCache is false and the cache is stale: no map, an
     * acquisition time of 0, or BoojGlobal.waitedLongEnough(time, 300) returning true. With
     * forgetCache true the cached map is returned as is, possibly null.
     */
    public LinkedHashMap<Long, SearchObject> getAccountSearches(boolean forgetCache) {
        return !isLoggedIn() || (!forgetCache && accountObservable.get().shouldReacquireSavedSearches()) ? null : accountObservable.get().mySavedSearches;
    }

    /**
     * Storing 0 when clear is true makes shouldReacquireSavedSearches report stale; an account
     * loaded by inflateAccount also starts at 0, since that field is not restored.
     */
    public void setLastSavedSearchAcquisition(boolean clear) {
        if (isLoggedIn()) {
            long lastTime = Calendar.getInstance().getTimeInMillis();
            accountObservable.get().lastSavedSearchAcquisition = clear ? 0l : lastTime;
            SharedPreferences sp = ActiveApplication.getContext().getSharedPreferences("boojData", 0);
            sp.edit().putLong("last_savedsearch_acquisition", clear ? 0l : lastTime).apply();
        }
    }

    /**
     * Only a non-null map stamps the acquisition time, so passing null leaves the cache stale; the
     * argument is returned even when logged out.
     */
    public LinkedHashMap<Long, SearchObject> setAccountSearchesNew(LinkedHashMap<Long, SearchObject> searchObjects) {
        if (isLoggedIn()) {
            accountObservable.get().mySavedSearches = searchObjects;
            AccountDbHelper.getInstance(ActiveApplication.getContext()).syncSearches(searchObjects == null ? null : searchObjects.values(), getAccountIntId());
            if (searchObjects != null) setLastSavedSearchAcquisition(false);
        }
        return searchObjects;
    }

    /**
     * Keys the list by place id; for ids [7, 3, 7] the map keeps keys 7 then 3, with the later 7
     * as its value. A null list clears the map and passes null to syncMyPlaces.
     */
    public void setAccountPlaces(List<MyPlace> myPlaces) {
        if (isLoggedIn()) {
            LinkedHashMap<Integer, MyPlace> myNewPlaces = null;
            if (myPlaces != null) {
                myNewPlaces = new LinkedHashMap<>(myPlaces.size());
                for (MyPlace place : myPlaces) myNewPlaces.put(place.id, place);
            }
            accountObservable.get().myPlaces = myNewPlaces;
            AccountDbHelper.getInstance(ActiveApplication.getContext()).syncMyPlaces(myNewPlaces == null ? null : myNewPlaces.values(), getAccountIntId());
        }
    }

    /**
     * Returns the database's count from deleteMatchingPlaces, or 0 when logged out or placeIds is
     * null; the in-memory map is trimmed first.
     */
    public int deletePlaces(Collection<Integer> placeIds) {
        if (isLoggedIn() && placeIds != null) {
            accountObservable.get().removePlaces(placeIds);
            return AccountDbHelper.getInstance(ActiveApplication.getContext()).deleteMatchingPlaces(placeIds);
        }
        return 0;
    }
    /**
     * A place with an existing id replaces the stored entry in the in-memory map.
     */
    public void addMyPlace(MyPlace place) {
        if (isLoggedIn()) {
            accountObservable.get().addMyPlace(place);
            AccountDbHelper.getInstance(ActiveApplication.getContext()).addMyPlace(place, getAccountIntId());
        }
    }

    public ObservableField<Broker> getAgentObservable() { return agentObservable; }
    public String getTitleForAgentsMenuItem(Context c) { return agentObservable.get() != null ? String.format("About %s", agentObservable.get().getFullName()) : c.getString(R.string.nav_AgentList); }
    /**
     * A null rebrand is never selected; comparing through agent.rebrand.equals throws if the
     * agent's rebrand is null.
     */
    public boolean isSelectedAgent(boolean requiresLoggedIn, String rebrand) {
        if (rebrand == null) return false;
        return requiresLoggedIn ? (accountObservable.get() != null && agentObservable.get() != null && agentObservable.get().rebrand.equals(rebrand)) : (agentObservable.get() != null && agentObservable.get().rebrand.equals(rebrand));
    }


    /**
     * Ignored when logged out; when not branded, the callback then copies the broker into the
     * account and saves it.
     */
    public void setPreferredBrokerObservable(Broker broker) {
        if (isLoggedIn()) agentObservable.set(broker);
    }

    /**
     * A null broker also clears the agent field, even if a logged-in account has a preferred
     * broker. The flag changes before set so the callback sees the new mode.
     */
    public void saveBrandedBroker(Context context, Broker branded) {
        SharedPreferences sp = context.getSharedPreferences("boojData", Context.MODE_PRIVATE);
        if (branded == null) {
            sp.edit().remove("branded_agent").apply();
            IS_BRANDED_APP = false;
            agentObservable.set(null);
        } else {
            sp.edit().putString("branded_agent", new Gson().toJson(branded)).apply();
            IS_BRANDED_APP = true;
            agentObservable.set(branded);
        }
    }

    public boolean isBrandedApp() {
        return IS_BRANDED_APP && agentObservable.get() != null;
    }

    /**
     * Prefers the current agent and falls back to the listing's broker; may return null.
     */
    public BrokerLite getBroker(ClientListing currentListing, boolean viewerAnyway) {
        BrokerLite lite = agentObservable.get();
        if (lite == null && currentListing != null) lite = currentListing.getBroker();
        return lite;
    }

    public ActiveAccount getAccount() { return accountObservable.get(); }
    /**
     * Uses -1 for logged out, the same marker stored under "active_account".
     */
    public int getAccountIntId() { return accountObservable.get() == null ? -1 : accountObservable.get().id; }

    private void inflateAccount(Context c, int account_id) {
        // -1 means no account id was saved, so the manager stays logged out.
        if (account_id != -1) {
            AccountDbHelper dbHelper = AccountDbHelper.getInstance(c);
            // closeDatabase runs whether or not a row was found, pairing this open.
            SQLiteDatabase db = dbHelper.openDatabase();
            String[] projection = {"_id", "first_name", "last_name", "email", "phone", "preferred_agent", "is_agent"};
            Cursor cursor = db.query("account", projection, "_id = ?", new String[]{String.valueOf(account_id)}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    ActiveAccount myAcct = new ActiveAccount();
                    // The query matches a single _id, so only the first row is read.
                    cursor.moveToNext();
                    myAcct.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    myAcct.first_name = cursor.getString(cursor.getColumnIndex("first_name"));
                    myAcct.last_name = cursor.getString(cursor.getColumnIndex("last_name"));
                    myAcct.email = cursor.getString(cursor.getColumnIndex("email"));
                    myAcct.phone = cursor.getString(cursor.getColumnIndex("phone"));
                    String preferredBroker = cursor.getString(cursor.getColumnIndex("preferred_agent"));
                    // Malformed JSON is logged and leaves preferred_broker null instead of failing
                    // login.
                    if (!TextUtils.isEmpty(preferredBroker)) {
                        try {
                            myAcct.preferred_broker = new Gson().fromJson(preferredBroker, Broker.class);
                        } catch (Exception e) {
                            LogUtils.debug(TAG, "Could not inflate preferred agent");
                        }
                    }
                    myAcct.mySavedSearches = AccountDbHelper.getInstance(ActiveApplication.getContext()).getMySearches(myAcct.id);
                    myAcct.myPlaces = AccountDbHelper.getInstance(ActiveApplication.getContext()).getMyPlaces(false, myAcct.id);
                    // is_agent is stored as an integer where 1 means true.
                    myAcct.is_realtor = cursor.getInt(cursor.getColumnIndex("is_agent")) == 1;
                    // The agent is set before the account; the callback is not yet registered, so
                    // no write-back happens here.
                    if (!IS_BRANDED_APP) agentObservable.set(myAcct.preferred_broker);
                    accountObservable.set(myAcct);
                    ActiveApplication.getInstance().setAnalyticsUser(myAcct.id);
                }
                cursor.close();
            }
            dbHelper.closeDatabase();
        }
    }

    /**
     * myAcct must not be null, since its fields are read directly.
     */
    public void setActiveAccount(Context c, ActiveAccount myAcct) {
        accountObservable.set(myAcct);
        // Sync my places
        AccountDbHelper.getInstance(c).syncMyPlaces(myAcct.myPlaces == null ? null : myAcct.myPlaces.values(), myAcct.id);
        ActiveApplication.getInstance().setAnalyticsUser(myAcct.id);
        // Save the "active account"
        SharedPreferences sp = c.getSharedPreferences("boojData", Context.MODE_PRIVATE);
        sp.edit().putInt("active_account", myAcct.id).apply();
        // When the agent changes, the callback saves the account; otherwise addAccount is called
        // directly. ObservableField notifies only on a changed reference, so setting the same
        // broker object skips that save.
        if (!IS_BRANDED_APP && myAcct.preferred_broker != null) agentObservable.set(accountObservable.get().preferred_broker);
        else AccountDbHelper.getInstance(c).addAccount(accountObservable.get());
    }

    public boolean isLoggedIn() { return accountObservable.get() != null; }

    public void clearAccount(Context c) {
        SearchHandler.getInstance().setTheseListingsAsFavorites(null);
        SharedPreferences sp = c.getSharedPreferences("boojData", Context.MODE_PRIVATE);
        // Remove active account from "preferences"
        if (accountObservable.get() != null) sp.edit().putInt("active_account", -1).apply();
        // Remove last SavedSearch
        sp.edit().remove("last_savedsearch_acquisition").apply();
        // The account is cleared before the agent, so the callback finds no login and writes
        // nothing.
        accountObservable.set(null);
        ActiveApplication.getInstance().setAnalyticsUser(null);
        if (!IS_BRANDED_APP) agentObservable.set(null);
    }

    /**
     * False whenever logged out, regardless of the listing's own flag.
     */
    public boolean isFavorite(ClientListing dailyListingsViewObject) { return dailyListingsViewObject != null && isLoggedIn() && dailyListingsViewObject.getIsFavorite(); }
    // Pin types: -1 none, 0 unviewed, 1 viewed, 2 favorite, 3 dismissed, 4 sold
    public int getPropertyPinType(ClientListing dailyListingsViewObject) {
        if (dailyListingsViewObject == null) return -1;
        // Priority is sold, favorite, dismissed, viewed, unviewed: a sold listing that is also a
        // favorite gets 4.
        return dailyListingsViewObject.isSold ? 4 : (isFavorite(dailyListingsViewObject) ? 2 : (dailyListingsViewObject.getIsDismissed() ? 3 : (viewedPropertyIds.contains(dailyListingsViewObject.companyPropertyId) ? 1 : 0)));
    }

    public void addViewedProperty(Context c, int companyPropertyId) {
        viewedPropertyIds.add(companyPropertyId);
        // The in-memory set and the database are updated together, so a pin turns viewed at once
        // and stays so after restart.
        AccountDbHelper.getInstance(c).addRecentlyViewed(companyPropertyId);
    }

    public String getShareURL(Context context, int companyPropertyId) {
        if (agentObservable.get() == null) return context.getString(R.string.url_ShareListing, EntHelper.CLIENT.baseUrl, companyPropertyId);
        String websiteUrl = agentObservable.get().website;
        // The agent's website is used only if it contains the client domain; an empty or foreign
        // website falls back to the client base URL.
        if (!TextUtils.isEmpty(websiteUrl) && websiteUrl.contains(EntHelper.CLIENT.backend.url_clientdomain)) return context.getString(R.string.url_ShareListing, websiteUrl, companyPropertyId);
        return context.getString(R.string.url_ShareListing, EntHelper.CLIENT.baseUrl, companyPropertyId);
    }
}
