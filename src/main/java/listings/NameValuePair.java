/*
 * Holds one name and value string pair that Gson fills from JSON and that Android can pass between
 * components as a Parcel; the parcel constructor and writeToParcel must keep the same field order.
 */
package listings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One labelled value of a listing (e.g. an "Agent Only" row), filled by Gson.
 */
public class NameValuePair implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;

    /**
     * Gives Gson a no-argument constructor to create the object before it sets the fields.
     */
    public NameValuePair() {

    }

    protected NameValuePair(Parcel in) {
        // Same order as writeToParcel.
        name = in.readString();
        value = in.readString();
    }

    /**
     * Android finds this through the public static field named CREATOR when it rebuilds a
     * NameValuePair from a Parcel.
     */
    public static final Creator<NameValuePair> CREATOR = new Creator<NameValuePair>() {
        @Override
        public NameValuePair createFromParcel(Parcel in) {
            return new NameValuePair(in);
        }

        @Override
        public NameValuePair[] newArray(int size) {
            return new NameValuePair[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
