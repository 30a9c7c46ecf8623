/*
 * Feeds reply strings through the converter that the Retrofit instance from Gen.getRetrofit()
 * picks for a type, so each test exercises the deserializer registered there, not plain field
 * mapping. read wraps a string in an OkHttp JSON ResponseBody and converts it. The tests cover a
 * search reply kept in order, a failed search, details categories turned into name/value pairs and
 * favourites grouped by category. The three listing strings are shared; 41010 carries only an id
 * and a pin price.
 */
package renredex.com.booj.listings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import renredex.com.booj.retrofits.Gen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The listing deserializers as the app's Retrofit (Gen) joins them, fed replies in the server's
 * shape.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingDeserializersTest {
    private static final String LISTING_41001 = "{\"company_property_id\":41001,\"property_status\":\"Active\","
            + "\"is_plottable\":true,\"list_price\":\"$898,000\",\"pin_price\":\"$898K\",\"latitude\":39.780727,"
            + "\"longitude\":-105.000179,\"photos\":[\"http://127.0.0.1:8731/photos/listing/41001/1.png\"],"
            + "\"is_favorite\":true,\"is_dismissed\":false}";
    private static final String LISTING_41008 = "{\"company_property_id\":41008,\"pin_price\":\"$840K\","
            + "\"latitude\":39.735224,\"longitude\":-104.983573,\"is_favorite\":false}";
    private static final String LISTING_41010 = "{\"company_property_id\":41010,\"pin_price\":\"$615K\"}";

    /**
     * No annotations are passed, so the converter is chosen by the requested type alone; the
     * unchecked cast lets each caller name its result type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(Type type, String json) throws IOException {
        return (T) Gen.getRetrofit().responseBodyConverter(type, new Annotation[0])
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void searchReplyBecomesItsListingsInOrder() throws IOException {
        MapSearchResult result = read(MapSearchResult.class, "{\"success\":true,\"data\":{\"total\":28,\"count\":2,"
                + "\"offset\":0,\"first_url\":\"bounds=39.7%2C-105.1%2C39.8%2C-104.9\",\"prev_url\":null,"
                + "\"next_url\":\"bounds=39.7%2C-105.1%2C39.8%2C-104.9&offset=2&count=2\","
                + "\"properties\":[" + LISTING_41001 + "," + LISTING_41008 + "]}}");
        assertEquals(28, result.total);
        assertEquals(2, result.count);
        assertEquals("bounds=39.7%2C-105.1%2C39.8%2C-104.9&offset=2&count=2", result.next_url);
        // Listings are keyed by id and the key set keeps the order of the reply's properties
        // array.
        assertEquals(Arrays.asList(41001, 41008), new ArrayList<>(result.listings.keySet()));
        ClientListing first = result.listings.get(41001);
        assertEquals("$898K", first.getPinPrice());
        // The position is built from the reply's latitude and longitude, compared within 1e-9.
        assertEquals(-105.000179, first.getPosition().longitude, 1e-9);
        assertTrue(first.getIsFavorite());
    }

    @Test
    public void unsuccessfulSearchReplyGivesNoResult() throws IOException {
        // A reply with success false gives null even though its data object is present.
        assertNull(read(MapSearchResult.class, "{\"success\":false,\"data\":{\"total\":3,\"properties\":[]}}"));
    }

    @Test
    public void detailsCategoriesBecomeNameValuePairsInTheServersOrder() throws IOException {
        ClientListing listing = read(ClientListing.class, "{\"company_property_id\":41001,"
                + "\"details\":{\"days_on_market\":\"106\",\"remarks\":\"Fenced yard.\",\"categories\":["
                + "{\"Interior\":[{\"name\":\"Heating\",\"value\":\"Heat Pump\"},{\"name\":\"Fireplaces\",\"value\":1}]},"
                + "{\"Exterior\":[{\"name\":\"Garage\",\"value\":\"2 car attached\"}]}]}}");
        assertEquals(41001, listing.getId());
        assertEquals("Fenced yard.", listing.getRemarks());
        List<String[]> interior = listing.getDetails().getCategoryPairs().get("Interior");
        assertEquals(Arrays.asList("Interior", "Exterior"),
                new ArrayList<>(listing.getDetails().getCategoryPairs().keySet()));
        assertArrayEquals(new String[]{"Heating", "Heat Pump"}, interior.get(0));
        // A numeric value such as 1 comes back as the string "1".
        assertArrayEquals(new String[]{"Fireplaces", "1"}, interior.get(1));
    }

    @Test
    public void favoritesAreGroupedByCategory() throws IOException {
        FavoriteCategoryWrapper favorites = read(FavoriteCategoryWrapper.class, "["
                + "{\"name\":\"Favorites\",\"category_id\":1,\"properties\":[" + LISTING_41001 + "]},"
                + "{\"name\":\"Weekend visits\",\"category_id\":2,\"properties\":[" + LISTING_41008 + "," + LISTING_41010 + "]},"
                + "{\"name\":\"Empty\",\"category_id\":3,\"properties\":[]}]");
        // Counts listings across all categories: 1 + 2 + 0 = 3.
        assertEquals(3, favorites.countOfAllChildren);
        assertEquals("Weekend visits", favorites.getCategoryForListing(41010));
        // The category with no listings is left out; the other two are expected in this order, not
        // the reply's order.
        assertEquals(Arrays.asList("Weekend visits", "Favorites"), new ArrayList<>(favorites.getPopulatedCategoryNames()));
        assertEquals("$898K", favorites.getListing(41001).getPinPrice());
    }
}
