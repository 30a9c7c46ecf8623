package renredex.com.booj.models;

import com.google.gson.JsonObject;

/**
 * Built from JSON with required name and rating keys.
 */
public class ProximityScore {

    private String name;
    private double rating;

    /**
     * Base constructor built from the proximity score JSON object
     * @param proxJsonObject
     */
    public ProximityScore(JsonObject proxJsonObject) {
        this.name = proxJsonObject.get("name").getAsString();
        this.rating = proxJsonObject.get("rating").getAsDouble();
    }

    /**
     * Returns the name as a string
     * @return
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the rating as a double
     * @return
     */
    public Double getRating() {
        // The primitive rating is boxed on return, so the result is never null.
        return this.rating;
    }

}
