package renredex.com.booj.activity;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void favouriteGoesIntoItsCategoryAndUnfavouriteRemovesIt() throws Exception {
        ActiveAccount account = signIn();
        MainActivity main = startMain();
        ClientListing listing = listingAt(0);
        BottomFragmentCallout callout = openCallout(main, listing);
        PickCategoryDialog picker = tapStar(callout);
        EditText name = picker.getDialog().findViewById(R.id.et_EditText);
        name.setText("Dream homes");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.idleUntil("the listing saved as a favourite", listing::getIsFavorite);

        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        AppHost.idleUntil("the favourites list", () -> texts(list).contains("Dream homes"));
        assertTrue(texts(list).contains(listing.addressLineOne));
        assertEquals("Viewing 1 category", ((TextView) favorites.findViewById(R.id.tvResultStatus)).getText().toString());

        // unfavourite from the favourites screen's card
        list.findViewById(R.id.previewIvFavoriteStar).performClick();
        AppHost.idleUntil("the listing leaving the list", () -> !texts(list).contains(listing.addressLineOne));
        assertEquals(favorites.getString(R.string.title_noresults), ((TextView) favorites.findViewById(R.id.tvResultStatus)).getText().toString());
        assertEquals(0, Gen.getRetrofit().create(AccountWebInterface.class)
                .getFavoritesWithCategoriesNew(EntHelper.CLIENT.restKey, account.id).execute().body().countOfAllChildren);
    }

    @Test
    public void pickerOffersTheAccountsCategories() throws Exception {
        ActiveAccount account = signIn();
        MainActivity main = startMain();
        ClientListing first = listingAt(4), second = listingAt(5);
        Gen.getRetrofit().create(AccountWebInterface.class)
                .makeFavoriteListing(EntHelper.CLIENT.restKey, first.companyPropertyId, account.id, "Lake view").execute();

        PickCategoryDialog picker = tapStar(openCallout(main, second));
        RecyclerView categories = picker.getDialog().findViewById(R.id.lv_master);
        assertEquals(1, categories.getAdapter().getItemCount());
        View row = categories.getChildAt(0);
        assertEquals("Lake view", ((TextView) row).getText().toString());
        row.performClick();
        AppHost.idleUntil("the listing saved as a favourite", second::getIsFavorite);

        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        AppHost.idleUntil("the favourites list", () -> listed(favorites.findViewById(R.id.recyclerView)).contains(second.addressLineOne));
        assertEquals("Viewing 1 category", ((TextView) favorites.findViewById(R.id.tvResultStatus)).getText().toString());
        assertEquals("[Lake view]", listed(favorites.findViewById(R.id.recyclerView)).subList(0, 1).toString());
    }

    @Test
    public void accountWithoutFavouritesSeesThatItHasNone() throws Exception {
        signIn();
        FavoriteListingsActivity favorites = Robolectric.buildActivity(FavoriteListingsActivity.class).setup().get();
        AppHost.idleUntil("the empty favourites", () -> texts(favorites.findViewById(R.id.baseViewFlipper)).contains("You have no favorite properties"));
    }

    @Test
    public void signedOutStarAsksToSignIn() {
        ActiveAccountManager.getInstance().clearAccount(RuntimeEnvironment.application);
        // a device starts the Facebook SDK (which the sign-in dialog uses) from the provider the
        // manifest names; Robolectric installs no providers by itself
        Robolectric.setupContentProvider(FacebookInitProvider.class, "renredex.com.booj.FacebookInitProvider");
        MainActivity main = startMain();
        ClientListing listing = listingAt(6);
        BottomFragmentCallout callout = openCallout(main, listing);
        callout.getDialog().findViewById(R.id.previewIvFavoriteStar).performClick();
        AppHost.idleUntil("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("d_login") != null);
        assertNull(callout.getChildFragmentManager().findFragmentByTag("d_pickcategory"));
        assertFalse(listing.getIsFavorite());
    }

    /** A tap on the callout's star, which asks for the category; returns the picker once it has the categories. */
    private static PickCategoryDialog tapStar(BottomFragmentCallout callout) {
        callout.getDialog().findViewById(R.id.previewIvFavoriteStar).performClick();
        AppHost.idleUntil("the category picker", () -> callout.getChildFragmentManager().findFragmentByTag("d_pickcategory") != null);
        PickCategoryDialog picker = (PickCategoryDialog) callout.getChildFragmentManager().findFragmentByTag("d_pickcategory");
        AppHost.idleUntil("the categories", () -> picker.getDialog().findViewById(R.id.lv_master).getVisibility() == View.VISIBLE);
        return picker;
    }

    private static GoogleMap map(AppCompatActivity activity, int mapId) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(mapId)).getMapAsync(m -> map[0] = m);
        AppHost.idleUntil("the map", () -> map[0] != null);
        return map[0];
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoogleMap map = map(main, R.id.map);
        AppHost.idleUntil("listings on the map", () -> !map.getMarkers().isEmpty());
        return main;
    }

    private static ClientListing listingAt(int position) {
        Iterator<ClientListing> it = SearchHandler.getInstance().getListingsMap().values().iterator();
        for (int i = 0; i < position; i++) it.next();
        return it.next();
    }

    /** What a tap on the listing's map marker does. */
    private static BottomFragmentCallout openCallout(MainActivity main, ClientListing listing) {
        main.clusterItemClick(new MapMarkerItem(listing));
        AppHost.idleUntil("the callout", () -> main.getSupportFragmentManager().findFragmentByTag("df_callout") != null);
        BottomFragmentCallout callout = (BottomFragmentCallout) main.getSupportFragmentManager().findFragmentByTag("df_callout");
        AppHost.idleUntil("the callout card", () -> callout.getDialog().findViewById(R.id.previewIvFavoriteStar) != null);
        return callout;
    }

    /** The texts of every row of the list, scrolled through. */
    private static List<String> listed(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (String text : texts(list)) if (!out.contains(text)) out.add(text);
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static ActiveAccount signIn() throws IOException {
        String email = "t3-" + UUID.randomUUID() + "@example.com";
        Map<String, String> form = new HashMap<>();
        form.put("email_confirm", email);
        form.put("password", "secret1");
        form.put("password2", "secret1");
        form.put("first_name", "Tess");
        form.put("last_name", "Three");
        AccountWebInterface api = Gen.getRetrofit().create(AccountWebInterface.class);
        api.register(EntHelper.CLIENT.restKey, form).execute();
        Map<String, String> login = new HashMap<>();
        login.put("email", email);
        login.put("password", "secret1");
        ActiveAccount account = api.login(EntHelper.CLIENT.restKey, login).execute().body();
        ActiveAccountManager.getInstance().setActiveAccount(RuntimeEnvironment.application, account);
        return account;
    }
}
