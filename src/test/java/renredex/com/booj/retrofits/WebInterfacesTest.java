/*
 * Calls the app's Retrofit interfaces, built by Gen or taken from AppHost.accountApi, inside the
 * class rule AppHost.stubServerForTheClass sets up, with EntHelper.CLIENT.restKey on each call.
 * The tests check that a map-bounds search returns only listings inside the bounds, that a new
 * favourite is listed under the category it was saved with, and that a login is refused with a
 * wrong password and accepted with the right one. Each account test registers its own email, so no
 * test depends on another's account.
 */
package renredex.com.booj.retrofits;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.listings.MapSearchResult;
import retrofit2.Response;
import search.SearchObject;
import search.SearchPolygon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's Retrofit interfaces, as Gen builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebInterfacesTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void searchByMapBoundsReturnsOnlyListingsInside() throws IOException {
        LatLngBounds bounds = new LatLngBounds(new LatLng(39.72, -105.03), new LatLng(39.77, -104.98));
        SearchObject search = new SearchObject(RuntimeEnvironment.getApplication());
        // The bounds become a square search polygon; getCurrentSearchFilterMap(false) then turns
        // the search into the query map sent.
        search.softSetMapBounds(SearchPolygon.newSquareInstance(bounds));

        MapSearchResult result = Gen.getRetrofit().create(GeneralWebInterface.class)
                .getSearchResults(EntHelper.CLIENT.restKey, null, search.getCurrentSearchFilterMap(false))
                .execute().body();
        // Checked first so the loop below cannot pass on an empty result.
        assertFalse(result.listings.isEmpty());
        for (ClientListing listing : result.listings.values()) {
            assertTrue(listing.getId() + " lies outside", bounds.contains(listing.getPosition()));
        }
    }

    @Test
    public void aFavouriteMadeIsListedInItsCategory() throws IOException {
        int userId = AppHost.registerAccount("fav-t1@example.test", "s3cret!", "Robin", "Tester").id;
        // Saves listing 41008 for the new user under "Weekend visits"; the reply's success flag
        // must be true.
        assertTrue(AppHost.accountApi().makeFavoriteListing(EntHelper.CLIENT.restKey, 41008, userId, "Weekend visits")
                .execute().body().success);

        FavoriteCategoryWrapper favorites = AppHost.accountApi().getFavoritesWithCategoriesNew(EntHelper.CLIENT.restKey, userId)
                .execute().body();
        assertEquals("Weekend visits", favorites.getCategoryForListing(41008));
        assertTrue(favorites.getListing(41008).getIsFavorite());
    }

    @Test
    public void aWrongPasswordIsRefused() throws IOException {
        int userId = AppHost.registerAccount("pw-t1@example.test", "right-one", "Robin", "Tester").id;
        Map<String, String> login = new HashMap<>();
        login.put("email", "pw-t1@example.test");
        login.put("password", "wrong-one");
        Response<ActiveAccount> refused = AppHost.accountApi().login(EntHelper.CLIENT.restKey, login).execute();
        // as SignInDialog reads it: no account unless the call succeeded with one
        assertNull(refused.isSuccessful() ? refused.body() : null);

        login.put("password", "right-one");
        // The right password must return the same id registration gave.
        assertEquals(userId, AppHost.accountApi().login(EntHelper.CLIENT.restKey, login).execute().body().id);
    }
}
