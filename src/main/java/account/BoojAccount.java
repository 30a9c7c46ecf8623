package account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The person behind an account, as the server describes it in a login, register or account
 * response, and as it is kept in the local account table.
 */
public class BoojAccount implements Serializable {
    @SerializedName("id") public int id;
    @SerializedName("first_name") public String first_name;
    @SerializedName("last_name") public String last_name;
    @SerializedName("email") public String email;
    @SerializedName("phone") public String phone;
    // Sent instead of an account when a single sign-on could not log in (e.g. no email came with
    // it): what the provider gave, to complete a registration with.
    @SerializedName("on_fail_data") public JsonObject onFailData;

    public String getFirstName() { return first_name; }

    public String getLastName() { return last_name; }

    public String getEmail() { return email; }

    public String getPhone() { return phone; }

    /**
     * "Ann" and "Lee" give "Ann Lee". A single part gives no extra space, and neither part gives "".
     */
    public String getFullName() {
        final StringBuilder name = new StringBuilder();
        if (first_name != null) {
            name.append(first_name);
            if (last_name != null) {
                name.append(" ");
            }
        }
        if (last_name != null) {
            name.append(last_name);
        }
        return name.toString();
    }

    /**
     * The fields of onFailData as a register form (field name to value), for finishing a single
     * sign-on as a registration. Empty when there is no onFailData; nested values are skipped.
     */
    public Map<String, String> getSSORegister() {
        Map<String, String> register = new HashMap<>();
        if (onFailData != null) {
            for (Map.Entry<String, JsonElement> entry : onFailData.entrySet()) {
                if (entry.getValue() != null && entry.getValue().isJsonPrimitive()) {
                    register.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return register;
    }
}
