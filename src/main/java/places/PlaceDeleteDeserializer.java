/*
 * Gson adapter that reads an array of per-item delete results and collects the ids of the items
 * marked successful. Non-array or null input yields null rather than an empty list.
 */
package places;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlaceDeleteDeserializer implements JsonDeserializer<List<Integer>> {
    public final String TAG = "PlaceDelDeserializer";
    private String idKey;

    public PlaceDeleteDeserializer(String idKey) {
        this.idKey = idKey;
    }

    @Override
    public List<Integer> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<Integer> deletedPlaceIds = null;

        // A malformed entry is skipped, so the ids of the entries after it are still returned.
        if (json != null) try {
            if (json.isJsonArray()) {

                // The list exists for any array input, so an array with no successful entries
                // returns an empty list.
                deletedPlaceIds = new ArrayList<>();

                JsonArray baseOutputJsonArray = json.getAsJsonArray();

                for (JsonElement jsonElement : baseOutputJsonArray) try {
                    JsonObject singleItem = jsonElement.getAsJsonObject();

                    if (singleItem.get("success").getAsBoolean()) {
                        // Each entry carries either place_id or search_id; e.g.
                        // [{"success":true,"place_id":4},{"success":false,"place_id":5},{"success":true,"search_id":9}]
                        // gives [4, 9].
                        String idKey = singleItem.has("place_id") ? "place_id" : "search_id";
                        int id = singleItem.get(idKey).getAsInt();
                        deletedPlaceIds.add(id);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return deletedPlaceIds;
    }
}
