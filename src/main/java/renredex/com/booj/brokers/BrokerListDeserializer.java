/*
 * Turns a top-level JSON array of brokers into a LinkedHashMap keyed by each broker's id, so the
 * map iterates in array order.
 */
package renredex.com.booj.brokers;

import renredex.com.booj.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class BrokerListDeserializer implements JsonDeserializer<LinkedHashMap<Integer, Broker>> {
    private final String TAG = "BrokerListDes";

    public BrokerListDeserializer(){}

    @Override
    public LinkedHashMap<Integer, Broker> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        LinkedHashMap<Integer, Broker> brokers = null;

        try{
            JsonArray jsonArray = json.getAsJsonArray();
            Gson gson = new Gson();
            Broker[] brokerArray = gson.fromJson(jsonArray, Broker[].class);

            ArrayList<Broker> brokerObjs = new ArrayList<>(Arrays.asList(brokerArray));

            // On duplicate ids the later broker replaces the earlier value but keeps the first
            // one's position; for ids 5, 7, 5 the map holds two entries ordered 5 then 7, with 5
            // mapped to the third element.
            brokers = new LinkedHashMap<>();
            for(Broker broker : brokerObjs){
                brokers.put(broker.id, broker);
            }

        }catch(Exception e){
            // Any failure is logged and reported as null rather than as a partly filled map.
            LogUtils.debug(TAG, e.getMessage());
            brokers = null;
        }

        return brokers;
    }
}
