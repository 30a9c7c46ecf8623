/*
 * Keeps listing pins in a clustered layer and draws saved-place and point-of-interest markers
 * directly on the GoogleMap beside it. Items added or removed through the overridden methods are
 * mirrored in mappedlistings by markerId, which is how id-based calls find the object to hand back
 * to ClusterManager. Selection works by swapping items: updateItem re-adds the chosen listing
 * flagged as selected and the previous one unflagged. Place and POI markers carry snippets, which
 * onMarkerClick uses to route their clicks.
 */
package renredex.com.booj.map;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.POICandidate;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import places.MyPlace;

public class ClusterM extends ClusterManager<MapMarkerItem> {
    private Context mContext;
    private GoogleMap gMap;
    /**
     * markerId to the item the cluster manager currently holds.
     */
    private ArrayMap<Integer, MapMarkerItem> mappedlistings;
    public HashMap<Integer, Marker> myPlacesMarkers;
    public ArrayList<Marker> poiMarkers = new ArrayList<>();
    /**
     * Id from the last updateItem call, or -1 before any; used to demote that selection.
     */
    int prevPropertyId = -1;
    public boolean disableAllMarkerClicks = false;

    public ClusterM(Context context, GoogleMap map) {
        super(context, map);
        mContext = context;
        mappedlistings = new ArrayMap<>();
        gMap = map;
        myPlacesMarkers = new HashMap<>();
    }

    /**
     * Example: updateItem(5) then updateItem(9) re-adds 5 unselected, replaces 9 with a selected
     * item and leaves prevPropertyId at 9. If SearchHandler no longer has the listing, the item is
     * removed and not re-added, so the next call skips demoting it.
     */
    public void updateItem(Integer companyPropertyId) {
        if (prevPropertyId != -1)
            if (mappedlistings.containsKey(prevPropertyId))
                removePrevMarker();

        MapMarkerItem clientListing = mappedlistings.get(companyPropertyId);

        if (clientListing != null) {
            removeItem(clientListing);
            ClientListing newlisting = SearchHandler.getInstance().getListing(companyPropertyId);
            if (newlisting != null) {
                addItem(new MapMarkerItem(newlisting, true));
            }

        }
        prevPropertyId = companyPropertyId;
    }

    public void removePrevMarker() {
        MapMarkerItem prevClientListingItem = mappedlistings.get(prevPropertyId);
        removeItem(prevClientListingItem);
        ClientListing prevClientListing = SearchHandler.getInstance().getListing(prevPropertyId);
        MapMarkerItem newPrevMarker = new MapMarkerItem(prevClientListing);
        addItem(newPrevMarker);


    }


    /**
     * Only refreshes ids already mapped; the replacement is never flagged selected.
     */
    public void updateItemWithModel(ClientListing updatedListing) {
        if (updatedListing == null)
            return;

        MapMarkerItem clientListing = mappedlistings.get(updatedListing.getId());

        if (clientListing != null) {
            removeItem(clientListing);
            addItem(new MapMarkerItem(updatedListing));
        }
    }

    /**
     * Removes each item whose id is in the collection; unknown ids give null, which removeItem
     * ignores. cluster() then re-renders.
     */
    public void keepOnly(Collection<Integer> markersToKeep) {
        for (Integer clientListing: markersToKeep) {
            removeItem(mappedlistings.get(clientListing));
        }

        cluster();


    }


    /**
     * Returning true marks the click as handled, so the map skips its default camera move and info
     * window. Markers with a snippet get that default behaviour, and the rest go to
     * ClusterManager's listeners.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (disableAllMarkerClicks)
            return true;
        else if (marker.getSnippet() != null) {
            return false;
        } else {
            return super.onMarkerClick(marker);
        }

    }

    @Override
    public void clearItems() {
        super.clearItems();
        mappedlistings.clear();
    }

    @Override
    public void removeItem(MapMarkerItem myItem) {
        // Null is ignored so callers can pass a lookup result for an absent id.
        if (myItem != null) {
            super.removeItem(myItem);
            mappedlistings.remove(myItem.markerId);
        }
    }


    public void removeItemById(int clientListingId) {
        try {
            removeItem(mappedlistings.get(clientListingId));
        } catch (Exception ex) {
            LogUtils.debug("Cluster", "Error removing item by id:" + ex.getMessage());
        }

    }

    /**
     * Removes from the map and from myPlacesMarkers the place markers whose ids are in keepers,
     * and returns bounds of the rest; null when there are no place markers, no keepers, or nothing
     * remains.
     */
    public LatLngBounds removeItems(Collection<Integer> keepers) {
        LatLngBounds bounds = null;
        if (myPlacesMarkers.isEmpty() || keepers == null || keepers.isEmpty())
            return null;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int nbrRemoved = 0;
        Integer mNext;
        // Iterator removal avoids a ConcurrentModificationException while pruning the map.
        Iterator<Integer> markerIterator = myPlacesMarkers.keySet().iterator();
        while (markerIterator.hasNext()) {
            mNext = markerIterator.next();

            if (!keepers.contains(mNext)) {
                nbrRemoved++;
                builder.include(myPlacesMarkers.get(mNext).getPosition());
            } else {
                myPlacesMarkers.get(mNext).remove();
                markerIterator.remove();
            }

        }

        // build() throws when no point was included, so zero remaining markers returns null
        // instead.
        if (nbrRemoved == 0)
            bounds = null;
        else
            bounds = builder.build();

        return bounds;


    }

