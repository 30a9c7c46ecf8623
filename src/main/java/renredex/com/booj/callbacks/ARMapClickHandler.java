package renredex.com.booj.callbacks;

import com.google.android.gms.maps.model.LatLng;

/**
 * Handles a click on the small map shown over the live (AR) view.
 */
public interface ARMapClickHandler {
    /**
     * @param latlng where on the map the user clicked
     */
    void handleMapClick(LatLng latlng);
}
