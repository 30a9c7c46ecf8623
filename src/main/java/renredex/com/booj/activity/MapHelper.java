/*
 * Runs the map side of a property search screen. It lets the user freehand-draw a search area and
 * fetches boundary GeoJSON (drive time, zip code, school, school district, community) to draw on
 * the map, and it holds observable state fields for data binding. Touches append projected points
 * to polygon_values. On finger lift DrawMap turns them into a filled polygon and saves it to
 * SearchHandler, and assembleCoordinates reduces the shape to four bounding-box corners and
 * empties the list. removedBecauseLeftRegion uses those corners to drop the shape once the camera
 * leaves it. initMapHelper must run before touches or boundary responses arrive, because they use
 * gMap and clientClusterManager.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.dialogs.PickSortingMethodDialog;
import renredex.com.booj.dialogs.PickSortingMethodDialogFragment;
import renredex.com.booj.map.ClientClusterManager;
import renredex.com.booj.map.ClusterM;
import renredex.com.booj.retrofits.ApiManager;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import cfg.BoojGlobal;
import cfg.EntHelper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import places.MyPlace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import search.SearchObject;
import search.SearchPolygon;

/**
 * Implements OnTouchListener so it can take touches on the overlay view above the map while a
 * polygon is being drawn, and pass them to the map otherwise.
 */
public class MapHelper implements View.OnTouchListener{

    public final String TAG = "MapHelper";
    // Boundary Constants
    public static final int BOUNDARY_STATE_IDLE = 0;
    /**
     * Used for SEARCH_STATE while a drive-time request is in flight, and for BOUNDARY_DRAW_STATE
     * after the polygon button is pressed but before a shape is finished.
     */
    public static final int BOUNDARY_STATE_WAITING = 1;
    /**
     * Set once a hand-drawn or restored custom polygon is on the map.
     */
    public static final int BOUNDARY_STATE_CUSTOM = 2;
    /**
     * Set when a fetched GeoJSON boundary layer with at least one coordinate has been added to the
     * map.
     */
    public static final int BOUNDARY_STATE_FROMWEB = 3;
    //Drawn Boundary States
    public final ObservableInt BOUNDARY_DRAW_STATE = new ObservableInt(BOUNDARY_STATE_IDLE);
    //Search State
    public final ObservableInt SEARCH_STATE = new ObservableInt(BOUNDARY_STATE_IDLE);
    // Location Constants
    public static final int LOCATION_STATE_NOLOCK = 1;
    /**
     * While locked, onTouch will not draw even if scroll gestures are off; goToUserLocation turns
     * LOCKED back into NOLOCK.
     */
    public static final int LOCATION_STATE_LOCKED = 2;
    public static final int LOCATION_STATE_INFO = 3;
    /**
     * goToUserLocation treats SUSPENDED the same as LOCKED: it cancels the search and returns to
     * NOLOCK.
     */
    public static final int LOCATION_STATE_SUSPENDED = 4;
    //Real Estate Location Engine States
    public final ObservableInt LOCATION_STATE = new ObservableInt(LOCATION_STATE_NOLOCK);

    /**
     * Starts empty and is filled in the constructor with the current search's filter count.
     */
    public ObservableField<String> FILTER_TEXT = new ObservableField<>("");
    /**
     * Holds the area-info page for the fabInfo button. addGeoJsonLayer sets it, removePolygon
     * resets it, and it is null while no info is known.
     */
    public final ObservableField<String> POLYGON_INFO_URL = new ObservableField<>(null);

