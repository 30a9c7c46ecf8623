/*
 * Describes one open-house slot: start and end timestamps plus preformatted date and time strings
 * from JSON. It can be serialized or parcelled, and it builds the short string arrays used to show
 * the slot.
 */
package listings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenHouseDate implements Serializable, Parcelable {

    @Expose
    @SerializedName("start_timestamp")
    public long startDatetime;

    @Expose
    @SerializedName("end_timestamp")
    public long endDatetime;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("time")
    public String time;

    public String[] getOpenHouseBannerText() {
        // For date "Sat" and time "1-3", this gives {"Open House", "Sat, 1-3"}. A null date or
        // time appears as the text "null".
        return new String[]{"Open House", String.format("%1$s, %2$s", date, time)};
    }

    public String[] getOpenHouseStrings() {
        return new String[]{date, time};
    }

    public OpenHouseDate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: both longs first, then date and time.
        dest.writeLong(this.startDatetime);
        dest.writeLong(this.endDatetime);
        dest.writeString(this.date);
        dest.writeString(this.time);
    }

    protected OpenHouseDate(Parcel in) {
        this.startDatetime = in.readLong();
        this.endDatetime = in.readLong();
        this.date = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<OpenHouseDate> CREATOR = new Parcelable.Creator<OpenHouseDate>() {
        public OpenHouseDate createFromParcel(Parcel source) {
            return new OpenHouseDate(source);
        }

        public OpenHouseDate[] newArray(int size) {
            return new OpenHouseDate[size];
        }
    };
}
