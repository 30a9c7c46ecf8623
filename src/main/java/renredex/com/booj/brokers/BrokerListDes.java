/*
 * Turns a JSON object whose results member is an array of brokers into an ArrayList of BrokerLite,
 * parsing with a fresh Gson instance rather than the passed context.
 */
package renredex.com.booj.brokers;

import broker.BrokerLite;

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

public class BrokerListDes implements JsonDeserializer<ArrayList<BrokerLite>> {
    private final String TAG = "BrokerListDes";

    public BrokerListDes(){}

    @Override
    public ArrayList<BrokerLite> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Stays null if the input is not an object, lacks results, or fails to parse, because
        // every exception is caught and dropped; callers must handle a null list.
        ArrayList<BrokerLite> brokers = null;
        try{
            JsonObject jsonObject = json.getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("results");
            Gson gson = new Gson();
            BrokerLite[] brokerArray = gson.fromJson(jsonArray, BrokerLite[].class);
            brokers = new ArrayList<>(Arrays.asList(brokerArray));

        }catch(Exception e){
        }
        return brokers;
    }
}
