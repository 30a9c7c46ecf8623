/*
 * Wraps a listing as a cluster item keyed by its companyPropertyId. Only plottable listings get a
 * position and pin data; others keep just the id with hasPosition false, which ClusterM's add
 * methods skip.
 */
package renredex.com.booj.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import listings.BaseListing;

public class MapMarkerItem implements ClusterItem {
    private LatLng latLng;
    public int markerId;
    public String pinText;
    public boolean hasPosition;
    public boolean isDismissed;
    public String propertyStatus;
    public boolean visible = true;
    public boolean isSold = false;
    public boolean isSelectedMarker=false;


    public <T extends BaseListing> MapMarkerItem(T clientListing) {
        if (clientListing.isPlottable) {
            latLng = clientListing.getPosition();
            pinText = clientListing.getPinPrice();
            hasPosition = true;
            isDismissed = clientListing.getIsDismissed();
            isSold = clientListing.isSold;
        }
        this.markerId = clientListing.companyPropertyId;
    }

    /**
     * Same, but also flags a plottable listing as selected for the renderer's zIndex.
     */
    public <T extends BaseListing> MapMarkerItem(T clientListing, boolean isSelectedMarker) {
        if (clientListing.isPlottable) {
            latLng = clientListing.getPosition();
            pinText = clientListing.getPinPrice();
            hasPosition = true;
            isDismissed = clientListing.getIsDismissed();
            isSold = clientListing.isSold;
            if (isSelectedMarker){
                this.isSelectedMarker=true;
            }

        }
        this.markerId = clientListing.companyPropertyId;
    }

    /**
     * Items for the same listing share a hash code.
     */
    @Override
    public int hashCode() {
        return markerId;
    }


    public boolean hasPosition() {
        return hasPosition;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Returns no snippet; ClusterM.onMarkerClick routes snippet-less markers to the cluster
     * manager.
     */
    @Override
    public String getSnippet() {
        return null;
    }
}
