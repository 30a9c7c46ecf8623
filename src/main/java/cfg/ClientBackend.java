package cfg;

import com.google.gson.annotations.SerializedName;

/**
 * Where the client's backend lives: read by Gson from the remote config's "backend" JSON.
 */
public class ClientBackend {
    // Base URL of the client's REST backend, without a trailing slash
    @SerializedName("url_client") public String url_client;
    // The client's web domain, used to tell the client's own websites from others
    @SerializedName("url_clientdomain") public String url_clientdomain;
}
