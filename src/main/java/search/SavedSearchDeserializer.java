/*
 * Gson adapter that turns a JSON array of saved searches into a map from id to SearchObject, in
 * array order. Each object with an id must also have search_ts, isEmailAlert and name; optional
 * boundaries, terms and criteria_array add a boundary string, filter entries and a readable filter
 * summary. Null or non-array input gives null, and with no try/catch here, a bad item's exception
 * leaves deserialize.
 */
package search;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

public class SavedSearchDeserializer implements JsonDeserializer<LinkedHashMap<Long, SearchObject>> {

    @Override
    public LinkedHashMap<Long, SearchObject> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LinkedHashMap<Long, SearchObject> searchObjects = null;
        if (json != null && json.isJsonArray()) {

            final JsonArray jsonArray = json.getAsJsonArray();

            searchObjects = new LinkedHashMap<>(jsonArray.size());

            final Gson gson = new Gson();
            // A TypeToken subclass keeps the Map<String, String> type arguments, which a class
            // literal would lose, so terms parse as a string map.
            final java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            for (JsonElement item : jsonArray) {
                final JsonObject itemObject = item.getAsJsonObject();

                // Items without an id are skipped entirely.
                if (itemObject.has("id")) {
                    SearchObject currentSearchObject = new SearchObject(
                            itemObject.get("id").getAsLong(),
                            itemObject.get("search_ts").getAsString(),
                            itemObject.get("isEmailAlert").getAsBoolean(),
                            itemObject.get("name").getAsString()
                    );

                    if (itemObject.has("boundaries")) {
                        currentSearchObject.setPolygonSearchString(itemObject.get("boundaries").getAsString());
                    }

                    if (itemObject.has("terms")) {
                        Map<String, String> terms = gson.fromJson(
                                item.getAsJsonObject().get("terms"), type
                        );
                        // Entries from terms overwrite any same-key entries already in
                        // webFormFilterMap.
                        currentSearchObject.webFormFilterMap.putAll(terms);
                    }

                    if (itemObject.has("criteria_array")) {
                        // Copied into an ArrayList because Arrays.asList is fixed-size, and the
                        // iterator's remove below would throw on it.
                        ArrayList<String> criteria_array = new ArrayList<>(
                                Arrays.asList(
                                        gson.fromJson(
                                                item.getAsJsonObject().get("criteria_array").getAsJsonArray()
                                                , String[].class

                                        )
                                )
                        );

                        // An empty array leaves webFormPrettyFilters unset; an array whose entries
                        // are all removed sets it to an empty string.
                        if(!criteria_array.isEmpty()) {

                            String someCriteria;

                            // drops polygon criteria and strips HTML from the rest
                            final ListIterator hackyIterator = criteria_array.listIterator();
                            while(hackyIterator.hasNext()) {
                                if((someCriteria = (String) hackyIterator.next()) != null) {
                                    // The match is case-sensitive and anywhere in the text, so
                                    // "Polygon area" is dropped but "polygon" stays.
                                    if (someCriteria.contains("Polygon")) hackyIterator.remove();
                                    else {
                                        // API 24 and later use the flagged overload; older
                                        // versions fall back to the one-argument form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                            hackyIterator.set(Html.fromHtml(someCriteria, Html.FROM_HTML_MODE_LEGACY).toString());
                                        else
                                            hackyIterator.set(Html.fromHtml(someCriteria).toString());
                                    }
                                }
                            }

                            // Example: ["<b>3+</b> Beds", "Polygon area", "Price &lt; 500k"]
                            // becomes "3+ Beds, Price < 500k".
                            currentSearchObject.webFormPrettyFilters = TextUtils.join(", ", criteria_array);
                        }
                    }

                    // A repeated id replaces the earlier object but keeps the first one's position
                    // in the map.
                    searchObjects.put(currentSearchObject.getId(), currentSearchObject);
                }
            }
        }
        return searchObjects;
    }
}