    @Override
    public void addItems(Collection<MapMarkerItem> items) {
        // Rebuilds the id map from positioned items only; a duplicate markerId keeps the later
        // item, so ids 5, 7, 5 hand two items to the cluster manager.
        mappedlistings.clear();

        for (MapMarkerItem item : items) {
            if (item.hasPosition) {
                mappedlistings.put(item.markerId, item);
            }
        }

        super.addItems(mappedlistings.values());


    }


    @Override
    public void addItem(MapMarkerItem item) {
        if (item != null)
            if (item.hasPosition) {

                super.addItem(item);
                mappedlistings.put(item.markerId, item);
            }
    }

    /**
     * Returns the added item's position for bounds building, or null when it has no position.
     */
    public LatLng addItemWithLatLng(MapMarkerItem item) {
        LatLng itemLatLng=null;
        if (item.hasPosition) {
            super.addItem(item);
            mappedlistings.put(item.markerId, item);
            itemLatLng = item.getPosition();
        }
        return itemLatLng;
    }

    public LatLngBounds getMapBounds() {
        return gMap != null ? gMap.getProjection().getVisibleRegion().latLngBounds : null;

    }

    public GoogleMap getMap() {
        return gMap;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        super.onInfoWindowClick(marker);
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }


    /**
     * Returns the place's position for bounds building. The SRC_IN filter keeps the flag's alpha
     * shape but fills it with the configured flag color.
     */
    public LatLng addPlaceMarker(Context context, MyPlace place) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_flag);
        Bitmap bmp2 = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());
        Canvas canvas = new Canvas(bmp2);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColorFilter(new PorterDuffColorFilter(ColorConfigurator2.getPinFlag(), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, 0, 0, paint);

        // Existing markers keep their icon; zIndex -1 draws them below default markers, and
        // re-showing an open info window refreshes its text.
        if (myPlacesMarkers.containsKey(place.id)) {
            Marker existingMarker = myPlacesMarkers.get(place.id);
            existingMarker.setPosition(place.getPosition());
            existingMarker.setTitle(place.description);
            existingMarker.setSnippet(place.getAddress());
            existingMarker.setZIndex(-1f);
            if (existingMarker.isInfoWindowShown()) {
                existingMarker.showInfoWindow();
            }

        } else {
            myPlacesMarkers.put(place.id, gMap.addMarker(new MarkerOptions()
                    .position(place.getPosition())
                    .title(place.description)
                    .snippet(place.getAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(bmp2))));
        }

        return place.getPosition();


    }

    /**
     * Old POI markers are taken off the map first, then one marker is added per candidate.
     */
    public void addPOIMarkers(ArrayList<POICandidate> candidates, int featureToShow) {

        while (poiMarkers.size() > 0) {
            Marker m = poiMarkers.remove(0);
            m.remove();
        }


        for (int i = 0; i < candidates.size(); i++) {
            POICandidate c = candidates.get(i);
            poiMarkers.add(gMap.addMarker(new MarkerOptions()
                    .position(c.getLatLng())
                    .title(c.getName())
                    .snippet(c.getAddress())
                    .icon(Utility.getPoiMarker(mContext, featureToShow, ColorConfigurator2.getPrimary()))
            ));
        }
    }

    /**
     * color is a resource id; only its hue is used, so that color's saturation and brightness are
     * lost.
     */
    public BitmapDescriptor getMarkerIcon(Context context, int color) {
        float[] hsv = new float[3];
        int iColor = ContextCompat.getColor(context, color);
        Color.colorToHSV(iColor, hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    public LatLngBounds hardBindMyPlaces(Context context, Collection<MyPlace> colClientSavedPlaces) {
        LatLngBounds placeLabelExtents = null;

        if (colClientSavedPlaces != null && !colClientSavedPlaces.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (MyPlace id : colClientSavedPlaces) {
                builder.include(addPlaceMarker(context, id));
            }


            placeLabelExtents = builder != null ? builder.build() : null;
        }

        return placeLabelExtents;
    }


    /**
     * Acts only when has_maponics is true: clears every place marker, then rebinds the account's
     * places, passing null when there are none so null bounds come back. Otherwise returns null
     * and leaves markers as they are.
     */
    public LatLngBounds setupMyPlacesMarkers(Context context) {

        LatLngBounds myPlacesBounds = null;
        if (context.getResources().getBoolean(R.bool.has_maponics)) {

            if (myPlacesMarkers.size() > 0) {
                Marker toRemove;
                Iterator<Map.Entry<Integer, Marker>> myPlacesMarkerIterator = myPlacesMarkers.entrySet().iterator();
                while (myPlacesMarkerIterator.hasNext()) {
                    Map.Entry<Integer, Marker> entry = myPlacesMarkerIterator.next();
                    toRemove = entry.getValue();
                    toRemove.remove();
                    myPlacesMarkerIterator.remove();
                }
            }
            myPlacesBounds = hardBindMyPlaces(context,
                    ActiveAccountManager.getInstance().getPlacesCount()<1?null:ActiveAccountManager.getInstance().getAccountPlaces().values()
            );
        }
        return myPlacesBounds;
    }
}
