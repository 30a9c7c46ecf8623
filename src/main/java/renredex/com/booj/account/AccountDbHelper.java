/*
 * Keeps the account's local SQLite cache: saved places, the account record, recently viewed
 * property ids, saved searches and recent searches, plus a broker table that is replaced as a
 * whole. One process-wide helper hands out a single shared writable connection. openDatabase
 * counts open requests, and closeDatabase closes the connection only when that count returns to
 * zero. Each data method calls the pair around its work. Searches and account fields that don't
 * fit plain columns are stored as Gson JSON text and rebuilt from it on read. Any schema version
 * change drops every table and recreates the schema, discarding the stored rows.
 */
package renredex.com.booj.account;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import broker.BrokerLite;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import places.MyPlace;

import search.SearchObject;

/**
 * Obtain the helper through getInstance. The constructor is private, so every caller shares
 * INSTANCE and with it the same open counter and connection.
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    private final static String TAG = "AccountDbHelper";

    /**
     * Database file name pattern. The constructor fills the placeholder with the client_id integer
     * resource, so a client id of 12 gives a file name ending in 12.db, and builds with different
     * client ids use separate files.
     */
    private static final String DATABASE_NAME = "BoojAccount%s.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which
     * discards all stored data.
     */
    private static final int DATABASE_VERSION = 3;

    /**
     * Row limit for getRecentlyViewed. It is held as a String because SQLiteDatabase.query takes
     * its LIMIT clause as text.
     */
    private String
            MAX_RECENTLY_VIEWED = "50";

    /**
     * Created lazily by getInstance and guarded by that method's class-level lock.
     */
    private static AccountDbHelper INSTANCE;
    /**
     * Number of callers currently holding the shared connection. Calls to openDatabase and
     * closeDatabase must pair one to one; otherwise the connection is either never closed or
     * closed while another caller still uses it.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    /**
     * Template used by onUpgrade, where %s is filled only with fixed table names.
     */
    private String dropQuery = "DROP TABLE IF EXISTS %s";

    public static synchronized AccountDbHelper getInstance(Context context) {
        // Synchronizing on the class keeps two threads from each building a helper. Storing the
        // application context means the singleton does not keep alive the Activity or Service that
        // first called it.
        if (INSTANCE == null) {
            // Attempts to properly use a Singleton with SQLite
            INSTANCE = new AccountDbHelper(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * The shared connection. It is set when the counter goes from 0 to 1 and closed when it
     * returns to 0, so between those points it may refer to a closed database.
     */
    private SQLiteDatabase mDatabase;

    private AccountDbHelper(Context context) {
        super(context,
                String.format(DATABASE_NAME, context.getResources().getInteger(R.integer.client_id)),
                null,
                DATABASE_VERSION);
    }

    synchronized SQLiteDatabase openDatabase() {
        // Only the first of several overlapping callers opens the connection, and later ones reuse
        // it. Trace: open (count 1, opens), open (2, reuses), close (1, stays open), close (0,
        // closes).
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = getWritableDatabase();
        }
        return mDatabase;
    }

    synchronized void closeDatabase() {
        // The null check covers a close that arrives before any open has set mDatabase.
        if (mOpenCounter.decrementAndGet() == 0 && mDatabase != null) {
            // Closing database
            mDatabase.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Places are keyed by their own id in _id and tagged with their owning account in
        // account_id. The dt_ columns hold the drive-time settings that getMyPlaces reads back.
        db.execSQL("CREATE TABLE IF NOT EXISTS places (_id INTEGER PRIMARY KEY," +
                "account_id TEXT," +
                "description TEXT," +
                "address TEXT," +
                "latitude REAL," +
                "longitude REAL," +
                "dt_enabled INTEGER," +
                "dt_days INTEGER," +
                "dt_starttime TEXT," +
                "dt_duration INTEGER " +
                ")");

        // Keyed by account id. As written by addAccount, preferred_agent holds JSON text and
        // is_agent holds 1 or 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS account (_id INTEGER PRIMARY KEY," +
                "first_name TEXT," +
                "last_name TEXT," +
                "email TEXT," +
                "phone TEXT," +
                "preferred_agent TEXT," +
                "is_agent INTEGER " +
                ")");

        // Only the property id and view time are kept. Because _id is the property id, the replace
        // in addRecentlyViewed gives a re-viewed property a new time instead of adding a duplicate
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS recentlyviewed (_id INTEGER PRIMARY KEY," +
                "property_view_date DATETIME " +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS favoritesearches (_id INTEGER PRIMARY KEY," +
                "account_id TEXT," +
                "filter_json TEXT," +
                "search_ts DATETIME " +
                ")");

        // Unlike the other tables, this one has no _id or any other key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS recentsearches (" +
                "account_id TEXT," +
                "recentsearch_prettyfilters TEXT," +
                "recentsearch_filters TEXT," +
                "recentsearch_polygon TEXT," +
                "recentsearch_locfilter TEXT," +
                "recentsearch_orderby TEXT," +
                "recentsearch_ts DATETIME " +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each table is dropped before onCreate runs because the IF NOT EXISTS in onCreate would
        // otherwise keep the old table layout.
        db.execSQL(String.format(dropQuery, "places"));
        db.execSQL(String.format(dropQuery, "account"));
        db.execSQL(String.format(dropQuery, "recentlyviewed"));
        db.execSQL(String.format(dropQuery, "recentsearches"));
        db.execSQL(String.format(dropQuery, "favoritesearches"));
        onCreate(db);
    }

    /**
     * Replaces every broker row. The delete runs inside the transaction. The delete and inserts
     * commit together only if no exception is thrown. On an exception they are rolled back and the
     * error is only logged.
     */
    public void updateBrokerList(BrokerLite[] brokers) {
        // The connection is opened before the try, so endTransaction in finally has a database to
        // end. That call runs before closeDatabase, so the transaction is finished before the
        // connection can be closed.
        SQLiteDatabase db = openDatabase();
        try {
            db.beginTransaction();
            db.delete("brokers", null, null);
            ContentValues cv;
            for (BrokerLite brokerLite : brokers) {
                cv = new ContentValues();
                cv.put("_id", brokerLite.id);
                cv.put("rebrand", brokerLite.rebrand);
                cv.put("first_name", brokerLite.first_name);
                cv.put("last_name", brokerLite.last_name);
                cv.put("office", brokerLite.office);
                cv.put("phone_number", brokerLite.phone_number);
                cv.put("photo", brokerLite.photo);
                // Booleans are stored as 1 or 0 because SQLite has no boolean type.
                cv.put("is_team", brokerLite.is_team ? 1 : 0);
                db.insert("brokers", null, cv);
            }
            db.setTransactionSuccessful();
        }catch (Exception e){
            LogUtils.debug(TAG, "SQLite exception:"+e.toString());
        }finally {
            db.endTransaction();
        }
        closeDatabase();
    }


    /**
     * RECENT SEARCHES STORAGE
     */

    /**
     * Clear ALL recent searches
     */
    public void nukeRecents() {
        // Deletes the rows of every account, and rows saved without an account, not just the
        // current account's.
        SQLiteDatabase db = openDatabase();
        db.delete("recentsearches", null, null);
        closeDatabase();
    }

    /**
     * Add prepped recent searches to db
     *
     * @param accountId
     * @param searchObject
     */
    public void addRecentSearchObject(@Nullable Integer accountId, SearchObject searchObject) {

        //don't track searches that have drivetimes
        if (searchObject.hasSearchPolygon() && searchObject.getSearchPolygon().getAsDrivetime()) {
            return;
        }

        ContentValues cv = new ContentValues();

        // A null accountId leaves account_id NULL. Such rows come back only from
        // getRecentSearchObjects(null), which applies no account filter.
        if (accountId != null) {
            cv.put("account_id", accountId);
        }

        Gson gson = new Gson();

        // Each optional part is written only when present. An absent part leaves its column NULL,
        // and getRecentSearchObjects reads it back as null.
        if (!TextUtils.isEmpty(searchObject.webFormPrettyFilters)) {
            cv.put("recentsearch_prettyfilters", searchObject.webFormPrettyFilters);
        }

        if (!searchObject.webFormFilterMap.isEmpty()) {
            cv.put("recentsearch_filters", gson.toJson(searchObject.webFormFilterMap));
        }

        if (searchObject.hasSearchPolygon()) {
            cv.put("recentsearch_polygon", searchObject.getSearchPolygon().getPolygonSearchString());
        }

        SearchObject.LocationBasedSearchFilter locationBasedSearchFilter = searchObject.getLocationBasedSearchFilter();

        if (locationBasedSearchFilter != null) {
            cv.put("recentsearch_locfilter", gson.toJson(locationBasedSearchFilter));
        }

        // The sort pair is flattened into one text value with | between the items, so a pair
        // holding price and desc is stored as price|desc.
        cv.put("recentsearch_orderby", TextUtils.join("|", searchObject.orderByPair));

        // The zero-padded, fixed-width yyyy-MM-dd HH:mm:ss text sorts in time order as a plain
        // string, which the recentsearch_ts DESC ordering in getRecentSearchObjects relies on. The
        // time is device-local with one-second resolution.
        cv.put("recentsearch_ts", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));

        SQLiteDatabase db = openDatabase();
        // The table has no key, so the replace mode has nothing to match and repeating a search
        // adds another row.
        db.insertWithOnConflict("recentsearches", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        closeDatabase();
    }

    /**
     * @param accountId
     * @return returns null or list of recent search objects
     */
    public List<SearchObject> getRecentSearchObjects(@Nullable Integer accountId) {
        // Stays null when the query finds no rows, so callers get null rather than an empty list.
        List<SearchObject> recentSearchObjects = null;

        String[] projection = new String[]{
                "recentsearch_prettyfilters",
                "recentsearch_filters",
                "recentsearch_polygon",
                "recentsearch_locfilter",
                "recentsearch_orderby"
        };

        String whereClause = null;
        String[] whereArgs = null;

        // With a null accountId no filter is applied, and the searches of every account are
        // returned along with those saved without an account.
        if (accountId != null) {
            whereClause = "account_id" + " = ?";
            whereArgs = new String[]{String.valueOf(accountId)};
        }

        SQLiteDatabase db = openDatabase();
        // Newest first, by the timestamp text written in addRecentSearchObject.
        Cursor cursor = db.query("recentsearches", projection, whereClause, whereArgs, null, null, "recentsearch_ts DESC");

        if (cursor != null && cursor.getCount() > 0) {
            recentSearchObjects = new ArrayList<>();
            while (cursor.moveToNext()) {
                String prettyFilters = cursor.getString(cursor.getColumnIndex("recentsearch_prettyfilters"));
                String filtersJsonString = cursor.getString(cursor.getColumnIndex("recentsearch_filters"));
                String polygonString = cursor.getString(cursor.getColumnIndex("recentsearch_polygon"));
                String locFilterString = cursor.getString(cursor.getColumnIndex("recentsearch_locfilter"));
                String orderByString = cursor.getString(cursor.getColumnIndex("recentsearch_orderby"));

                // Any of the five stored strings may be null. They are passed in the constructor's
                // own argument order, which differs from the projection order.
                recentSearchObjects.add(new SearchObject(filtersJsonString, polygonString, locFilterString, orderByString, prettyFilters));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        closeDatabase();
        return recentSearchObjects;
    }

    /**
     * SAVED SEARCH STORAGE =========================================================================
     */

    /**
     * @param accountId
     * @return returns null or a map of saved search objects keyed by id
     */
    LinkedHashMap<Long, SearchObject> getMySearches(int accountId) {

        // -1 marks no account, and null is returned without touching the database. A real account
        // with no rows gets an empty map instead.
        if (accountId == -1) {
            return null;
        }

        LinkedHashMap<Long, SearchObject> cachedSearchObjects = null;

        String[] projection = new String[]{
                "_id",
                "filter_json"
        };

        String whereClause = "account_id" + " = ?";
        String[] whereArgs = new String[]{String.valueOf(accountId)};

        SQLiteDatabase db = openDatabase();
        // Oldest first, so the LinkedHashMap iterates saved searches in timestamp order.
        Cursor cursor = db.query("favoritesearches", projection, whereClause, whereArgs, null, null, "search_ts ASC");

        if (cursor != null) {
            cachedSearchObjects = new LinkedHashMap<>(cursor.getCount());
            String searchObjectJson;
            Gson gson = new Gson();
            SearchObject deserializedSearchObject;

            while (cursor.moveToNext()) {
                int jsonInt = cursor.getColumnIndex("filter_json");

                if (jsonInt != -1) {
                    searchObjectJson = cursor.getString(jsonInt);

                    // Rows with NULL or empty JSON are skipped rather than turned into empty
                    // searches.
                    if (!TextUtils.isEmpty(searchObjectJson)) {
                        deserializedSearchObject = gson.fromJson(searchObjectJson, SearchObject.class);
                        // The key comes from the parsed object, not from the row's _id. If two
                        // rows yield the same id, the later value replaces the earlier one, but
                        // the key keeps its first position in iteration order.
                        cachedSearchObjects.put(deserializedSearchObject.getId(), deserializedSearchObject);
                    }
                }
            }
            cursor.close();
        }

        closeDatabase();
        return cachedSearchObjects;
    }

    /**
     * delete all known entries from db, populate db with new set
     *
     * @param searchObjects
     * @param accountId
     * @return number of searches written
     */
    int syncSearches(Collection<SearchObject> searchObjects, int accountId) {

        // Returns before opening the database, so an accountId of -1 neither deletes nor writes
        // anything.
        if (accountId == -1) {
            return 0;
        }

        int results = 0;

        SQLiteDatabase db = openDatabase();

        // Only this account's saved searches are cleared before the new set is written; the rows
        // of other accounts stay.
        db.delete("favoritesearches", "account_id = ?", new String[]{String.valueOf(accountId)});

        if (searchObjects != null && !searchObjects.isEmpty()) {

            Gson gson = new Gson();

            for (SearchObject m : searchObjects) {

                ContentValues cv = new ContentValues();
                // _id comes from searchId. filter_json holds the whole serialized object so that
                // getMySearches can rebuild it with Gson.
                cv.put("_id", m.searchId);
                cv.put("account_id", accountId);
                cv.put("filter_json", gson.toJson(m));
                // A search without its own timestamp is stamped with the current local time, in
                // the same sortable format used elsewhere.
                cv.put("search_ts", TextUtils.isEmpty(m.getSearchTimestamp()) ?
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())
                        : m.getSearchTimestamp());

                // The replace on _id means two objects with the same searchId leave only one row.
                // results still counts both, so the return value is the number of objects
                // processed.
                db.insertWithOnConflict("favoritesearches", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                results++;
            }

        }

        closeDatabase();
        return results;
    }

    /**
     * Recently viewed ==================================================================================
     */

    public long getNumberOfRecents() {
        long entries = 0;
        try {
            // queryNumEntries counts every row, regardless of account.
            entries = DatabaseUtils.queryNumEntries(openDatabase(), "recentlyviewed");
            closeDatabase();
        } catch (Exception e) {
            // If the count fails, 0 is returned and the error is only logged.
            Log.e(TAG, "Error getting number of recently viewed properties");
        }
        return entries;
    }

    public void updateRecentsList(Collection<Integer> ids) {

        SQLiteDatabase db = openDatabase();
        // Everything is deleted first, so the table ends up holding exactly the given ids. A null
        // or empty collection simply clears the table.
        db.delete("recentlyviewed", null, null);

        if (ids != null && ids.size() > 0) {
            for (Integer companyPropertyId : ids) {
                ContentValues cv = new ContentValues();
                cv.put("_id", companyPropertyId);
                // Each row gets the current time, so ids inserted in one call share, or nearly
                // share, a timestamp, and the query in getRecentlyViewed does not fix their
                // relative order.
                cv.put("property_view_date",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                db.insertWithOnConflict("recentlyviewed", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

        closeDatabase();
    }

    void addRecentlyViewed(int companyPropertyId) {
        ContentValues cv = new ContentValues();
        cv.put("_id", companyPropertyId);
        cv.put("property_view_date",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        SQLiteDatabase db = openDatabase();
        // The replace on _id refreshes the view time of a property already listed instead of
        // adding a second row.
        db.insertWithOnConflict("recentlyviewed", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        closeDatabase();
    }

    public LinkedHashSet<Integer> getRecentlyViewed(boolean withLimit) {

        String[] projection = new String[]{
                "_id",
                "property_view_date"
        };

        Cursor cursor;

        // With the limit, only the 50 most recently viewed ids are returned; without it, every row
        // is returned.
        if (withLimit) {
            cursor = openDatabase().query("recentlyviewed", projection, null, null, null, null,
                    "property_view_date DESC", MAX_RECENTLY_VIEWED);
        } else {
            cursor = openDatabase().query("recentlyviewed", projection, null, null, null, null,
                    "property_view_date DESC");
        }

        // LinkedHashSet keeps the newest-first order of the query.
        LinkedHashSet<Integer> myRecentlyViewed = new LinkedHashSet<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is _id, the first entry in the projection.
                myRecentlyViewed.add(cursor.getInt(0));
            }
            cursor.close();
        }

        closeDatabase();
        return myRecentlyViewed;
    }

    // Account Methods ==================================================================================

    void addAccount(ActiveAccount account) {
        ContentValues cv = new ContentValues();
        cv.put("_id", account.id);
        cv.put("first_name", account.first_name);
        cv.put("last_name", account.last_name);
        cv.put("email", account.email);
        cv.put("phone", account.phone);
        // The preferred broker is stored as JSON text, or as NULL when absent.
        cv.put("preferred_agent", account.preferred_broker == null ? null : new Gson().toJson(account.preferred_broker));
        cv.put("is_agent", account.is_realtor ? 1 : 0);
        SQLiteDatabase db = openDatabase();
        // The replace on the account id overwrites any earlier copy of the same account.
        db.insertWithOnConflict("account", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

        closeDatabase();
    }


    /**
     * MY PLACE OPERATIONS
     */

    boolean addMyPlace(MyPlace m, int accountId) {

        boolean success = true;
        ContentValues cv = new ContentValues();
        cv.put("_id", m.id);
        cv.put("account_id", accountId);
        cv.put("description", m.description);
        // String.valueOf writes a null address as the text null rather than as SQL NULL.
        cv.put("address", String.valueOf(m.address));
        LatLng poiLatLng = m.getPosition();
        // Without a position, the coordinate columns are left out and stay NULL.
        if (poiLatLng != null) {
            cv.put("latitude", poiLatLng.latitude);
            cv.put("longitude", poiLatLng.longitude);
        }

        cv.put("dt_enabled", m.dtEnabled ? 1 : 0);
        cv.put("dt_days", m.days);
        cv.put("dt_starttime", m.timeOfDay);
        cv.put("dt_duration", m.duration);
        SQLiteDatabase db = openDatabase();

        long insertResult = db.insertWithOnConflict("places", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        // insertWithOnConflict returns the new row id, or -1 on failure. Because _id is the row
        // id, a place with id 0 also yields 0 and is reported as a failure.
        if (insertResult <= 0) {
            success = false;
        }

        closeDatabase();

        return success;
    }

    /**
     * delete all known entries from db, populate db with new set
     *
     * @param myPlaces
     * @param accountId
     * @return number of places written
     */
    int syncMyPlaces(Collection<MyPlace> myPlaces, int accountId) {

        if (accountId == -1) {
            return 0;
        }

        int results = 0;

        SQLiteDatabase db = openDatabase();

        // Clears only this account's places; rows with the same _id under another account remain.
        db.delete("places", "account_id = ?", new String[]{String.valueOf(accountId)});

        if (myPlaces != null && !myPlaces.isEmpty()) {
            for (MyPlace m : myPlaces) {
                ContentValues cv = new ContentValues();
                cv.put("_id", m.id);
                cv.put("account_id", accountId);
                cv.put("description", m.description);
                cv.put("address", String.valueOf(m.address));
                LatLng poiLatLng = m.getPosition();
                if (poiLatLng != null) {
                    cv.put("latitude", poiLatLng.latitude);
                    cv.put("longitude", poiLatLng.longitude);
                }

                cv.put("dt_enabled", m.dtEnabled ? 1 : 0);
                cv.put("dt_days", m.days);
                cv.put("dt_starttime", m.timeOfDay);
                cv.put("dt_duration", m.duration);
                // A plain insert returns -1 instead of replacing when the _id clashes, for example
                // with an id still held by another account. results counts every attempt either
                // way.
                db.insert("places", null, cv);
                results++;
            }
        }

        closeDatabase();
        return results;
    }


    /**
     * @param idsToRemove
     * @return number successfully deleted
     */
    int deleteMatchingPlaces(Collection<Integer> idsToRemove) {

        int delete = 0;

        // Null or empty input returns 0 without opening the database.
        if (idsToRemove != null && !idsToRemove.isEmpty()) {

            String[] stringIds = new String[idsToRemove.size()];
            // One ? is built per id so the ids are bound as arguments. For ids 4 and 9 the clause
            // becomes _id IN (?, ?) with arguments 4 and 9.
            StringBuilder placeholders = new StringBuilder();
            int i = 0;
            for (Integer inty : idsToRemove) {
                stringIds[i] = String.valueOf(inty);
                if (i != 0) {
                    placeholders.append(", ");
                }
                placeholders.append("?");
                i++;
            }
            String where = "_id" + " IN (" + placeholders.toString() + ")";
            // Matches on _id alone, so places are removed whatever account they belong to. The
            // return value is the row count from delete.
            delete = openDatabase().delete("places", where, stringIds);
            closeDatabase();
        }

        return delete;
    }

    /**
     * @return a map of ids and myplaces from db, empty if none.
     */
    public LinkedHashMap<Integer, MyPlace> getMyPlaces(boolean driveTimeEnabledOnly, int accountId) {

        String[] projection = new String[]{
                "_id",
                "description",
                "address",
                "latitude",
                "longitude",
                "dt_enabled",
                "dt_days",
                "dt_starttime",
                "dt_duration"
        };

        StringBuilder sb = new StringBuilder();
        sb.append("account_id");
        sb.append(" = ?");

        // With driveTimeEnabledOnly the clause becomes account_id = ? AND dt_enabled = ?, and the
        // second argument, 1, keeps only places with drive time turned on.
        if (driveTimeEnabledOnly) {
            sb.append(" AND ");
            sb.append("dt_enabled");
            sb.append(" = ?");
        }

        String[] whereArgs;
        if (driveTimeEnabledOnly) {
            whereArgs = new String[]{String.valueOf(accountId), "1"};
        } else {
            whereArgs = new String[]{String.valueOf(accountId)};
        }

        // Sorted by description, so the returned map iterates places in alphabetical order of that
        // text.
        Cursor c = openDatabase().query("places", projection, sb.toString(), whereArgs, null, null, "description ASC");

        LinkedHashMap<Integer, MyPlace> myPlaces = new LinkedHashMap<>();

        if (c != null) {

            MyPlace myPlace;

            // look up the column index for each field once, before iterating
            int iPlaceId = c.getColumnIndex("_id");
            int iName = c.getColumnIndex("description");
            int iAddress = c.getColumnIndex("address");
            int iLatitude = c.getColumnIndex("latitude");
            int iLongitude = c.getColumnIndex("longitude");
            int iDrivetimeEnabled = c.getColumnIndex("dt_enabled");
            int iDrivetimeDays = c.getColumnIndex("dt_days");
            int iArrivalTime = c.getColumnIndex("dt_starttime");
            int iDuration = c.getColumnIndex("dt_duration");


            while (c.moveToNext()) {
                myPlace = new MyPlace();
                // A field falls back to a default when its column is absent: -1 for id and days,
                // null for the text fields, 0 for the coordinates and 15 for duration. dtEnabled
                // keeps MyPlace's own default.
                myPlace.id = iPlaceId != -1 ? c.getInt(iPlaceId) : -1;
                myPlace.description = iName != -1 ? c.getString(iName) : null;
                myPlace.address = iAddress != -1 ? c.getString(iAddress) : null;
                myPlace.latitude = iLatitude != -1 ? c.getDouble(iLatitude) : 0;
                myPlace.longitude = iLongitude != -1 ? c.getDouble(iLongitude) : 0;

                if (iDrivetimeEnabled != -1) {
                    myPlace.dtEnabled = c.getInt(iDrivetimeEnabled) != 0;
                }

                myPlace.days = iDrivetimeDays != -1 ? c.getInt(iDrivetimeDays) : -1;
                myPlace.timeOfDay = iArrivalTime != -1 ? c.getString(iArrivalTime) : null;
                myPlace.duration = iDuration != -1 ? c.getInt(iDuration) : 15;

                // Keyed by place id. The map is empty, not null, when no rows match.
                myPlaces.put(myPlace.id, myPlace);
            }
            c.close();
        }

        closeDatabase();
        return myPlaces;
    }
}
