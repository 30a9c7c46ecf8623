package renredex.com.booj.listings;

import android.os.Parcel;
import android.os.Parcelable;

import listings.BaseListing;

/**
 * A listing of this client's app, as found by a search or loaded with its details. It keeps its
 * own CREATOR, so a listing read back from a parcel is a ClientListing.
 */
public class ClientListing extends BaseListing implements Parcelable {

    public ClientListing() {
        super();
    }

    protected ClientListing(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ClientListing> CREATOR = new Parcelable.Creator<ClientListing>() {
        public ClientListing createFromParcel(Parcel source) {
            return new ClientListing(source);
        }

        public ClientListing[] newArray(int size) {
            return new ClientListing[size];
        }
    };
}
