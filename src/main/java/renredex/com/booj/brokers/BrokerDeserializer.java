/*
 * Gson deserializer that maps a JSON object onto a Broker, then fills its active and sold listing
 * maps and their totals from the "active" and "sold" sections. Non-object JSON, and objects that
 * contain a "success" key, produce null.
 */
package renredex.com.booj.brokers;

import renredex.com.booj.listings.ClientListing;

import cfg.GsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BrokerDeserializer implements JsonDeserializer<Broker> {

    private final String TAG = "FavoritesDes";
    public BrokerDeserializer() {
    }

    @Override
    public Broker deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Broker data = null;
        if( json.isJsonObject() ) {
            JsonObject tJsonObject = json.getAsJsonObject();
            if ( !tJsonObject.has("success") ) { //if success key exists, there's no broker object
                // A fresh Gson without this deserializer does the field mapping, so the call does
                // not recurse back into this method.
                data = new Gson().fromJson(json, Broker.class);

                if (tJsonObject.has("active")) {

                    JsonObject activeJsonObject = tJsonObject.getAsJsonObject("active");
                    if (activeJsonObject.has("properties")) {
                        // Both the map and the total are set only when the section has a
                        // "properties" array. Without one, the map stays null and the count getter
                        // returns 0.
                        data.activeListings = GsonUtils.mapFromJsonArray(activeJsonObject.getAsJsonArray("properties"), ClientListing.class);
                        // The total comes from the section's "total" value, not from the number of
                        // parsed properties.
                        data.totalActiveSize = activeJsonObject.get("total").getAsInt();
                    }
                }

                if (tJsonObject.has("sold")) {
                    JsonObject soldJsonObject = tJsonObject.getAsJsonObject("sold");
                    if (soldJsonObject.has("properties")) {
                        data.soldListings = GsonUtils.mapFromJsonArray(soldJsonObject.getAsJsonArray("properties"), ClientListing.class);
                        data.totalSoldSize = soldJsonObject.get("total").getAsInt();
                    }
                }
            }
        }
        return data;
    }
}
