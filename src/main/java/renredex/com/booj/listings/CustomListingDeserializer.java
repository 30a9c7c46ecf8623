/*
 * Turns a search response into a MapSearchResult for Gson. Only an object whose "success" flag is
 * true is read. If "data" is an array, its elements become the listing map of a new, otherwise
 * empty result. If not, "data" is read as a MapSearchResult object, and when its total is
 * positive, the "properties" array inside "data" fills the map. Any other input gives null, so
 * callers must expect a null result.
 */
package renredex.com.booj.listings;

import android.util.Log;

import cfg.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CustomListingDeserializer implements JsonDeserializer<MapSearchResult> {
    public final String TAG = "ListingDeserializer";

    @Override
    public MapSearchResult deserialize(JsonElement json,final Type typeOfT,final JsonDeserializationContext context)
            throws JsonParseException {
        MapSearchResult mapSearchResult = null;
        if(json != null && json.isJsonObject()) {
            Log.i("RecentlyViewed", "Search failure1");

            JsonObject baseOutputJsonObject = json.getAsJsonObject();
            Log.i("RecentlyViewed", "Search failure2");
            // A missing or false "success" flag skips all parsing and leaves the result null.
            if (baseOutputJsonObject.has("success") && baseOutputJsonObject.get("success").getAsBoolean()) {
                Gson gson = new Gson();
                Log.i("RecentlyViewed", "Search failure3");
                if (baseOutputJsonObject.has("data") && baseOutputJsonObject.get("data").isJsonArray()) {
                    Log.i("RecentlyViewed", "Search failure4");
                    mapSearchResult = new MapSearchResult();
                    Log.i("RecentlyViewed", "Search failure5");
                    // Array-shaped "data" carries no total, so only initWithMap sets anything on
                    // the new result here.
                    mapSearchResult.initWithMap(GsonUtils.mapFromJsonArray(baseOutputJsonObject.getAsJsonArray("data"),
                            ClientListing.class));
                    Log.i("RecentlyViewed", "Search failure6");
                }
                else {
                    mapSearchResult = gson.fromJson(baseOutputJsonObject.get("data"), MapSearchResult.class);
                    // With a total of 0 or less, initWithMap is not called, and the result keeps
                    // only the fields Gson read from "data".
                    if(mapSearchResult.total > 0) {
                        mapSearchResult.initWithMap(GsonUtils.mapFromJsonArray(
                                baseOutputJsonObject.getAsJsonObject("data").get("properties").getAsJsonArray(),
                                ClientListing.class));
                    }
                }
            }
        }
        return mapSearchResult;
    }
}
