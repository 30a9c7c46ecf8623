/*
 * Reads a single listing through GsonUtils. When a "details" object is present, it is parsed as
 * BaseDetails, and its categoryPairs is rebuilt by hand from the "categories" array. Each array
 * element is an object whose keys are group names and whose values are arrays of name/value
 * objects. These become ordered lists of two-element string arrays under each group name. Input
 * that is not an object gives null.
 */
package renredex.com.booj.listings;

import cfg.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import listings.BaseDetails;

public class ListingDetailsDeserializer implements JsonDeserializer<ClientListing> {
    public final String TAG = "ListingDetailDeserializer";

    @Override
    public ClientListing deserialize(JsonElement json,final Type typeOfT,final JsonDeserializationContext context)
            throws JsonParseException {
        ClientListing listing = null;
        if(json != null && json.isJsonObject()) {
            Gson gson = new Gson();
            JsonObject baseOutputJsonObject = json.getAsJsonObject();
            // The whole object is parsed here; "details" is read again below with a plain Gson
            // instance.
            listing = (ClientListing) GsonUtils.fromJson(json, ClientListing.class);

            if(baseOutputJsonObject.has("details")) {
                JsonElement jeDetails = baseOutputJsonObject.get("details");
                BaseDetails details = gson.fromJson(jeDetails, BaseDetails.class);
                if(jeDetails.getAsJsonObject().has("categories")) {
                    // A fresh LinkedHashMap replaces whatever Gson set, so groups keep the order
                    // in which they appear in the JSON.
                    details.categoryPairs = new LinkedHashMap<>();
                    JsonArray categories = jeDetails.getAsJsonObject().getAsJsonArray("categories");
                    for(int i = 0; i < categories.size(); i++) {

                        JsonObject categoryJsonObject = categories.get(i).getAsJsonObject();
                        // Example: {"Interior":[{"name":"Beds","value":"3"}]} puts the list
                        // [["Beds","3"]] under "Interior".
                        Set<String> childKeys = categoryJsonObject.keySet();
                        Iterator<String> childKeyIterator = childKeys.iterator();
                        while(childKeyIterator.hasNext()) {
                            String key = childKeyIterator.next();
                            JsonArray entries = categoryJsonObject.get(key).getAsJsonArray();
                            List<String[]> nameValPairs = new ArrayList<>();

                            for (int entryIt = 0; entryIt < entries.size(); entryIt++) {
                                JsonObject childObject = entries.get(entryIt).getAsJsonObject();

                                String name = childObject.get("name").getAsString();
                                // getAsString turns a numeric value into its string form; each
                                // entry must have both "name" and "value".
                                String value = childObject.get("value").getAsString();

                                String[] tmpPair = new String[2];
                                tmpPair[0] = name;
                                tmpPair[1] = value;
                                nameValPairs.add(tmpPair);
                            }
                            // If a later array element repeats a group name, its list replaces the
                            // earlier one.
                            details.categoryPairs.put(key,nameValPairs);
                        }
                    }
                }
                // This runs whenever "details" exists; without "categories", categoryPairs keeps
                // what Gson parsed.
                listing.setDetails(details);
            }


        }

        return listing;
    }
}
