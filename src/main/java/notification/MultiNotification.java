/*
 * Holds one grouped notification for Gson: a total, a search URL, an id, and three named groups,
 * each a comma-separated string split into an array and kept in a fixed key order.
 */
package notification;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MultiNotification implements Serializable {
    @SerializedName("properties")
    public LinkedHashMap<String, String[]> properties = new LinkedHashMap<>();
    @SerializedName("total")
    public int total;
    @SerializedName("search_url")
    public String search_url;
    @SerializedName("unique_id")
    public int unique_id;

    /**
     * Needs all three keys in the map, as each value is split without a check; "a,b" becomes
     * ["a","b"].
     */
    public MultiNotification(LinkedTreeMap<String,String> properties, int total, String search_url, int unique_id){
        this.properties.put("Newly Listed",properties.get("Newly Listed").split(","));
        this.properties.put("Recently Reduced",properties.get("Recently Reduced").split(","));
        this.properties.put("Just Sold",properties.get("Just Sold").split(","));
        this.total = total;
        this.search_url = search_url;
        this.unique_id = unique_id;
    }

}