    /** Offset subtracted from touch coordinates when drawing a polygon **/
    private  int mapPaddingRight;
    /** Save reference to context for use later on**/
    private Context mContext;
    private GoogleMap gMap;
    private GeoJsonLayer boundaryLayer;
    /**
     * Every Polygon that DrawMap or DrawMapWithSearchObject puts on the map is kept here so
     * removePolygon can take them all off again.
     */
    private List<Polygon> drawnPolygons  = new ArrayList<>();
    /**
     * Working point list shared by drawing, GeoJSON parsing and corner computation. Touches or
     * boundary data fill it, and assembleCoordinates empties it once a shape is finished.
     */
    private List<LatLng> polygon_values  = new ArrayList<>();
    /**
     * Preview lines from ACTION_MOVE. Each move event adds one more Polyline containing the whole
     * path so far, so they pile up until clearPolyLines removes them.
     */
    private ArrayList<Polyline> polygon_lines = new ArrayList<>();
    public ClientClusterManager clientClusterManager;
    public int clusteredItemsDisplayed = 0;

    //Zoom Level Constants
    public static final float ZOOM_LEVEL_CITY = 10f;
    public static final float ZOOM_LEVEL_LANDMASS = 5f;
    public static final float ZOOM_LEVEL_STREETS = 15f;
    /**
     * The four corners are null until assembleCoordinates runs and are nulled again by
     * removePolygon. While any is null, removedBecauseLeftRegion returns -1.
     */
    private LatLng northWest; //northwest corner of polygon
    private LatLng northEast; //northeast corner of polygon
    private LatLng southEast; //etc...
    private LatLng southWest;//etc...

    /**
     * Needs a Context with resources and a current search object, since it reads a dimension and
     * the filter count right away.
     */
    MapHelper(Context context){
        mContext = context;
        mapPaddingRight = context.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        //Set Initial Filter Text
        int filters = SearchHandler.getInstance().getCurrentSearchObject(context).getNumberOfFilters();
        // The filter count is formatted into a string resource, so the label shows the count even
        // before any search runs.
        FILTER_TEXT.set(mContext.getString(R.string.tbfmt_filters, filters));

    }

