package renredex.com.booj.retrofits;

import renredex.com.booj.brokers.Broker;

import broker.BrokerLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Agents and offices of the client. Paths are under /rest.php/mobile.
 */
public interface BrokerWebInterface {

    // One agent by rebrand (the agent's short name).
    @GET("/rest.php/mobile/agents/{rebrand}")
    Call<Broker> getBrokerDetails(@Path("rebrand") String rebrand, @Query("app_key") String appKey,
                                  @Query("user_id") int userId);

    // Agents whose name matches the query.
    @GET("/rest.php/mobile/agents")
    Call<ArrayList<BrokerLite>> getMatchingBrokers(@Query("query") String query, @Query("app_key") String appKey);

    // The company itself.
    @GET("/rest.php/mobile/company")
    Call<Broker> getCompanyBio(@Query("app_key") String appKey);

    // The company's offices.
    @GET("/rest.php/mobile/offices")
    Call<LinkedHashMap<Integer, Broker>> getBrokerageListNew(@Query("app_key") String appKey);
}
