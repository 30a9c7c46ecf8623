package renredex.com.booj.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * It has a name, percent, number of days and type
 */
public class DayOfSunshine implements Parcelable {

    /**
     * percent and days are kept as text exactly as the JSON sends them, even when they hold
     * numbers.
     */
    private String name;
    private String percent;
    private String days;
    private String type;

    /**
     * Base constructor built from the JSON object
     * @param dosJsonObject
     */
    public DayOfSunshine(JsonObject dosJsonObject) {
        // All four keys must be present in the JSON.
        this.name = dosJsonObject.get("name").getAsString();
        this.percent = dosJsonObject.get("percent").getAsString();
        this.days = dosJsonObject.get("days").getAsString();
        this.type = dosJsonObject.get("type").getAsString();
    }

    /**
     * Returns the name of the day of sunshine
     * @return
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the percent as a nice pretty string
     * @return
     */
    public String getPercentString() {
        // A percent of "45" is shown as "(45%)".
        return "(" + this.percent + "%)";
    }

    /**
     * Returns the number for the Day of Sunshine
     * @return
     */
    public String getDays() {
        return this.days;
    }

    /**
     * This method returns true or false
     * If the type is full or partial, it will return true
     * @return
     */
    public Boolean isSunny() {
        // type is compared ignoring case. "partial" counts as both sunny and partially cloudy. A
        // type other than full, partial or none makes all three checks false.
        return (this.type.equalsIgnoreCase("full") || this.type.equalsIgnoreCase("partial"));
    }

    /**
     * This method returns true if the days are partially cloudy
     * @return
     */
    public Boolean isPartiallyCloudy() {
        return this.type.equalsIgnoreCase("partial");
    }

    /**
     * This method returns true if it is cloudy
     * @return
     */
    public Boolean isCloudy() {
        return this.type.equalsIgnoreCase("none");
    }

    /**
     * Used for Parcelable Construction
     * @param source
     */
    protected DayOfSunshine(Parcel source) {
        // The read order must match writeToParcel exactly: name, percent, days, type.
        this.name = source.readString();
        this.percent = source.readString();
        this.days = source.readString();
        this.type = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the one the Parcel constructor reads back, so change both together.
        dest.writeString(this.name);
        dest.writeString(this.percent);
        dest.writeString(this.days);
        dest.writeString(this.type);
    }

    public static final Parcelable.Creator<DayOfSunshine> CREATOR =
            new Parcelable.Creator<DayOfSunshine>() {
                @Override
                public DayOfSunshine createFromParcel(Parcel source) {
                    return new DayOfSunshine(source);
                }

                @Override
                public DayOfSunshine[] newArray(int size) {
                    return new DayOfSunshine[size];
                }
            };
}
