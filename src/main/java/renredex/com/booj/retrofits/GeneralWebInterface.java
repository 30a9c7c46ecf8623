package renredex.com.booj.retrofits;

import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.MapSearchResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import search.AutoCompleteSection;

/**
 * Listing search and details, autocomplete, points of interest, boundaries, notes, drive times,
 * client settings, contact form and push tokens. Paths are under /rest.php/mobile; the client key
 * goes as app_key and the account id, where there is one, as user_id.
 */
public interface GeneralWebInterface {

    // Listing search: filters is the search object's filter map (bounds or polygon, price, ids,
    // orderby, limit...).
    @GET("/rest.php/mobile/properties/search")
    Call<MapSearchResult> getSearchResults(@Query("app_key") String appKey, @Query("user_id") Integer userId,
                                           @QueryMap HashMap<String, String> filters);

    // Listings around the camera: location is "lat,lng,radius" (radius in degrees).
    @GET("/rest.php/mobile/properties/nearby")
    Call<MapSearchResult> getARSearchResults(@Query("app_key") String appKey, @Query("user_id") Integer userId,
                                             @Query("location") String location);

    // Similar or sold listings: filters is the listing's similar_listings_url or sold_listings_url.
    @GET("/rest.php/mobile/properties/search")
    Call<MapSearchResult> getSimilarSoldSearchResults(@Query("app_key") String appKey, @Query("user_id") Integer userId,
                                                      @QueryMap Map<String, String> filters);

    // The listings of a push notification, by the full url it carries.
    @GET
    Call<LinkedHashMap<Integer, ClientListing>> getPushClientListings(@Url String url);

    @GET("/rest.php/mobile/properties/{company_property_id}")
    Call<ClientListing> getPropertyDetails(@Path("company_property_id") Integer companyPropertyId,
                                           @Query("app_key") String appKey, @Query("user_id") int userId);

    @GET("/rest.php/mobile/autocomplete")
    Call<LinkedHashMap<String, AutoCompleteSection[]>> getSearchQueryResult(@Query("term") String term,
                                                                            @Query("state") String state,
                                                                            @Query("schools") Boolean schools,
                                                                            @Query("communities") Boolean communities,
                                                                            @Query("subdivisions") Boolean subdivisions,
                                                                            @Query("school_districts") Boolean schoolDistricts,
                                                                            @Query("version") String version,
                                                                            @Query("app_key") String appKey);

    // Points of interest
    @GET("/rest.php/mobile/poi/categories")
    Call<JsonObject> getPOICategories(@Query("app_key") String appKey);

    // northEast and southWest are "lat,lng".
    @GET("/rest.php/mobile/poi/candidates")
    Call<JsonObject> getPOICandidates(@Query("app_key") String appKey, @Query("category_id") int categoryId,
                                      @Query("ne") String northEast, @Query("sw") String southWest);

    // Boundaries as GeoJSON
    @GET("/rest.php/mobile/boundary/zip/{reference}")
    Call<JsonElement> getZipCodeBoundary(@Path("reference") String reference, @Query("app_key") String appKey);

    @GET("/rest.php/mobile/boundary/school_district/{reference}")
    Call<JsonElement> getSchoolDistrictBoundary(@Path("reference") String reference, @Query("app_key") String appKey);

    @GET("/rest.php/mobile/boundary/community/{reference}")
    Call<JsonElement> getCommunityBoundary(@Path("reference") String reference, @Query("app_key") String appKey);

    @GET("/rest.php/mobile/boundary/school/{reference}")
    Call<JsonElement> getSchoolBoundary(@Path("reference") String reference, @Query("app_key") String appKey);

    // Notes on a listing
    @GET("/rest.php/mobile/notes")
    Call<JsonObject> getPropertyNotes(@Query("app_key") String appKey, @Query("user_id") int userId,
                                      @Query("property_id") int companyPropertyId);

    @FormUrlEncoded
    @POST("/rest.php/mobile/notes")
    Call<JsonObject> addPropertyNotes(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/rest.php/mobile/notes/edit")
    Call<JsonObject> editPropertyNotes(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/rest.php/mobile/notes/delete")
    Call<JsonObject> deletePropertyNote(@FieldMap Map<String, String> fields);

    @GET("/rest.php/mobile/account/favorites/categories")
    Call<JsonObject> getFavoriteCategories(@Query("user_id") int userId, @Query("app_key") String appKey);

    @GET("/rest.php/mobile/agent/customers")
    Call<JsonObject> getAgentCustomerList(@Query("app_key") String appKey, @Query("agent_id") String agentId);

    @GET("/rest.php/mobile/client/stylesheet")
    Call<JsonObject> getClientStyleSheet(@Query("app_key") String appKey);

    // url is url_DistanceMatrix with the origin and the destinations filled in.
    @GET
    Call<List<String>> getDurations(@Url String url, @Query("key") String key);

    @FormUrlEncoded
    @POST("/rest.php/mobile/contact")
    Call<ResponseBody> sendContactForm(@FieldMap LinkedHashMap<String, String> fields);

    @FormUrlEncoded
    @POST("/rest.php/mobile/device/token")
    Call<ResponseBody> sendFirebaseIdToken(@Field("app_key") String appKey, @Field("token") String token,
                                           @Field("user_id") String userId);
}
