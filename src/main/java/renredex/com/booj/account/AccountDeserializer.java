/*
 * Turns an account response from the server into an ActiveAccount, or returns null when the JSON
 * is null or its success flag is missing or false. The plain fields come from a default Gson
 * parse. Favorite property ids are then passed to SearchHandler, saved places are rebuilt as a map
 * with GsonUtils, and dismissed property ids become a list on the account.
 */
package renredex.com.booj.account;

import renredex.com.booj.search.SearchHandler;

import android.util.Log;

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
import java.util.Arrays;
import java.util.LinkedHashMap;

import places.MyPlace;

public class AccountDeserializer implements JsonDeserializer<ActiveAccount> {
    @Override
    public ActiveAccount deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ActiveAccount account = null;

        if (json != null) {

            // Gson's getAsJsonObject throws if the response is not a JSON object, for example when
            // it is an array.
            JsonObject jsonObject = json.getAsJsonObject();

            // if success = false, we don't look for anything else
            if (jsonObject.has("success") && jsonObject.get("success").getAsBoolean()) {
                // A new Gson has no custom adapters, so this parse does not come back into this
                // deserializer. The keyed sections below then overwrite or add to what it
                // produced.
                account = new Gson().fromJson(json, ActiveAccount.class);

                // pull out favorites and my places to persist into their own tables

                if (jsonObject.has("favorite_properties")) {
                    // Favorites are handed to SearchHandler instead of being kept on the account.
                    JsonArray jsonArray = jsonObject.getAsJsonArray("favorite_properties");
                    if (jsonArray != null) {
                        // An absent array leaves the favorites already held by
                        // SearchHandler unchanged.
                        SearchHandler.getInstance().setTheseListingsAsFavorites(new ArrayList<>(Arrays.asList(new Gson().fromJson(jsonArray, Integer[].class))));
                    }
                }

                if (jsonObject.has("my_places")) {
                    // This map replaces whatever myPlaces the plain parse set.
                    LinkedHashMap<Integer, MyPlace> placeLinkedHashMap = GsonUtils.mapFromJsonArray(jsonObject.getAsJsonArray("my_places"), MyPlace.class);
                    account.myPlaces = placeLinkedHashMap;
                }


                if (jsonObject.has("dismissed_properties")) {
                    account.dismissedProperties = new ArrayList<>(Arrays.asList(new Gson().fromJson(jsonObject.getAsJsonArray("dismissed_properties"), Integer[].class)));
                    Log.i("WANK", "Dismissed size:"+account.dismissedProperties.size());
                }

            }

        }

        return account;
    }
}
