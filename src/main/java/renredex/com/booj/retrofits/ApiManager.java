/*
 * Builds one Retrofit client for the drive-time polygon endpoint and hands out its service
 * interface. getInstance creates the ApiManager on the first call and returns that same object
 * afterwards. The constructor sets OkHttp timeouts and a user agent interceptor, attaches a Gson
 * converter with default settings, and generates the ApiModule implementation once. Callers reach
 * the endpoint through getService and run the returned Call.
 */
package renredex.com.booj.retrofits;

import cfg.EntHelper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit.UserAgentInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiManager {

    public static ApiManager instance;
    private ApiModule apiModule;

    public static ApiManager getInstance() {

        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private ApiManager() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The timeouts come from Gen and are in seconds: 30 for connect and write, 60 for read.
        httpClient.connectTimeout(Gen.SHORT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(Gen.SHORT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(Gen.XL_TIMEOUT, TimeUnit.SECONDS);
        httpClient.addInterceptor(new UserAgentInterceptor("AcmeMobileAndroid/5"));

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(EntHelper.CLIENT.baseUrl);
        builder.client(httpClient.build());
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Unlike Gen, this registers no type adapters, so responses are parsed with Gson's
        // defaults; the one endpoint returns a raw JsonElement.
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));

        apiModule = builder.build().create(ApiModule.class);
    }

    public ApiModule getService() {
        return apiModule;
    }

    public interface ApiModule {

        /**
         * The leading slash makes Retrofit resolve this path against the host of the base URL,
         * dropping any path the base URL has. Example: duration 15, latitude 34.0 and longitude
         * -118.2 fill the three path segments, and dayOfWeek, timeOfDay and app_key are appended
         * after no_response_wrapper=true.
         */
        @GET("/rest.php/mobile/drivetime/polygon/{duration}/{latitude}/{longitude}?no_response_wrapper=true")
        Call<JsonElement> getDrivetime(@Path("duration") int duration,
                                       @Path("latitude") double lat,
                                       @Path("longitude") double lon,
                                       @Query("dayOfWeek") int dayOfWeek,
                                       @Query("timeOfDay") String hour,
                                       @Query("app_key") String appKey);
    }
}
