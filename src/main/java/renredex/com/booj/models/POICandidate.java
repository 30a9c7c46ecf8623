package renredex.com.booj.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

/**
 * One point of interest found for a category, built from a candidate JSON object: "name",
 * "formatted_address" and "geometry": {"location": {"lat", "lng"}}.
 */
public class POICandidate {

    private String name;
    private String address;
    private LatLng latLng;

    /**
     * Base constructor built from the candidate JSON object. name and geometry are required; a
     * missing formatted_address gives null.
     * @param candidateJsonObject
     */
    public POICandidate(JsonObject candidateJsonObject) {
        this.name = candidateJsonObject.get("name").getAsString();
        this.address = candidateJsonObject.has("formatted_address") && !candidateJsonObject.get("formatted_address").isJsonNull()
                ? candidateJsonObject.get("formatted_address").getAsString() : null;
        JsonObject location = candidateJsonObject.getAsJsonObject("geometry").getAsJsonObject("location");
        this.latLng = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }
}
