/*
 * Models a saved location with coordinates, an address and a drive-time schedule (day group, start
 * time, duration) that moves between Gson JSON, Android parcels and data-binding layouts.
 * Instances come from Gson, from a parcel, from a Place lookup, or from the no-arg constructor,
 * which switches drive time on with default schedule values. Setters for bound values call
 * notifyPropertyChanged so bound views refresh, and getValuesAsMap flattens the state into string
 * form fields.
 */
package places;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import booj.com.enthelper.BR;

import cfg.Utilities;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Locale;

import model.IDEntity;

public class MyPlace extends BaseObservable implements Parcelable, IDEntity {
    @SerializedName("id")
    public int id;
    @SerializedName("description")
    public String description;
    @SerializedName("address")
    public String address;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("drivetime_enabled")
    public boolean dtEnabled;
    @SerializedName("dayOfWeek")
    public int days = 1;
    @SerializedName("timeOfDay")
    public String timeOfDay;
    @SerializedName("duration")
    public int duration;

    /**
     * Unlike the Place constructor, this one fills the default schedule, so a new place starts
     * enabled at 09:00:00 on weekdays for 15 minutes.
     */
    public MyPlace() {
        setDrivetimeEnabled(true);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected MyPlace(Parcel in) {
        id = in.readInt();
        description = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        dtEnabled = in.readByte() != 0;
        days = in.readInt();
        timeOfDay = in.readString();
        duration = in.readInt();
    }

    /**
     * Leaves drive time off and timeOfDay null, so getStartTime shows "N/A" until a time is set.
     */
    public MyPlace(Place place, String placeName) {
        description = placeName;
        setupWithPlace(place);
    }

    /**
     * Returns true only when enabling a place that has no start time yet, which also fills the
     * defaults; disabling, or enabling with a time already set, returns false and keeps the
     * schedule.
     */
    public boolean setDrivetimeEnabled(boolean asEnabled) {
        boolean result = true;

        dtEnabled = asEnabled;

        if (asEnabled && timeOfDay == null) {
            timeOfDay = "09:00:00";
            days = 1;
            duration = 15;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Builds string form fields: place_id only for ids above zero, drive time as "1" or "0", and
     * the three schedule fields only when a start time exists; e.g. days 0 gives dayOfWeek "0".
     */
    public HashMap<String, String> getValuesAsMap() {
        HashMap<String, String> map = new HashMap<>();

        if (id > 0) map.put("place_id", String.valueOf(id));
        map.put("description", description);
        map.put("address", address);
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));

        String driveTimeEnabledValue;
        if (dtEnabled)
            driveTimeEnabledValue = "1";
        else
            driveTimeEnabledValue = "0";

        map.put("drivetime_enabled", driveTimeEnabledValue);

        if (!TextUtils.isEmpty(timeOfDay)) {
            map.put("timeOfDay", timeOfDay);
            map.put("dayOfWeek", String.valueOf(days));
            map.put("duration", String.valueOf(duration));
        }

        return map;
    }

    @Bindable
    public String getDays() {
        String dayName;
        switch (days) {
            case 0:
                dayName = "Weekends";
                break;
            case 1:
                dayName = "Weekdays";
                break;
            default:
                dayName = "N/A";
        }
        return dayName;
    }

    /**
     * Toggles between the two known values: 1 becomes 0 and any other value, including 0, becomes
     * 1.
     */
    public void setDays() {
        switch (days) {
            case 1:
                days = 0;
                break;
            default:
                days = 1;
        }
        notifyPropertyChanged(BR.days);
    }

    @Bindable
    public String getStartTime() {
        return TextUtils.isEmpty(timeOfDay) ? "N/A" : Utilities.timeFrom24HourString(timeOfDay) + ", " + getDays();
    }

    public void setStartTime(String startTime24Hours) {
        timeOfDay = startTime24Hours;
        notifyPropertyChanged(BR.startTime);
    }

    @Bindable
    public String getDuration() {
        return String.format(Locale.US, "%d mins", duration);
    }

    /**
     * Steps through 15, 30, 45, 60, 75, 90 and wraps back to 15; a starting value of 0 goes to 15
     * and anything above 90 resets to 15.
     */
    public void incrementDuration() {
        if (duration >= 90)
            duration = 15;
        else
            duration += 15;

        notifyPropertyChanged(BR.duration);
    }

    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Removes every ", USA" occurrence, so "1 Main St, Springfield, USA" is stored as "1 Main
        // St, Springfield"; address must not be null.
        this.address = address.replace(", USA", "");
        notifyPropertyChanged(BR.address);
    }

    public void setupWithPlace(Place place) {
        // Uses the exact point if given, else the viewport centre; with neither, the old
        // coordinates stay.
        LatLng placeLatLng = place.getLatLng();
        if (placeLatLng == null && place.getViewport() != null) {
            placeLatLng = place.getViewport().getCenter();
        }
        if (placeLatLng != null) {
            latitude = placeLatLng.latitude;
            longitude = placeLatLng.longitude;
        }
        setAddress(String.valueOf(place.getAddress()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.description);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeByte(this.dtEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.days);
        dest.writeString(this.timeOfDay);
        dest.writeInt(this.duration);
    }

    public static final Parcelable.Creator<MyPlace> CREATOR = new Parcelable.Creator<MyPlace>() {
        @Override
        public MyPlace createFromParcel(Parcel source) {
            return new MyPlace(source);
        }

        @Override
        public MyPlace[] newArray(int size) {
            return new MyPlace[size];
        }
    };
}
