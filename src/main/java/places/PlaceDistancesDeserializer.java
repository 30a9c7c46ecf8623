/*
 * Gson adapter that turns a response object with status, rows and elements into a list of strings,
 * one per element of the first row, each read from that element's duration.text.
 */
package places;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaceDistancesDeserializer implements JsonDeserializer<List<String>> {
    public final String TAG = "PlaceDisDeserializer";

    @Override
    public List<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<String> distanceList = null;

        // The result is null for null input, a status other than OK, or missing rows. An element
        // without duration.text adds null at its position, so indices stay aligned with elements.
        if (json != null) try {
            // The status must be the exact string "OK"; a missing status throws and is caught,
            // giving null.
            if (json.isJsonObject() && json.getAsJsonObject().get("status").getAsString().equals("OK")) {

                // Only rows[0] is read, so any further rows are ignored; the list order follows
                // the elements array.
                JsonArray baseOutputJsonArray = json.getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject()
                        .getAsJsonArray("elements");

                if(baseOutputJsonArray != null) {

                    distanceList = new ArrayList<>();

                    for (JsonElement distanceItem : baseOutputJsonArray) {
                        String durationText = null;
                        try {
                            // e.g. {"duration":{"text":"12 mins"}} yields "12 mins"; an element
                            // that is not an object falls into the catch and adds null.
                            durationText = distanceItem.getAsJsonObject().getAsJsonObject("duration").get("text").getAsString();
                        } catch (Exception e) {
                        }
                        distanceList.add(durationText);
                    }
                }
            }
        } catch (Exception e) {
        }
        return distanceList;
    }
}
