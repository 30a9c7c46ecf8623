/*
 * Reads a notification response into a map of ClientListing keyed by Integer, built from the
 * "properties" array inside the "data" object. The result is null unless the input is an object
 * whose "success" flag is true.
 */
package renredex.com.booj.listings;

import cfg.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class CustomNotificationDeserializer implements JsonDeserializer<LinkedHashMap<Integer,ClientListing>> {
    public final String TAG = "ListingDeserializer";

    @Override
    public LinkedHashMap<Integer, ClientListing> deserialize(JsonElement json,final Type typeOfT,
                                                            final JsonDeserializationContext context) throws JsonParseException {
        LinkedHashMap<Integer, ClientListing> listingsMap = null;

        if(json != null && json.isJsonObject()) {
            JsonObject baseOutputJsonObject = json.getAsJsonObject();
            if (baseOutputJsonObject.has("success") && baseOutputJsonObject.get("success").getAsBoolean()) {
                Gson gson = new Gson();
                // Unlike the search deserializer, "data" must be an object here. The LinkedHashMap
                // from GsonUtils.mapFromJsonArray is returned unchanged, so its keys and order are
                // whatever that helper produced.
                listingsMap = GsonUtils.mapFromJsonArray(baseOutputJsonObject.getAsJsonObject("data").get("properties").getAsJsonArray(),
                        ClientListing.class);
            }
        }
        return listingsMap;
    }
}
