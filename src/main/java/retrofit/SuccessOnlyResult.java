package retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a call whose only answer is whether it worked: {"success": true|false}.
 */
public class SuccessOnlyResult {
    @SerializedName("success") public boolean success;
}
