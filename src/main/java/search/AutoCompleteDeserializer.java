/*
 * Gson adapter that reads data.results, an array of named sections, into a map from section_name
 * to that section's matches. Each match is parsed with a plain Gson instance and then stamped with
 * its section's filter_key and section_type, and map order follows the response.
 */
package search;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class AutoCompleteDeserializer implements JsonDeserializer<LinkedHashMap<String, AutoCompleteSection[]>> {
    public final String TAG = "SearchQueryDes";

    private final String[] AUTOCOMPLETE_SECTIONS = new String[]{
            "mls_numbers",
            "zip",
            "communities",
            "schools",
            "addresses",
            "cities",
            "school_districts",
            "street_name",
            "subdivision"
    };

    @Override
    public LinkedHashMap<String, AutoCompleteSection[]> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LinkedHashMap<String, AutoCompleteSection[]> results = null;

        if (json != null) try {
            // The map is created before parsing, so any later failure returns the sections built
            // so far rather than null; only null input gives null.
            results = new LinkedHashMap<>();
            JsonArray resultsArray = json.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("results");
            if (resultsArray != null) {

                Gson gson = new Gson();

                for (int i = 0; i < resultsArray.size(); i++) {

                    final JsonObject sectionJsonObj = resultsArray.get(i).getAsJsonObject();

                    AutoCompleteSection[] matchesArray = gson.fromJson(sectionJsonObj.get("matches"), AutoCompleteSection[].class);

                    for (AutoCompleteSection section : matchesArray) {
                        section.filter_key = sectionJsonObj.get("filter_key").getAsString();
                        section.section_type = sectionJsonObj.get("section_type").getAsInt();
                    }

                    // e.g.
                    // {"section_name":"Cities","filter_key":"city","section_type":2,"matches":[...]}
                    // adds key "Cities"; a repeated name replaces the earlier array but keeps its
                    // position.
                    results.put(sectionJsonObj.get("section_name").getAsString(), matchesArray);
                }

            }
        } catch (Exception e) {
        }
        return results;
    }
}
