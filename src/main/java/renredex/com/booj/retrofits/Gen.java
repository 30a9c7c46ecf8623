/*
 * Supplies one cached Retrofit instance, built on the first getRetrofit call and kept in a static
 * field after that. It configures OkHttp with the timeout constants declared here, which
 * ApiManager also reads, and adds a user agent interceptor. It also registers custom Gson
 * deserializers, keyed either by class or by full generic type. Any service created from this
 * instance parses a response through one of those deserializers whenever a declared type matches a
 * registered type exactly.
 */
package renredex.com.booj.retrofits;

import renredex.com.booj.account.AccountDeserializer;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.brokers.BrokerDeserializer;
import renredex.com.booj.brokers.BrokerListDes;
import renredex.com.booj.brokers.BrokerListDeserializer;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.CustomListingDeserializer;
import renredex.com.booj.listings.CustomNotificationDeserializer;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.listings.FavoritesDeserializer;
import renredex.com.booj.listings.ListingDetailsDeserializer;
import renredex.com.booj.listings.MapSearchResult;

import broker.BrokerLite;

import cfg.EntHelper;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import places.PlaceDeleteDeserializer;
import places.PlaceDistancesDeserializer;

import retrofit.UserAgentInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import search.AutoCompleteDeserializer;
import search.AutoCompleteSection;
import search.SavedSearchDeserializer;
import search.SearchObject;

public class Gen {

    /**
     * Values are in seconds and are passed with TimeUnit.SECONDS.
     */
    public static final int LONG_TIMEOUT = 30;
    public static final int SHORT_TIMEOUT = 30;
    public static final int XL_TIMEOUT = 60;

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        // Only the first call builds the client. Later calls return the cached instance, so
        // changes to these settings have no effect once it exists.
        if (retrofit == null) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.connectTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS);
            httpClient.writeTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS);
            httpClient.readTimeout(XL_TIMEOUT, TimeUnit.SECONDS);
            httpClient.addInterceptor(new UserAgentInterceptor("AcmeMobileAndroid/5"));

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(EntHelper.CLIENT.baseUrl);
            builder.client(httpClient.build());
            GsonBuilder gsonBuilder = new GsonBuilder();

            // Search Response Objects
            gsonBuilder.registerTypeAdapter(MapSearchResult.class, new CustomListingDeserializer());
            // A type-token registration matches this exact generic type. Every List<String> this
            // Gson reads, wherever it appears, therefore goes through PlaceDistancesDeserializer.
            gsonBuilder.registerTypeAdapter(new TypeToken<List<String>>(){}.getType(), new PlaceDistancesDeserializer());

            // Listings
            gsonBuilder.registerTypeAdapter(ClientListing.class, new ListingDetailsDeserializer());

            // Saved Searches
            gsonBuilder.registerTypeAdapter(new TypeToken<LinkedHashMap<Long, SearchObject>>(){}.getType(), new SavedSearchDeserializer());

            // Account
            gsonBuilder.registerTypeAdapter(ActiveAccount.class, new AccountDeserializer());

            // Broker
            gsonBuilder.registerTypeAdapter(Broker.class, new BrokerDeserializer());
            // ArrayList<BrokerLite> and LinkedHashMap<Integer, Broker> are matched exactly as
            // written. A value declared as List<BrokerLite> or Map<Integer, Broker> would not use
            // these adapters.
            gsonBuilder.registerTypeAdapter(new TypeToken<ArrayList<BrokerLite>>(){}.getType(), new BrokerListDes());
            gsonBuilder.registerTypeAdapter(new TypeToken<LinkedHashMap<Integer, Broker>>(){}.getType(), new BrokerListDeserializer());

            // Notification listings
            gsonBuilder.registerTypeAdapter(new TypeToken<LinkedHashMap<Integer, ClientListing>>(){}.getType(), new CustomNotificationDeserializer());

            // Autocomplete
            gsonBuilder.registerTypeAdapter(new TypeToken<LinkedHashMap<String, AutoCompleteSection[]>>(){}.getType(), new AutoCompleteDeserializer());

            //Places
            gsonBuilder.registerTypeAdapter(new TypeToken<List<Integer>>(){}.getType(), new PlaceDeleteDeserializer("place_id"));

            // Favorites
            gsonBuilder.registerTypeAdapter(FavoriteCategoryWrapper.class, new FavoritesDeserializer());

            // Gson is created only after every registration above. Adapters added to the builder
            // after this line would not reach the converter.
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
            // The field is assigned only after build succeeds, so if construction throws, retrofit
            // stays null and the next call tries again.
            retrofit = builder.build();
        }
        return retrofit;
    }
}
