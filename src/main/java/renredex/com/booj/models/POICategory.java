package renredex.com.booj.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * A category of points of interest the map can show (e.g. restaurants), with the id the server
 * searches it by. The app adds two of its own: "None" (-1) and "Schools" (69).
 */
public class POICategory implements Parcelable {

    public int id;
    public String name;

    public POICategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Built from a category JSON object with required "id" and "name" keys.
     * @param categoryJsonObject
     */
    public POICategory(JsonObject categoryJsonObject) {
        this.id = categoryJsonObject.get("id").getAsInt();
        this.name = categoryJsonObject.get("name").getAsString();
    }

    /**
     * Field order must match writeToParcel.
     */
    protected POICategory(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<POICategory> CREATOR = new Parcelable.Creator<POICategory>() {
        @Override
        public POICategory createFromParcel(Parcel source) {
            return new POICategory(source);
        }

        @Override
        public POICategory[] newArray(int size) {
            return new POICategory[size];
        }
    };
}
