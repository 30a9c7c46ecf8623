/*
 * Builds a FavoriteCategoryWrapper from a JSON array of category objects, each with a "name" and a
 * "properties" array of listings. Each category's listings are passed to
 * SearchHandler.mergeFavorites before they go into the wrapper under that name. Input that is not
 * an array gives null.
 */
package renredex.com.booj.listings;

import renredex.com.booj.LogUtils;
import renredex.com.booj.search.SearchHandler;

import cfg.GsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class FavoritesDeserializer implements JsonDeserializer<FavoriteCategoryWrapper> {
    private final String TAG = "FavoritesDes";

    @Override
    public FavoriteCategoryWrapper deserialize(JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        FavoriteCategoryWrapper data = null;
        if(json != null && json.isJsonArray()) {

            // The initial capacity is the number of categories in the array.
            data = new FavoriteCategoryWrapper(json.getAsJsonArray().size());
            // One try covers the whole loop. An error in any category stops parsing there, so
            // earlier categories stay in the wrapper and later ones are lost; the error is only
            // logged.
            try{
                for (JsonElement je : json.getAsJsonArray()) {
                    //get title of category
                    String childEntryIdKey = je.getAsJsonObject().get("name").getAsString();
                    //subproperties
                    JsonArray tmpChildren = je.getAsJsonObject().get("properties").getAsJsonArray();
                    LinkedHashMap<Integer, ClientListing> propMap = GsonUtils.
                            mapFromJsonArray(tmpChildren,ClientListing.class);
                    // A category whose listings map comes back null is neither merged nor added.
                    if(propMap != null) {
                        SearchHandler.getInstance().mergeFavorites(propMap.values());
                        data.addListings(childEntryIdKey,propMap);
                    }
                }
            }
            catch (Exception e) {
                LogUtils.debug(TAG,"Error deserializing favorite properties:" + e.getMessage());
            }
        }
        return data;
    }
}
