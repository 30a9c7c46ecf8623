/*
 * Holds the extra listing data that is fetched apart from the listing itself: the realtor, days on
 * market, disclaimer, remarks, video URL and grouped category pairs. Gson fills the annotated
 * fields. Only four fields make the trip through a Parcel, in the same order in writeToParcel and
 * in the Parcel constructor.
 */
package listings;

import android.os.Parcel;
import android.os.Parcelable;

import broker.BrokerLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class BaseDetails implements Parcelable {
    @Expose
    @SerializedName("realtor")
    public BrokerLite broker;

    @Expose
    @SerializedName("days_on_market")
    public String days_on_market;
    @Expose
    @SerializedName("disclaimer")
    public String disclaimer;
    @Expose
    @SerializedName("remarks")
    public String remarks;
    @Expose
    @SerializedName("video_url")
    public String videoUrl;

    /**
     * Has no Gson annotations, so it is set only by code that assigns it directly.
     */
    public LinkedHashMap<String, List<String[]>> categoryPairs;

    public LinkedHashMap<String, List<String[]>> getCategoryPairs() {
        // When the field is null, this returns a new empty map that is not stored, so entries put
        // into it are not kept.
        return categoryPairs == null ? new LinkedHashMap<String, List<String[]>>() : categoryPairs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. videoUrl and categoryPairs are not
        // written, so they come back null after unparcelling.
        dest.writeString(days_on_market);
        dest.writeString(disclaimer);
        dest.writeString(remarks);
        dest.writeValue(broker);
    }

    public BaseDetails() {}

    protected BaseDetails(Parcel in) {
        days_on_market = in.readString();
        disclaimer = in.readString();
        remarks = in.readString();
        broker = (BrokerLite) in.readValue(BrokerLite.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseDetails> CREATOR = new Parcelable.Creator<BaseDetails>() {
        public BaseDetails createFromParcel(Parcel source) {
            return new BaseDetails(source);
        }

        public BaseDetails[] newArray(int size) {
            return new BaseDetails[size];
        }
    };
}