    /**
     * Fetches a drive-time polygon for the place and draws it through processDriveTimeGeoJson.
     * SEARCH_STATE stays WAITING until the response or the failure arrives. The call is stored in
     * callBoundaryBasedAction so onStop can cancel it.
     */
    public void getDrivetimePolygon(MyPlace _place){
        this.SEARCH_STATE.set(BOUNDARY_STATE_WAITING);
        callBoundaryBasedAction = ApiManager.getInstance().getService().getDrivetime(_place.duration, _place.latitude, _place.longitude, _place.days, _place.timeOfDay, EntHelper.CLIENT.restKey);
        callBoundaryBasedAction.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Set back to idle before the success check, so the waiting state ends on every
                // response, including errors and empty bodies.
                SEARCH_STATE.set(BOUNDARY_STATE_IDLE);
                if(!response.isSuccessful() || response.body() == null) return;
                try{
                    JSONObject bigObj = new JSONObject(response.body().toString());
                    // A body without a "features" key is ignored, which leaves the current
                    // boundary and polygon untouched.
                    if(bigObj.has("features")) {
                        processDriveTimeGeoJson(bigObj);
                    }
                }catch(JSONException je){
                    LogUtils.debug("Drivetime", "Json exception:" + je.getMessage());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                SEARCH_STATE.set(BOUNDARY_STATE_IDLE);
            }
        });
    }

    public void clearPolygonValues(){
        this.polygon_values.clear();
    }

    /**
     * Maps an autocomplete query type to a boundary request: 1 is zip code, 3 school district, 6
     * community and 7 school. Any other type except -1 skips the request and calls doSearch(3) at
     * once. Only type 1 fills reference, so only zip boundaries get the area-stats URL in
     * addGeoJsonLayer; the other types depend on a "context" property in the response.
     */
    public void processAutocompleteResult(int searchQueryType){
        if(searchQueryType != -1){ //-1 Means No Valid Search Query Type
            GeneralWebInterface serviceProvider = Gen.getRetrofit().create(GeneralWebInterface.class);
            String reference = null;
            switch(searchQueryType){
                case 1: //Zip Code
                    reference = SearchHandler.getInstance().getCurrentSearchObject(mContext).getLocationBasedSearchFilter().locationBasedFilterServerValue;
                    callBoundaryBasedAction = serviceProvider.getZipCodeBoundary(reference, mContext.getString(R.string.client_rest_key));
                    break;
                case 3: //School District
                    callBoundaryBasedAction = serviceProvider.getSchoolDistrictBoundary(SearchHandler.getInstance().getCurrentSearchObject(mContext).getLocationBasedSearchFilter().locationBasedFilterPolygonValue, EntHelper.CLIENT.restKey);
                    break;
                case 6: //Community
                    String community = SearchHandler.getInstance().getCurrentSearchObject(mContext).getLocationBasedSearchFilter().locationBasedFilterPolygonValue;
                    callBoundaryBasedAction = serviceProvider.getCommunityBoundary(community, mContext.getString(R.string.client_rest_key));
                    break;
                case 7: //School
                    callBoundaryBasedAction = serviceProvider.getSchoolBoundary(SearchHandler.getInstance().getCurrentSearchObject(mContext).getLocationBasedSearchFilter().locationBasedFilterPolygonValue, EntHelper.CLIENT.restKey);
                    break;
                default:
                    //Reference Empty we need to do the search again because
                    //otherwise it won't ever happen with the current setup
                    ((MainActivity)mContext).doSearch(3);
                    return;
            }

            // A final copy is needed so the anonymous callback can read the value.
            final String finalReference = reference;
            if(callBoundaryBasedAction != null) {
                callBoundaryBasedAction.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if(response.isSuccessful() && response.body() != null) {
                            try {
                                // The layer is built from the org.json form of the body while the
                                // coordinates below are read from the Gson form of the same body.
                                // addGeoJsonLayer runs first and empties polygon_values through
                                // assembleCoordinates.
                                GeoJsonLayer layer = new GeoJsonLayer(gMap, new JSONObject(response.body().toString()));
                                LatLngBounds result = addGeoJsonLayer(layer, finalReference);
                                JsonObject jsonObject = response.body().getAsJsonObject();
                                // Only the first feature and its first coordinate ring are used.
                                // For a GeoJSON Polygon that ring is the outer boundary.
                                JsonObject mainObject = jsonObject.getAsJsonArray("features").get(0).getAsJsonObject();
                                JsonObject geo = mainObject.getAsJsonObject("geometry");
                                JsonArray coordinates = geo.getAsJsonArray("coordinates");

                                JsonArray firstCoordinateSet = coordinates.get(0).getAsJsonArray();

                                ArrayList<LatLng> polyValues = new ArrayList<>();
                                for(int i=0; i < firstCoordinateSet.size(); i++){
                                    JsonArray currentCoordSet = firstCoordinateSet.get(i).getAsJsonArray();
                                    // GeoJSON stores each position as [longitude, latitude], so
                                    // the two values are swapped when building the LatLng.
                                    double longitude = currentCoordSet.get(0).getAsDouble();
                                    double latitude = currentCoordSet.get(1).getAsDouble();
                                    LatLng polyVal = new LatLng(latitude, longitude);
                                    polyValues.add(polyVal);
                                }
                                // Replaces the list that addGeoJsonLayer just emptied, so
                                // polygon_values holds the outer ring after this line.
                                polygon_values = polyValues;
                                //Save polygon search to current search object
                                SearchHandler.getInstance().setSearchPolygon(mContext, new SearchPolygon(polygon_values), polygon_values, true);

                                //Move camera to requested boundary location
                                if(gMap != null && result != null) {
                                    clientClusterManager.clearMarkers();
                                    gMap.moveCamera(CameraUpdateFactory.newLatLngBounds(result,0));
                                    return;
                                }
                            } catch (Exception e) {
                                LogUtils.debug(TAG, "Failed to convert json object to geojsonlayer for autocomplete boundary search");
                            }
                        }else{
                            LogUtils.debug(TAG, "Some other general error attempting to get boundaries for search query child");
                        }
                        ((MainActivity)mContext).doSearch(3);
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        LogUtils.debug(TAG, "Request for boundary failed completely:" + t.getMessage());
                        ((MainActivity)mContext).doSearch(3);
                    }
                });
            }
        }
    }

    /**
     * Holds the most recently started boundary request, from either request method, so onStop can
     * cancel it.
     */
    Call<JsonElement> callBoundaryBasedAction;
    public void onStop(){
        if(callBoundaryBasedAction != null) callBoundaryBasedAction.cancel();
    }

    /**
     * Handles clicks from the map screen's buttons by view id. Most branches cast mContext to
     * MainActivity, so the helper must be built with that activity.
     */
    public void mapButtonClick(View buttonClicked) {
        switch (buttonClicked.getId()) {
            case R.id.fabLocation:
                if (mContext != null) {
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).clearSearchResults(); //Also Cancels Searches In Progress
                        ((MainActivity) mContext).setSearchInput("Current Location");
                    }
                    goToUserLocation();
                }
                break;
            case R.id.fabPoly:
                // The first press puts the helper into WAITING and swaps the button to a clear
                // button. Any press in another drawing state clears the search results instead.
                if (BOUNDARY_DRAW_STATE.get() == BOUNDARY_STATE_IDLE) {
                    //Initialize Plotting Mode
                    BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_WAITING);
                    ((MainActivity)mContext).updateFabPolyToClear();
                } else {
                    ((MainActivity) mContext).clearSearchResults();
                }
                break;
            case R.id.fabInfo:
                // Phones show the page in the drawer layout and larger screens in the card
                // listings holder. The URL may be null when no area info was found.
                HelperActivity.showWebView(
                        ((MainActivity)mContext).getSupportFragmentManager(),
                        (EntHelper.isPhone) ? R.id.drawer_layout : R.id.cardListingsFragHolder,
                        "Area Info",
                        null,
                        POLYGON_INFO_URL.get(),
                        "d_webview",
                        null
                );
                break;
            case R.id.rl_searchProgress:
                if(SEARCH_STATE.get() == BOUNDARY_STATE_CUSTOM){
                    LOCATION_STATE.set(BOUNDARY_STATE_CUSTOM);
                }
                break;
            case R.id.tv_SortText:
                // Phones get a PickSortingMethodDialog and other devices a
                // PickSortingMethodDialogFragment, both under the same tag.
                if(EntHelper.isPhone) {
                    PickSortingMethodDialog dialog = new PickSortingMethodDialog();
                    dialog.show(((MainActivity)mContext).getSupportFragmentManager(), "df_picksort");
                }else {
                    PickSortingMethodDialogFragment dialog = new PickSortingMethodDialogFragment();
                    dialog.show(((MainActivity)mContext).getSupportFragmentManager(), "df_picksort");
                }
                break;
            case R.id.tv_FilterText:
                    // Records the analytics screen before opening the search-form web page.
                    ActiveApplication.getInstance().setAnalyticsScreen((MainActivity) mContext, "advancedSearch", null);
                    WebViewActivity.navigate(
                            (MainActivity) mContext,
                            mContext.getString(R.string.title_activity_filter),
                            null,
                            SearchHandler.getInstance().getSearchFormURL(mContext, false, null),
                            911,
                            null
                    );
                break;
        }
    }
    /**
     * NOLOCK starts location use only when the permission check passes. LOCKED and SUSPENDED
     * cancel the running search and return to NOLOCK, so the next press tries to lock again. Any
     * other state does nothing.
     */
    public void goToUserLocation(){
        switch (LOCATION_STATE.get()){
            case LOCATION_STATE_NOLOCK:
                ((MainActivity)mContext).willDoLocationLock = true;
                // The flag is set first and then passed to the permission check, so the check
                // always sees it as true here.
                boolean permissionsOkay = Utility.validatePermissions(true, ((MainActivity)mContext).willDoLocationLock,  (MainActivity)mContext);
                if(permissionsOkay) {
                    ((MainActivity) mContext).initLocationUsage();
                }
                break;
            case LOCATION_STATE_LOCKED:
            case LOCATION_STATE_SUSPENDED:
                //Stop Whatever was In Progress
                SearchHandler.getInstance().cancelCurrentSearch();
                //Reset Location Mode to allow for another search
                LOCATION_STATE.set(LOCATION_STATE_NOLOCK);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the extreme latitudes and longitudes of polygon_values and stores them as corners of a
     * bounding box. For example, points (10,20), (12,18) and (11,25) give maxY 12, minY 10, minX
     * 18 and maxX 25, so northWest is (12,18) and southEast is (10,25). Callers run it only with a
     * non-empty list; an empty list would leave the Doubles null and unboxing them would throw.
     */
    private void assembleCoordinates(){
        Double maxX = null;//this is the farthest east longitude
        Double minX = null;//this is the farthest west longitude
        Double minY = null;//this is the farthest south latitude
        Double maxY = null;//this is the farthest north latitude

        //find the coordinates of the map drawn

        for( LatLng p : polygon_values){
            if(maxY == null || p.latitude > maxY) maxY = p.latitude;

            if(minX == null || p.longitude < minX) minX = p.longitude;

            if(minY == null || p.latitude < minY) minY = p.latitude;

            if(maxX == null || p.longitude > maxX) maxX = p.longitude;
        }
        this.northWest = new LatLng(maxY, minX);
        this.northEast = new LatLng(maxY, maxX);
        this.southEast = new LatLng(minY, maxX);
        this.southWest = new LatLng(minY, minX);
        //After getting the map values, clear the polygon_values array so it won't become a problem later when we render and clear polygon.
        polygon_values.clear();
    }


    /**
     * Returns null for a null or empty collection; otherwise returns the smallest LatLngBounds
     * holding every point.
     */
    public static LatLngBounds getBounds(Collection<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }

        LatLngBounds.Builder b = new LatLngBounds.Builder();

        for (LatLng pt : points) {
            b.include(pt);
        }
        return b.build();
    }
    /**
     * Returns -1 when there are no corners, 1 when the shape was removed because the box no longer
     * touches the visible bounds, and 0 when it is kept.
     */
    int removedBecauseLeftRegion(LatLngBounds bounds){
        if(this.northWest == null || this.southWest == null || this.southEast == null || this.northEast == null ){
            return -1;//if we don't have the points drawn, can't remove polygon on map move.
        }
        //Check whether any corner is visible, then whether the polygon box overlaps the region
        boolean topLeftIn = bounds.contains(northWest);
        boolean bottomRightIn = bounds.contains(southEast);
        boolean topRightIn = bounds.contains(northEast);
        boolean bottomLeftIn = bounds.contains(southWest);
        boolean anyPointIn = (topLeftIn||topRightIn||bottomLeftIn||bottomRightIn);
        if (!anyPointIn){
            // Rectangle overlap test for when no corner is visible: the box's NE must be north and
            // east of the view's SW, and its SW must be south and west of the view's NE. Example:
            // a view over lat 0..10, lng 0..10 and a box over -5..15 on both axes contains no
            // corners of the box, but (15,15) > (0,0) and (-5,-5) < (10,10), so the box is kept.
            anyPointIn = (((northEast.latitude > bounds.southwest.latitude) && (northEast.longitude > bounds.southwest.longitude)) &&
                    ((southWest.latitude < bounds.northeast.latitude) && (southWest.longitude < bounds.northeast.longitude)));
         }if(!anyPointIn){
            // Removes the shape and resets the drawing state, so the UI can go back to idle.
            this.removePolygon();
            BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_IDLE);
            return 1; //Removed to set UI, etc...
         }
        return 0; //No action done
    }

    //Init Map Instance Then Attach A Touch Listener
    void initMapHelper(GoogleMap map, View touchArea, ClusterM clusterManager){
        // gMap must be set before any touch arrives, because onTouch reads its UI settings without
        // a null check.
        gMap = map;
        touchArea.setOnTouchListener(this);
        // A new ClientClusterManager is made on each call, wrapping the given cluster manager.
        this.clientClusterManager = new ClientClusterManager(mContext, this.gMap, clusterManager, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean wasAllowed = false; //Touches are forwarded to GMaps unless drawing is allowed
        //Allow drawing if we have enabled it and we have others disabled as well
        if(!gMap.getUiSettings().isScrollGesturesEnabled() && LOCATION_STATE.get() != LOCATION_STATE_LOCKED){
            // The same padding value is subtracted from both x and y before the screen point is
            // projected to a LatLng.
            Point point = new Point(
                Math.round(event.getX() - mapPaddingRight),
                Math.round(event.getY() - mapPaddingRight)
            );
            LatLng angLng = gMap.getProjection().fromScreenLocation(point);
            wasAllowed = true;
            switch (event.getAction()) {

                case MotionEvent.ACTION_UP: // finger leaves the screen
                    // A lift with three or more points turns the preview lines into a finished
                    // polygon. With fewer points the points and preview lines stay as they are.
                    if(polygon_values != null && polygon_values.size() > 2) {
                        clearPolyLines();
                        DrawMap();
                    }
                    break;
                case MotionEvent.ACTION_DOWN: // finger touches the screen
                    polygon_values.add(angLng);
                    break;
                case MotionEvent.ACTION_MOVE: // finger moves on the screen
                    // Each move adds one more polyline drawn over the full path so far, which
                    // gives the appearance of a growing line.
                    polygon_values.add(angLng);
                    // Draw Map as the user moves his finger around.
                    PolylineOptions j = new PolylineOptions();
                    j.addAll(polygon_values);
                    j.color(ContextCompat.getColor(mContext, android.R.color.black));
                    j.width(5);
                    Polyline t = gMap.addPolyline(j);
                    polygon_lines.add(t);
                    break;
                default:
                    break;
            }
        }
        return wasAllowed;
    }

    /**
     * Restores a saved custom-drawn polygon from a search object. It first turns gestures back on
     * and clears every line, polygon and point. A search with no polygon, or one not drawn by
     * hand, leaves the map idle with nothing drawn.
     */
    void DrawMapWithSearchObject(SearchObject obj){
        gMap.getUiSettings().setAllGesturesEnabled(true);
        BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_IDLE);
        clearPolyLines();
        removePolygon();
        polygon_values.clear();

        SearchPolygon searchPoly = obj.getSearchPolygon();
        if(searchPoly != null && searchPoly.getWasCustomDrawn() == true){
            for(com.google.maps.android.geometry.Point p : searchPoly.points){
                // Each saved point's x is used as latitude and y as longitude.
                polygon_values.add(new LatLng(p.x, p.y));
            }

            //Simplify Coordinate List For Optimum Rendering
            polygon_values = PolyUtil.simplify(polygon_values, 20.0);

            gMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(polygon_values), 0));
            PolygonOptions rectOptions = new PolygonOptions();
            rectOptions.addAll(polygon_values);
            rectOptions.strokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.polygon_stroke_weight));
            rectOptions.fillColor(ColorConfigurator2.getPolygonFillColor());
            rectOptions.strokeColor(ColorConfigurator2.getPolygonStrokeColor());
            Polygon rectangle = gMap.addPolygon(rectOptions);
            drawnPolygons.add(rectangle);

            BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_CUSTOM);
            // Scroll gestures stay enabled, so onTouch stops capturing drags until drawing is
            // turned on again.
            gMap.getUiSettings().setScrollGesturesEnabled(true); //To Be Used By User Actions
            // Runs last because it empties polygon_values, which the polygon and the camera bounds
            // above still needed.
            assembleCoordinates();
        }
    }



    //Draw From Current Coordinate List
    private void DrawMap(){

        clearPolyLines();
        removePolygon();

        //Simplify Poly Coordinate List
        polygon_values = PolyUtil.simplify(polygon_values, 50.0);

        PolygonOptions rectOptions = new PolygonOptions();
        rectOptions.addAll(polygon_values);
        rectOptions.strokeColor(ColorConfigurator2.getPolygonStrokeColor());
        rectOptions.strokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.polygon_stroke_weight));
        rectOptions.fillColor(ColorConfigurator2.getPolygonFillColor());
        Polygon rectangle = gMap.addPolygon(rectOptions);
        drawnPolygons.add(rectangle);

        //Set Boundary Drawing State Flag
        BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_CUSTOM);
        // With scroll gestures back on, onTouch's guard fails, so later drags pan the map instead
        // of drawing.
        gMap.getUiSettings().setScrollGesturesEnabled(true); //To Be Used By User Actions

        //Save polygon search to current search object
        SearchHandler.getInstance().setSearchPolygon(mContext, new SearchPolygon(polygon_values), polygon_values, false);
        //Compute Corner Coordinate Points (Fast)
        assembleCoordinates();

    }

    //Clear Poly Lines
    void clearPolyLines(){

        // Each Polyline is removed from the map before the list is cleared, so none are left
        // behind on the map.
        if(!polygon_lines.isEmpty()) {
            for (Polyline line : polygon_lines) {
                line.remove();
            }
            polygon_lines.clear();
        }
    }

    /** Clear Drawn Polygon Data. This Doesn't change the restriction or other states, it just removes previous polygon data **/
    public void removePolygon(){
        // Nulling the corners makes removedBecauseLeftRegion return -1 until a new shape is
        // finished.
        POLYGON_INFO_URL.set(null);
        northEast = northWest = southEast = southWest = null;
        // The layer reference is dropped only if the layer is currently on the map; a layer that
        // was never added stays referenced.
        if(this.boundaryLayer != null && this.boundaryLayer.isLayerOnMap()) {
            this.boundaryLayer.removeLayerFromMap();
            this.boundaryLayer = null;
        }
        if(drawnPolygons != null && !drawnPolygons.isEmpty()) {
            // Remove All Polygons And Remove From Array List
            Iterator<Polygon> polygonIterator = drawnPolygons.iterator();
            while(polygonIterator.hasNext()) {
                Polygon poly = polygonIterator.next();
                poly.remove();
                polygonIterator.remove();
            }
        }
    }

    boolean hasPolygon(){
        // Also true for a boundary layer that was set but never added to the map.
        return !drawnPolygons.isEmpty() || boundaryLayer != null;
    }

    void setBoundaryLayer(GeoJsonLayer overlay){
        // Takes the old layer off the map but doesn't add the new one; callers decide when to show
        // it.
        if(this.boundaryLayer != null && this.boundaryLayer.isLayerOnMap()) this.boundaryLayer.removeLayerFromMap();
        this.boundaryLayer = overlay;
    }
    boolean hasBoundaryLayer(){
        return (boundaryLayer != null && boundaryLayer.isLayerOnMap());
    }

    /**
     * For each feature it chooses the info URL, adds the feature's coordinates to polygon_values
     * and applies the theme style. The last feature's URL choice wins. When a reference is null
     * and a feature has a "context" property, the URL is built from its id and type; a given
     * reference gives the area-stats URL; otherwise the URL is null. Points are appended to
     * whatever polygon_values already holds. Returns the bounds of all points, or null when there
     * are none.
     */
    LatLngBounds addGeoJsonLayer(GeoJsonLayer overlay, @Nullable String referenceId){

        for(GeoJsonFeature feat : overlay.getFeatures()){
            //Maponics Support
            if(referenceId == null && feat.hasProperty("context")){
                try {
                    // The "context" property is parsed as a JSON object of strings. Any parse
                    // error only nulls the URL and continues with the next step.
                    Map<String, String> retMap = new Gson().fromJson(feat.getProperty("context"), new TypeToken<HashMap<String, String>>() {}.getType());
                    if(retMap.containsKey("type") && retMap.containsKey("id")){
                        POLYGON_INFO_URL.set(String.format(mContext.getString(R.string.url_MaponicsInfo), EntHelper.CLIENT.baseUrl, retMap.get("id"), retMap.get("type")));
                    }else{
                        POLYGON_INFO_URL.set(null);
                    }
                }catch(Exception e){
                    POLYGON_INFO_URL.set(null);
                    LogUtils.debug(TAG, "Error parsing context for geojson");
                }
            }else if (referenceId != null){
                POLYGON_INFO_URL.set(String.format(mContext.getString(R.string.url_AreaStatsFull), EntHelper.CLIENT.baseUrl, referenceId));
            }else{
                POLYGON_INFO_URL.set(null);
            }
            if(feat.hasGeometry()) {
                List<LatLng> vals = BoojGlobal.getCoordinatesOfObject(feat.getGeometry());
                if (vals != null) {
                    this.polygon_values.addAll(vals);
                }
            }
            GeoJsonPolygonStyle ps = new GeoJsonPolygonStyle();
            ps.setStrokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.polygon_stroke_weight));
            ps.setFillColor(ColorConfigurator2.getPrimary());
            ps.setStrokeColor(ColorConfigurator2.getSecondary());
            feat.setPolygonStyle(ps);
        }
        this.setBoundaryLayer(overlay);
        // The layer is shown, and the saved drawn polygon cleared from the search, only when some
        // coordinates were found.
        if(!polygon_values.isEmpty()) {
            BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_FROMWEB);
            boundaryLayer.addLayerToMap();
            //Remove Drawn Polygon If Exists
            SearchHandler.getInstance().getCurrentSearchObject(mContext).clearSearchPolygon();
        }
        LatLngBounds val = getBounds(polygon_values);
        // Corners are computed only when bounds exist, which guards assembleCoordinates against an
        // empty list.
        if(val != null) assembleCoordinates();
        return val;
    }

    /**
     * Replaces the boundary layer with a drive-time GeoJSON layer and saves its points as the
     * search polygon. If parsing throws, the old layer stays on the map and false is returned.
     * polygon_values is cleared first, so the saved polygon holds only the new drive-time points.
     */
    boolean processDriveTimeGeoJson(JSONObject geoJsonObject) {
        boolean failed = true;
        this.polygon_values.clear();
        if(geoJsonObject != null){
            try {
                GeoJsonLayer overlay = new GeoJsonLayer(gMap, geoJsonObject);
                for(GeoJsonFeature feat : overlay.getFeatures()){
                    if(feat.hasGeometry()) {
                        List<LatLng> vals = BoojGlobal.getCoordinatesOfObject(feat.getGeometry());
                        if (vals != null) {
                            this.polygon_values.addAll(vals);
                        }
                    }
                    GeoJsonPolygonStyle ps = new GeoJsonPolygonStyle();
                    ps.setStrokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.polygon_stroke_weight));
                    ps.setFillColor(ColorConfigurator2.getPrimary());
                    ps.setStrokeColor(ColorConfigurator2.getSecondary());
                    feat.setPolygonStyle(ps);
                }
                //Only Remove Currently Present Layer If The New is successful
                if(this.boundaryLayer != null && this.boundaryLayer.isLayerOnMap()) this.boundaryLayer.removeLayerFromMap();
                this.boundaryLayer = overlay;
                failed = false;
            }catch(Exception e){
                LogUtils.debug("TAG", "Error adding geojson layer to map:" + e.getMessage());
            }
            // A layer that parses but has no coordinates becomes the boundary layer yet isn't
            // shown, and the method still returns true.
            if(!failed && !polygon_values.isEmpty()) {
                BOUNDARY_DRAW_STATE.set(BOUNDARY_STATE_FROMWEB);
                boundaryLayer.addLayerToMap();
                //Save Drive Time As Search Polygon
                SearchHandler.getInstance().setSearchPolygon(mContext, new SearchPolygon(polygon_values, true), polygon_values, false);
                assembleCoordinates(); //Must Come After Assignments To PolygonValues Above
            }
        }
        return !failed;
    }

}
