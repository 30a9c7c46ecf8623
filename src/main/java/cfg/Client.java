/*
 * Carries client settings parsed from JSON, then completed by initWithWebSettings with backend
 * details, the REST key, and a time zone and location derived from the parsed fields. Until that
 * call, backend, baseUrl, restKey, timeZone and latLng stay unset.
 */
package cfg;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

/**
 * This is a simple object that holds information about the client.
 */
public class Client {
    @SerializedName("client_id") public int id;
    @SerializedName("client_name") public String client_name;
    @SerializedName("client_name_possessive") public String client_name_possessive;
    @SerializedName("client_state") public String client_state;
    @SerializedName("client_state_abbrev") public String client_state_abbrev;
    @SerializedName("client_timezone") public String client_timezone;
    @SerializedName("client_default_latitude") public double default_latitude;
    @SerializedName("client_default_longitude") public double default_longitude;

    public ClientBackend backend;
    public String baseUrl;
    public String restKey;

    public TimeZone timeZone;
    public LatLng latLng;

    /**
     * Must run after the JSON fields are filled: a null client_timezone throws in the switch, and
     * a null aBackend throws when its url_client is read. Returns this so the call can be chained.
     */
    public Client initWithWebSettings(ClientBackend aBackend, String RESTKEY) {
        this.restKey = RESTKEY;
        baseUrl = aBackend.url_client;
        backend = aBackend;


        switch (client_timezone) {
            case "PST":
                timeZone = TimeZone.getTimeZone("America/Los_Angeles");
                break;
            case "MST":
                timeZone = TimeZone.getTimeZone("America/Denver");
                break;
            case "CST":
                timeZone = TimeZone.getTimeZone("America/Chicago");
                break;
            case "EST":
                timeZone = TimeZone.getTimeZone("America/New_York");
                break;
            case "AKDT":
                timeZone = TimeZone.getTimeZone("US/Alaska");
                break;
            // Any abbreviation not listed above, such as MDT, maps to Eastern as well.
            default:
                // Default to Eastern
                timeZone = TimeZone.getTimeZone("America/New_York");
                break;
        }

        // Built from the parsed defaults; if the JSON lacked them, both stay 0.0.
        latLng = new LatLng(default_latitude, default_longitude);

        return this;
    }
}
