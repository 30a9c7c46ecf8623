package renredex.com.booj.retrofits;

import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.listings.MapSearchResult;
import renredex.com.booj.models.notifications.Notifications;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import places.MyPlace;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import search.SearchObject;

/**
 * Account endpoints of the backend: sign-in and registration, favourites, hidden listings, places,
 * saved searches and their alerts, and the preferred agent. Every path is under
 * /rest.php/mobile/account; the client key goes as app_key and the account id as user_id.
 * Retrofit takes no @Path after a @Query, so ids that follow the key go as query parameters.
 */
public interface AccountWebInterface {

    // Sign in, register, single sign-on: the form fields are sent as given.
    @FormUrlEncoded
    @POST("/rest.php/mobile/account/login")
    Call<ActiveAccount> login(@Query("app_key") String appKey, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/rest.php/mobile/account/register")
    Call<ActiveAccount> register(@Query("app_key") String appKey, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/rest.php/mobile/account/sso")
    Call<ActiveAccount> ssoLogin(@Query("app_key") String appKey, @FieldMap Map<String, String> fields);

    @GET("/rest.php/mobile/account/{user_id}")
    Call<ActiveAccount> refreshAccount(@Path("user_id") int userId, @Query("app_key") String appKey);

    @FormUrlEncoded
    @POST("/rest.php/mobile/account/password")
    Call<ResponseBody> requestPassword(@Field("email") String email);

    // Places
    @GET("/rest.php/mobile/account/places")
    Call<List<MyPlace>> getMyPlaces(@Query("app_key") String appKey, @Query("user_id") int userId);

    // A place with an id in the fields is edited, one without is created.
    @FormUrlEncoded
    @POST("/rest.php/mobile/account/places")
    Call<MyPlace> createEditPlace(@Query("app_key") String appKey, @Query("user_id") int userId,
                                  @FieldMap HashMap<String, String> fields);

    // ids: comma-joined place ids.
    @FormUrlEncoded
    @POST("/rest.php/mobile/account/places/delete")
    Call<List<Integer>> deletePlaceIds(@Query("app_key") String appKey, @Field("ids") String ids);

    // Saved searches
    @GET("/rest.php/mobile/account/savedSearch")
    Call<LinkedHashMap<Long, SearchObject>> getSavedSearchObjects(@Query("app_key") String appKey,
                                                                  @Query("user_id") int userId);

    // url is the full save url with the search's filters as its query string; a search of the
    // same name is replaced.
    @POST
    Call<SuccessOnlyResult> saveSearchWithUrl(@Url String url, @Query("app_key") String appKey,
                                              @Query("user_id") int userId, @Query("name") String name);

    // ids: comma-joined saved search ids.
    @FormUrlEncoded
    @POST("/rest.php/mobile/account/savedSearch/delete")
    Call<List<Integer>> deleteSavedSearch(@Query("app_key") String appKey, @Query("user_id") int userId,
                                          @Field("ids") String ids);

    // Hidden (dismissed) listings
    @GET("/rest.php/mobile/account/hidden")
    Call<MapSearchResult> getDismissedProperties(@Query("app_key") String appKey, @Query("user_id") int userId);

    @POST("/rest.php/mobile/account/hidden")
    Call<SuccessOnlyResult> hideListing(@Query("app_key") String appKey, @Query("user_id") int userId,
                                        @Query("company_property_id") int companyPropertyId);

    @DELETE("/rest.php/mobile/account/hidden")
    Call<SuccessOnlyResult> unhideListing(@Query("app_key") String appKey, @Query("user_id") int userId,
                                          @Query("company_property_id") int companyPropertyId);

    // Favourites, grouped by category name
    @GET("/rest.php/mobile/account/favorites")
    Call<FavoriteCategoryWrapper> getFavoritesWithCategoriesNew(@Query("app_key") String appKey,
                                                                @Query("user_id") int userId);

    @POST("/rest.php/mobile/account/favorites")
    Call<SuccessOnlyResult> makeFavoriteListing(@Query("app_key") String appKey,
                                                @Query("company_property_id") int companyPropertyId,
                                                @Query("user_id") int userId, @Query("category") String category);

    @DELETE("/rest.php/mobile/account/favorites")
    Call<SuccessOnlyResult> removeFavoriteListing(@Query("app_key") String appKey,
                                                  @Query("company_property_id") int companyPropertyId,
                                                  @Query("user_id") int userId);

    // Preferred agent
    @POST("/rest.php/mobile/account/preferredAgent")
    Call<SuccessOnlyResult> setPreferredBroker(@Query("app_key") String appKey, @Query("agent_id") int agentId,
                                               @Query("user_id") int userId);

    @DELETE("/rest.php/mobile/account/preferredAgent")
    Call<SuccessOnlyResult> removePreferredBroker(@Query("app_key") String appKey, @Query("user_id") int userId);

    // The alert settings of every favourites category and saved search of the account.
    @GET("/rest.php/mobile/account/alerts")
    Call<Notifications> getNotifications(@Query("app_key") String appKey, @Query("user_id") int userId);

    // Alerts of one saved search: toggles flip the stored setting, updates set the frequency.
    @POST("/rest.php/mobile/account/alerts/search/email/toggle")
    Call<JsonObject> toggleEmailSearch(@Query("app_key") String appKey, @Query("search_id") String searchId);

    @POST("/rest.php/mobile/account/alerts/search/push/toggle")
    Call<JsonObject> togglePushSearch(@Query("app_key") String appKey, @Query("search_id") String searchId);

    @POST("/rest.php/mobile/account/alerts/search/email/filter")
    Call<JsonObject> toggleEmailSearchFilter(@Query("app_key") String appKey, @Query("search_id") String searchId,
                                             @Query("alert_category_id") int alertCategoryId);

    @POST("/rest.php/mobile/account/alerts/search/push/filter")
    Call<JsonObject> togglePushSearchFilter(@Query("app_key") String appKey, @Query("search_id") String searchId,
                                            @Query("alert_category_id") int alertCategoryId);

    @POST("/rest.php/mobile/account/alerts/search/email")
    Call<JsonObject> updateEmailSearch(@Query("app_key") String appKey, @Query("search_id") String searchId,
                                       @Query("frequency") String frequency);

    @POST("/rest.php/mobile/account/alerts/search/push")
    Call<JsonObject> updatePushSearch(@Query("app_key") String appKey, @Query("search_id") String searchId,
                                      @Query("frequency") String frequency);

    // Alerts of one favourites category
    @POST("/rest.php/mobile/account/alerts/favorite/email/filter")
    Call<JsonObject> toggleEmailFavoritesFilter(@Query("app_key") String appKey, @Query("category_id") int categoryId,
                                                @Query("alert_category_id") int alertCategoryId);

    @POST("/rest.php/mobile/account/alerts/favorite/push/filter")
    Call<JsonObject> togglePushFavoritesFilter(@Query("app_key") String appKey, @Query("category_id") int categoryId,
                                               @Query("alert_category_id") int alertCategoryId);

    @POST("/rest.php/mobile/account/alerts/favorite/email")
    Call<JsonObject> updateEmailFavorite(@Query("app_key") String appKey, @Query("category_id") int categoryId,
                                         @Query("frequency") String frequency);

    @POST("/rest.php/mobile/account/alerts/favorite/push")
    Call<JsonObject> updatePushFavorite(@Query("app_key") String appKey, @Query("category_id") int categoryId,
                                        @Query("frequency") String frequency);
}
