package renredex.com.booj.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import renredex.com.booj.dialogs.BottomPromptDialog;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DismissedListingsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void hiddenListingIsSentToTheServerAndListedUnderDismissed() throws Exception {
        signIn();
        MainActivity main = startMain();
        ClientListing listing = listingAt(1);
        BottomFragmentCallout callout = openCallout(main, listing);

        callout.getDialog().findViewById(R.id.previewIvHideListing).performClick();
        AppHost.idleUntil("the hide prompt", () -> callout.getChildFragmentManager().findFragmentByTag("d_confirm") != null);
        BottomPromptDialog prompt = (BottomPromptDialog) callout.getChildFragmentManager().findFragmentByTag("d_confirm");
        prompt.getDialog().findViewById(R.id.btnOk).performClick();
        AppHost.idleUntil("the callout closing once hidden", () -> !callout.isAdded());
        assertTrue(listing.getIsDismissed());

        PropertiesListActivity dismissed = openFromDrawer(main, R.id.nav_dismissed);
        assertEquals(dismissed.getString(R.string.nav_Dismissed), dismissed.getSupportActionBar().getTitle());
        GoogleMap dismissedMap = map(dismissed, R.id.mapFragment);
        AppHost.idleUntil("the hidden listing on the map", () -> dismissedMap.getMarkers().size() == 1);
        shadowOf(dismissed).clickMenuItem(R.id.action_list);
        AppHost.idleUntil("the hidden listing in the list", () -> dismissed.findViewById(R.id.mapContent_Overlay) != null
                && texts(dismissed.findViewById(R.id.mapContent_Overlay)).contains(listing.addressLineOne));
    }

    @Test
    public void listingIsShownAgainFromTheHiddenList() throws Exception {
        ActiveAccount account = signIn();
        AccountWebInterface api = Gen.getRetrofit().create(AccountWebInterface.class);
        int hiddenId = firstListingId(account);
        api.hideListing(EntHelper.CLIENT.restKey, account.id, hiddenId).execute();

        Intent intent = new Intent(RuntimeEnvironment.application, PropertiesListActivity.class).putExtra("as_dismissed", true);
        PropertiesListActivity dismissed = Robolectric.buildActivity(PropertiesListActivity.class, intent).setup().get();
        GoogleMap map = map(dismissed, R.id.mapFragment);
        AppHost.idleUntil("the hidden listing on the map", () -> map.getMarkers().size() == 1);
        shadowOf(dismissed).clickMenuItem(R.id.action_list);
        AppHost.idleUntil("the hidden listing's card", () -> dismissed.findViewById(R.id.mapContent_Overlay).findViewById(R.id.previewIvHideListing) != null);
        // the eye of a hidden listing shows it again, with no prompt
        dismissed.findViewById(R.id.mapContent_Overlay).findViewById(R.id.previewIvHideListing).performClick();
        AppHost.idleUntil("the emptied hidden list", () -> texts(dismissed.findViewById(R.id.mapContent_Overlay)).contains(dismissed.getString(R.string.list_no_hiddenproperties)));
        AppHost.idleUntil("the listing off the map", () -> map.getMarkers().isEmpty());
        assertEquals(0, api.getDismissedProperties(EntHelper.CLIENT.restKey, account.id).execute().body().total);
    }

    @Test
    public void signedOutUserIsAskedToSignInForTheHiddenList() {
        ActiveAccountManager.getInstance().clearAccount(RuntimeEnvironment.application);
        // a device starts the Facebook SDK (which the sign-in dialog uses) from the provider the
        // manifest names; Robolectric installs no providers by itself
        Robolectric.setupContentProvider(FacebookInitProvider.class, "renredex.com.booj.FacebookInitProvider");
        MainActivity main = startMain();
        tapDrawerItem(main, R.id.nav_dismissed);
        AppHost.idleUntil("the sign-in dialog", () -> main.getSupportFragmentManager().findFragmentByTag("d_login") != null);
        assertNull(startedListScreen(main));
    }

    @Test
    public void openedListingIsListedUnderRecentlyViewed() throws Exception {
        MainActivity main = startMain();
        ClientListing listing = listingAt(2);
        openDetails(main, listing);

        PropertiesListActivity recents = openFromDrawer(main, R.id.nav_recentlyviewed);
        assertEquals(recents.getString(R.string.nav_RecentlyViewed), recents.getSupportActionBar().getTitle());
        AppHost.idleUntil("the opened listing in the list", () -> listed(recents).contains(listing.addressLineOne));
    }

    @Test
    public void lookingAtTheHiddenListKeepsRecentlyViewed() throws Exception {
        signIn();
        MainActivity main = startMain();
        ClientListing listing = listingAt(3);
        openDetails(main, listing);

        PropertiesListActivity dismissed = openFromDrawer(main, R.id.nav_dismissed);
        AppHost.idleUntil("the empty hidden list", () -> texts(dismissed.findViewById(R.id.mapContent_Overlay)).contains(dismissed.getString(R.string.list_no_hiddenproperties)));
        dismissed.finish();

        PropertiesListActivity recents = openFromDrawer(main, R.id.nav_recentlyviewed);
        AppHost.idleUntil("the opened listing in the list", () -> listed(recents).contains(listing.addressLineOne));
    }

    /** What a tap on the card of the listing's callout does: the listing's details open. */
    private static void openDetails(MainActivity main, ClientListing listing) {
        BottomFragmentCallout callout = openCallout(main, listing);
        callout.getDialog().findViewById(R.id.cardview).performClick();
        AppHost.idleUntil("the details", () -> callout.propertyFragment.getChildFragmentManager().findFragmentByTag("details_container") != null);
        callout.dismiss();
    }

    /** The texts of every card of the list screen's list, scrolled through. */
    private static List<String> listed(PropertiesListActivity activity) {
        List<String> out = new ArrayList<>();
        View overlay = activity.findViewById(R.id.mapContent_Overlay);
        RecyclerView list = overlay == null ? null : overlay.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            out.addAll(texts(list));
        }
        return out;
    }

    /** A tap on the drawer's item; returns the list screen it starts. */
    private static PropertiesListActivity openFromDrawer(MainActivity main, int item) {
        tapDrawerItem(main, item);
        Intent[] next = new Intent[1];
        AppHost.idleUntil("the list screen started", () -> (next[0] = startedListScreen(main)) != null);
        return Robolectric.buildActivity(PropertiesListActivity.class, next[0]).setup().get();
    }

    private static void tapDrawerItem(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppHost.idleUntil("the drawer open", () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // the tap starts the drawer's closing slide, which Robolectric does not draw: end it at once
        drawer.closeDrawer(GravityCompat.START, false);
    }

    /** The list screen the activity started, passing over others (the map's location permission request). */
    private static Intent startedListScreen(MainActivity main) {
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(PropertiesListActivity.class.getName())) return i;
        return null;
    }

    /** The map of the screen, once the screen's map fragment hands it out. */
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
        AppHost.idleUntil("the callout card", () -> callout.getDialog().findViewById(R.id.previewIvHideListing) != null);
        return callout;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static int firstListingId(ActiveAccount account) throws IOException {
        return Gen.getRetrofit().create(GeneralWebInterface.class)
                .getSearchResults(EntHelper.CLIENT.restKey, account.id, new HashMap<>()).execute().body().listings.keySet().iterator().next();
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
