/*
 * Connects a ClusterM to a GoogleMap for one of several map views. It installs a
 * NonHierarchicalDistanceBasedAlgorithm and a ListingRenderer, registers itself for cluster and
 * item clicks, and forwards clicks to the Context when it implements MapActionCallback. Listings
 * come from SearchHandler or from collections passed in. Each refresh clears or updates items in
 * the cluster manager and then calls cluster() so the markers are redrawn. The view type decides
 * whether the renderer clusters, and the selected marker id is shared with the renderer through an
 * ObservableInt.
 */
package renredex.com.booj.map;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.databinding.ObservableInt;
import android.util.SparseArray;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class ClientClusterManager implements ClusterManager.OnClusterClickListener<MapMarkerItem>,
        ClusterManager.OnClusterInfoWindowClickListener<MapMarkerItem>,
        ClusterManager.OnClusterItemClickListener<MapMarkerItem>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MapMarkerItem> {
    /**
     * Stays null when the Context is not a MapActionCallback; the click handlers then do nothing
     * but still return true.
     */
    private MapActionCallback mapActionCallback;
    private ClusterM mClusterManager;
    /**
     * Kept as a field so setIsInLockMode can reach the algorithm after it is installed.
     */
    private NonHierarchicalDistanceBasedAlgorithm algorithm;
    private Context mContext;
    private GoogleMap gMap;
    private ListingRenderer listingRenderer;
    public static final int VIEW_MAIN_MAP = 0;
    public static final int VIEW_FAVORITES_MAP = 1;
    public static final int VIEW_OFFICES_MAP = 2;
    public static final int VIEW_MYPLACES_MAP = 3;
    public static final int VIEW_AR_MAP = 4;

    private int VIEW_TYPE = 0;
    /**
     * Read only by doRefreshAfterSearch, where it makes states other than 0 and 1 rebuild the
     * items without moving the camera.
     */
    private boolean hasPolygon = false;

    public ClientClusterManager(Context c, GoogleMap map, ClusterM cluster, int viewType) {
        if(c instanceof MapActionCallback) {
            mapActionCallback = (MapActionCallback) c;
        }

        algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();

        cluster.setAlgorithm(algorithm);
        mContext = c;
        mClusterManager = cluster;
        gMap = map;
        VIEW_TYPE = viewType;
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        listingRenderer = new ListingRenderer(c, gMap, mClusterManager);

        // The favorites and AR views set neverCluster; only favorites also sets forFavoriteView.
        if(viewType == VIEW_FAVORITES_MAP) {
            //NEVER CLUSTER ON THE FAVORITES MAP VIEW
            listingRenderer.neverCluster = true;
            listingRenderer.forFavoriteView = true;
        }

        if(viewType == VIEW_AR_MAP) {
            listingRenderer.neverCluster = true;
        }
        mClusterManager.setAnimation(false);
    }


    public void setHasPolygon(boolean hasPolygon) {
        this.hasPolygon = hasPolygon;
    }

    public void setSelectedMarker(int selectedId) {
        int currentSelectedId = listingRenderer.selectedMarkerId.get();
        // A request for the id held in prevPropertyId is ignored: no selection change and no
        // re-cluster.
        int DUMMY_ID = mClusterManager.prevPropertyId;
        if(selectedId != DUMMY_ID) {
            listingRenderer.selectedMarkerId.set(selectedId);

            // -9 is the no-selection value, as in onClusterClick. Example: going from 12 to -9
            // removes the previous marker; from 12 to 15, item 12 is updated so it redraws as
            // unselected; from -9, only cluster() runs.
            if(currentSelectedId !=-9 && selectedId == -9) {
                mClusterManager.removePrevMarker();
            }
            else if(currentSelectedId != -9) {
                //RE-RENDER THE PREVIOUSLY SELECTED MARKER
                mClusterManager.updateItem(currentSelectedId);
            }
            mClusterManager.cluster();
        }
    }

    public void doRefreshAfterSearch(int searchState, int totalResults,int selectedPoiCategory) {
        // Items are cleared first, so a result count below 1 leaves an empty map.
        mClusterManager.clearItems();
        if(totalResults < 1) {
            mClusterManager.cluster();
        }
        else {
            // States 0 and 1 add only non-dismissed listings plus POI markers and never move the
            // camera.
            if(searchState == 1
                    || searchState == 0) {
                //DO NOT POSITION CAMERA
                for (ClientListing listing : SearchHandler.getInstance().getListingsMap().values()) {
                    if(!listing.getIsDismissed()) {
                        mClusterManager.addItem(new MapMarkerItem(listing));
                    }
                }
                mClusterManager.addPOIMarkers(SearchHandler.getInstance().getPoiCandidates(),selectedPoiCategory);
                mClusterManager.cluster();
            }
            else  if(hasPolygon) {
                refreshItems();
            }
            else {
                LatLng latLng;
                // Counts the listings that got a position; LatLngBounds.Builder.build throws when
                // nothing was included, which the check below prevents.
                int bounds = 0;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                //add markers and collect their positions
                for (ClientListing listing : SearchHandler.getInstance().getListingsMap().values()) {
                    latLng = mClusterManager.addItemWithLatLng(new MapMarkerItem(listing));
                    if(latLng != null) {
                        bounds++;
                        builder.include(latLng);
                    }

                }

                if(gMap!= null && bounds > 0) {
                    final CameraUpdate camUpdate;
                    // States 3, 4 and 7 fit the camera to all markers with spacing_medium padding;
                    // other states keep the zoom and center on the bounds.
                    if(searchState == 3 ||
                            searchState == 4 ||
                            searchState == 7) {
                        camUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(),
                                mContext.getResources().getDimensionPixelSize(R.dimen.spacing_medium));

                    } else {
                        camUpdate = CameraUpdateFactory.newLatLngZoom(builder.build().getCenter(), gMap.getCameraPosition().zoom);

                    }
                    // cluster() runs only when the animation finishes; a cancelled animation
                    // leaves the new items unclustered until the next cluster() call.
                    gMap.animateCamera(camUpdate, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            mClusterManager.cluster();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                else {
                    mClusterManager.cluster();
                }
            }

        }
    }

    public void setIsInLockMode(boolean isInLockMode) {
        //feed lock info to clustering algorithm
        if(algorithm != null) {
            algorithm.isInLocationLockMode = isInLockMode;
        }
    }

    public ObservableInt getListingRendererObservable() {
        return listingRenderer.selectedMarkerId;
    }

    public void clearMarkers() {
      mClusterManager.clearItems();
    }

    /**
     * Existing markers are not cleared. The renderer's hardClientListingsMap is replaced by just
     * these plottable listings keyed by companyPropertyId. Null or empty input changes nothing.
     */
    public void addListings(LinkedHashMap<Integer, ClientListing> listings) {
        if(listings != null && !listings.isEmpty()) {
            android.util.SparseArray<ClientListing> map = new android.util.SparseArray<>();
            Iterator<ClientListing> iterator = listings.values().iterator();
            while(iterator.hasNext()) {
                ClientListing listing = iterator.next();
                if(listing != null && listing.isPlottable) {
                    map.put(listing.companyPropertyId, listing);
                    mClusterManager.addItem(new MapMarkerItem(listing));
                }
            }
            listingRenderer.hardClientListingsMap = map;
            mClusterManager.cluster();
        }
    }

    public void refreshChangedListings() {
        // The changed ids are cleared only after every one has been updated and re-clustered, and
        // only when there were any.
        Set<Integer> changedIds = SearchHandler.getInstance().getChangedPropertyIds();
        if(!changedIds.isEmpty()) {
            Iterator<Integer> iterator = changedIds.iterator();
            while(iterator.hasNext()) {
                mClusterManager.updateItem(iterator.next());
            }
            mClusterManager.cluster();
            SearchHandler.getInstance().clearChangedPropertyIds();
        }
    }

    public void refreshSingleChangedListing(int companyPropertyId) {
        mClusterManager.updateItem(companyPropertyId);
        mClusterManager.cluster();
    }
    public void refreshSingleChangedListing(ClientListing listing) {
        mClusterManager.updateItemWithModel(listing);
        mClusterManager.cluster();
    }

    /**
     * Rebuilds all markers from SearchHandler's current listings without moving the camera.
     */
    public void refreshItems() {

        mClusterManager.clearItems();
        if(!SearchHandler.getInstance().hasListings()) {
            mClusterManager.cluster();

        } else {
            for (ClientListing listing : SearchHandler.getInstance().getListingsMap().values()) {
                mClusterManager.addItem(new MapMarkerItem(listing));
            }
            mClusterManager.cluster();
        }

    }

    /**
     * Markers are cleared before the input is checked, so null or empty input leaves a blank map
     * and returns null. Only plottable listings count toward the bounds, and hardClientListingsMap
     * is set as in addListings.
     */
    public LatLngBounds populateWithFavorites2(Collection<ClientListing> favorites) {
        clearMarkers();
        ClientListing listing;
        int bounds = 0;
        LatLngBounds latLngBounds = null;
        if(favorites != null && !favorites.isEmpty()) {
            android.util.SparseArray<ClientListing> map = new android.util.SparseArray<>();

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            Iterator<ClientListing> iterator = favorites.iterator();
            while(iterator.hasNext()) {
                listing = iterator.next();
                if(listing != null && listing.isPlottable) {
                    map.put(listing.companyPropertyId, listing);
                    builder.include(listing.getPosition());
                    mClusterManager.addItem(new MapMarkerItem(listing));
                    bounds++;
                }
            }

            listingRenderer.hardClientListingsMap = map;
            mClusterManager.cluster();
            if (bounds > 0) {
                latLngBounds = builder.build();
            }
        }
        return latLngBounds;
    }

    //MUST GET Listings BEFORE WE ADD CALL THIS
    public LatLngBounds populateWithFavorites(ArrayList<Integer> favorites) {
        clearMarkers();
        ClientListing listing;
        int bounds = 0;
        LatLngBounds latLngBounds = null;
        if(favorites != null && !favorites.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for(Integer id : favorites) {
                // Each id is looked up in SearchHandler's favorites; ids with no stored listing
                // are skipped, and unlike populateWithFavorites2, the renderer map is not set.
                listing = SearchHandler.getInstance().getListingFavorite(id);
                if(listing != null && listing.isPlottable) {
                    builder.include(listing.getPosition());
                    mClusterManager.addItem(new MapMarkerItem(listing));
                    bounds++;
                }
            }
            mClusterManager.cluster();

            //calculate bounds if we have at least one listing
            if (bounds > 0) {
                latLngBounds = builder.build();
            }
        }
        return latLngBounds;
    }

    @Override
    public boolean onClusterClick(Cluster<MapMarkerItem> cluster) {
        if(mapActionCallback != null) {
            mapActionCallback.toggleMarkerSelected(-9,false);

            //collect ids and bounds of the clustered items
            HashSet<Integer> hashSet = new HashSet<>(cluster.getSize());
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(MapMarkerItem item :cluster.getItems()) {
                hashSet.add(item.markerId);
                builder.include(item.getPosition());
            }

            mapActionCallback.clusterClick(hashSet,builder.build());
            SearchHandler.getInstance().searchPoiCandidateListings((MainActivity)mContext);
        }
        return true;

    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MapMarkerItem> cluster) {

    }

    @Override
    public boolean onClusterItemClick(MapMarkerItem poi) {

        // The renderer gets the new id before the callback runs, and the marker id is then
        // recorded as a viewed property for the active account.
        if (mapActionCallback != null) {
            //we push the updated value to the renderer so that it updates itself
            listingRenderer.updateListingId(poi.markerId);

            //notify the callback that the item has been selected
            mapActionCallback.clusterItemClick(poi);

            ActiveAccountManager.getInstance().addViewedProperty(mContext,poi.markerId);
        }

        return true;
    }

    @Override
    public void onClusterItemInfoWindowClick(MapMarkerItem markerItem) {

    }

}
