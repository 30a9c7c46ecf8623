/*
 * Holds the two toggle strings for one Filter, filled by Gson from togglePushFilter and
 * toggleEmailFilter and passed along as a Parcelable. There are getters but no setters, so the
 * values only come from JSON or from a Parcel.
 */
package renredex.com.booj.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterActions implements Parcelable {

    @SerializedName("togglePushFilter")
    @Expose
    private String togglePushFilter;
    @SerializedName("toggleEmailFilter")
    @Expose
    private String toggleEmailFilter;

    /**
     *
     * @return
     * The togglePushFilter
     */
    public String getTogglePushFilter() {
        return togglePushFilter;
    }

    /**
     *
     * @return
     * The toggleEmailFilter
     */
    public String getToggleEmailFilter() {
        return toggleEmailFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Push is written before email. The Parcel constructor reads in this same order, so both
        // must change together.
        dest.writeString(this.togglePushFilter);
        dest.writeString(this.toggleEmailFilter);
    }

    public FilterActions() {
    }

    protected FilterActions(Parcel in) {
        this.togglePushFilter = in.readString();
        this.toggleEmailFilter = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR when a Filter unparcels its nested actions.
     */
    public static final Parcelable.Creator<FilterActions> CREATOR = new Parcelable.Creator<FilterActions>() {
        @Override
        public FilterActions createFromParcel(Parcel source) {
            return new FilterActions(source);
        }

        @Override
        public FilterActions[] newArray(int size) {
            return new FilterActions[size];
        }
    };
}
