/*
 * Holds one school as Gson reads it from JSON, with plain getters and a map position built from
 * its coordinates.
 */
package listings;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class School {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("grades")
    @Expose
    private String grades;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("rating")
    @Expose
    private String rating;

    /**
     * Coordinates are kept as strings, just as they appear in the JSON, and are only parsed in
     * getLatLng.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getSchoolId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGrades() {
        return grades;
    }

    public String getLevel() {
        return level;
    }

    public String getRating() {
        return rating;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public LatLng getLatLng() {
        // Both strings must hold numbers. Double.parseDouble throws NumberFormatException on text
        // that is not a number and NullPointerException on null. A new LatLng is built on every
        // call.
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        return latLng;
    }


}
