package renredex.com.booj.callbacks;

import broker.BrokerLite;

import com.google.android.gms.maps.model.LatLng;

import listings.OpenHouseDate;

import renredex.com.booj.listings.ClientListing;

/**
 * Actions the views of a listing's details ask of the screen that shows them.
 */
public interface ClientListingDetailsCallback {
    /**
     * The listing's details finished loading.
     */
    void listingLoaded(ClientListing loadedListing);

    /**
     * Show directions to this position.
     */
    void getDirections(LatLng latLng);

    /**
     * Show the bio of this broker.
     */
    void getBio(BrokerLite broker);

    /**
     * Add this open house to the user's calendar.
     */
    void addOpenHouseDate(OpenHouseDate openHouseDate);

    /**
     * Show the listing on a map together with the user's places.
     */
    void viewWithMyPlaces();
}
