package renredex.com.booj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.htmlunit.WebClient;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.util.NameValuePair;
import org.htmlunit.html.HtmlPage;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cfg.EntHelper;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.activity.SplashActivity;
import renredex.com.booj.activity.WebViewActivity;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in backend at the port the app's settings name, and a wait that
 * lets the main looper run the app's callbacks while its calls go out to that server; then the
 * steps many tests take the same way (starting the map screen, signing in, the drawer, a listing's
 * callout, the texts a view shows).
 */
public final class AppHost {
    private static StubServer server;
    private static JsonObject standInData;

    private AppHost() {
    }

    // ------------------------------------------------------------------ the stand-in server

    /** Starts the stand-in server at its fixed port. */
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Stops the stand-in server. */
    public static void stopServer() {
        server.stop();
    }

    /** The running stand-in server, to read what the app sent it. */
    public static StubServer server() {
        return server;
    }

    /** One array of the stand-in server's data file (its made-up listings, places and so on), read once. */
    public static JsonArray standInData(String name) {
        if (standInData == null) {
            try (FileReader r = new FileReader("stubs/server/data.json")) {
                standInData = new JsonParser().parse(r).getAsJsonObject();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return standInData.getAsJsonArray(name);
    }

    /** A class rule: the stand-in server runs from before a test class's first test to after its last. */
    public static ExternalResource stubServerForTheClass() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                startServer();
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    // ------------------------------------------------------------------ waiting

    /** Runs the main looper until the condition holds, failing after thirty seconds (CI machines may have two cores). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given span of its clock. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper for a second of its clock. */
    public static void idleOneSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // ------------------------------------------------------------------ the search and the map screen

    /** A rule: the search handler outlives a test, so each test starts from (and leaves) the app's default search. */
    public static ExternalResource defaultSearchBeforeAndAfterEachTest() {
        return new ExternalResource() {
            @Override
            protected void before() {
                SearchHandler.getInstance().setCurrentSearchObject(null);
            }

            @Override
            protected void after() {
                SearchHandler.getInstance().setCurrentSearchObject(null);
            }
        };
    }

    /** Starts the map screen and waits until its first search has ended with listings. */
    public static MainActivity startMainAfterFirstSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil("the first search", () -> SearchHandler.getInstance().getSizeOfListings() > 0
                && main.mapHelper.SEARCH_STATE.get() == 0);
        return main;
    }

    /** Starts the map screen and waits until its map shows listings. */
    public static MainActivity startMainWithListingsOnTheMap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoogleMap map = mapOf(main, R.id.map);
        idleUntil("listings on the map", () -> !map.getMarkers().isEmpty());
        return main;
    }

    /** Starts the map screen as a listing alert does, with the listing's id. */
    public static MainActivity startMainFromListingAlert(int companyPropertyId) {
        Intent alert = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("company_property_id", companyPropertyId);
        return Robolectric.buildActivity(MainActivity.class, alert).setup().get();
    }

    /** Runs the splash screen started with the intent, agrees to its terms where it asks them and returns the activity it starts next. */
    public static Intent passSplash(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        if (splash.findViewById(R.id.tv_TOUSplashMessage) != null) {
            agreeToTerms(splash);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Taps the splash screen's terms message, then the Agree item of the terms page it opens. */
    public static void agreeToTerms(SplashActivity splash) {
        splash.findViewById(R.id.tv_TOUSplashMessage).performClick();
        idleUntil("the terms page", () -> splash.getSupportFragmentManager().findFragmentByTag("d_webview") != null);
        tapToolbarItemOfDialog((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("d_webview"), R.id.action_check);
    }

    /** The map of the screen, once the screen's map fragment hands it out. */
    public static GoogleMap mapOf(AppCompatActivity activity, int mapId) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(mapId)).getMapAsync(m -> map[0] = m);
        idleUntil("the map", () -> map[0] != null);
        return map[0];
    }

    /** The row of the map screen's sort dialog with the label, or null while the dialog is not shown. */
    public static View sortDialogRow(MainActivity main, String label) {
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("df_picksort");
        if (dialog == null || dialog.getView() == null) return null;
        RecyclerView rows = dialog.getView().findViewById(R.id.lv_master);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (label.equals(((TextView) rows.getChildAt(i)).getText().toString())) return rows.getChildAt(i);
        return null;
    }

    /** The listing at the position in the current search's listings. */
    public static ClientListing currentListingAt(int position) {
        Iterator<ClientListing> it = SearchHandler.getInstance().getListingsMap().values().iterator();
        for (int i = 0; i < position; i++) it.next();
        return it.next();
    }

    /** The listing's price in whole dollars. */
    public static long priceOf(ClientListing listing) {
        return Long.parseLong(listing.listPrice.replaceAll("[^0-9]", ""));
    }

    /** The row of the search screen's list whose title is the text, or null. */
    public static View autocompleteRowWithTitle(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tvRecentSearchTitle);
            if (t != null && title.equals(t.getText().toString())) return rows.getChildAt(i);
        }
        return null;
    }

    // ------------------------------------------------------------------ the live view

    /** Gives the device a GPS fix at the place. */
    public static void standAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Starts the map screen and taps the bottom bar's Live tab. */
    public static MainActivity openLiveTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavBar)).setSelectedItemId(R.id.action_live);
        return main;
    }

    // ------------------------------------------------------------------ a listing's callout

    /** What a tap on the listing's map marker does; returns the callout once it is added. */
    public static BottomFragmentCallout tapListingMarker(MainActivity main, ClientListing listing) {
        main.clusterItemClick(new MapMarkerItem(listing));
        idleUntil("the callout", () -> main.getSupportFragmentManager().findFragmentByTag("df_callout") != null);
        return (BottomFragmentCallout) main.getSupportFragmentManager().findFragmentByTag("df_callout");
    }

    /** Taps a listing's marker on the map (a cluster's tap zooms in first), until its callout card shows. */
    public static Marker tapAListingMarker(MainActivity main) {
        GoogleMap map = main.getGoogleMap();
        idleUntil("a marker", () -> !map.getMarkers().isEmpty());
        Marker[] tapped = new Marker[1];
        idleUntil("a listing's callout", () -> {
            // a zoom may start a search of the new view after a short delay; markers take no taps until it ends
            if (listingCallout(main) == null && main.mapHelper.SEARCH_STATE.get() == 0 && !map.getMarkers().isEmpty()) {
                tapped[0] = map.getMarkers().get(map.getMarkers().size() - 1);
                map.performMarkerClick(tapped[0]);
                idleFor(Duration.ofMillis(500));
            }
            return listingCallout(main) != null;
        });
        idleUntil("the callout card", () -> listingCallout(main) != null && listingCallout(main).propertyFragment.isAdded()
                && listingCallout(main).propertyFragment.getCardView().isShown());
        return tapped[0];
    }

    /** The map screen's listing callout, or null. */
    public static BottomFragmentCallout listingCallout(MainActivity main) {
        return (BottomFragmentCallout) main.getSupportFragmentManager().findFragmentByTag("df_callout");
    }

    /** The first added fragment of the type, searched through the added fragments' children too, or null. */
    public static <T extends Fragment> T findAddedFragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T child = findAddedFragment(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Taps the item of the toolbar in the dialog (a form's check or save). */
    public static void tapToolbarItemOfDialog(DialogFragment dialog, int itemId) {
        Toolbar toolbar = dialog.getDialog().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    /** The system's answer to the screen's last permission request, as its dialog gives it (allowed permissions are granted). */
    public static void answerPermissionRequest(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, asked.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer), ClassParameter.from(String.class, "answer"));
    }

    /** The activity the screen started with the class, passing over others (the map's location permission request), or null. */
    public static Intent nextStartedActivityOf(Activity from, Class<?> wanted) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity())
            if (i.getComponent() != null && i.getComponent().getClassName().equals(wanted.getName())) return i;
        return null;
    }

    // ------------------------------------------------------------------ the drawer

    /** The drawer slides as its window draws frames, which Robolectric does not do by itself: draws a second's worth. */
    public static void drawWindowFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        idleOneSecond();
    }

    /** Opens the drawer, taps its item and lets the drawer slide shut, drawing the frames of both slides. */
    public static void tapDrawerItemDrawingFrames(MainActivity main, int itemId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        drawWindowFrames(main);
        nav.getMenu().performIdentifierAction(itemId, 0);
        drawWindowFrames(main);
    }

    /** Opens the drawer at once, taps its item and ends the closing slide the tap starts (which Robolectric does not draw) at once. */
    public static void tapDrawerItemWithoutSliding(MainActivity main, int itemId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idleUntil("the drawer open", () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        drawer.closeDrawer(GravityCompat.START, false);
    }

    // ------------------------------------------------------------------ accounts

    /** The app's account calls, as Gen builds them. */
    public static AccountWebInterface accountApi() {
        return Gen.getRetrofit().create(AccountWebInterface.class);
    }

    /** The app's general calls (search, details, notes), as Gen builds them. */
    public static GeneralWebInterface generalApi() {
        return Gen.getRetrofit().create(GeneralWebInterface.class);
    }

    /** Registers a new account on the server and returns what the server answers. */
    public static ActiveAccount registerAccount(String email, String password, String firstName, String lastName) throws IOException {
        Map<String, String> form = new HashMap<>();
        form.put("email_confirm", email);
        form.put("password", password);
        form.put("password2", password);
        form.put("first_name", firstName);
        form.put("last_name", lastName);
        return accountApi().register(EntHelper.CLIENT.restKey, form).execute().body();
    }

    /** Makes the account the app's signed-in one, as the sign-in dialog does on success; returns it. */
    public static ActiveAccount signIn(ActiveAccount account) {
        ActiveAccountManager.getInstance().setActiveAccount(RuntimeEnvironment.getApplication(), account);
        return account;
    }

    /** Registers a new account, logs in to it on the server and signs the app in with what the login answers. */
    public static ActiveAccount registerLogInAndSignIn() throws IOException {
        String email = "t3-" + UUID.randomUUID() + "@example.com";
        registerAccount(email, "secret1", "Tess", "Three");
        Map<String, String> login = new HashMap<>();
        login.put("email", email);
        login.put("password", "secret1");
        return signIn(accountApi().login(EntHelper.CLIENT.restKey, login).execute().body());
    }

    /** Signs the app out: the account manager is a singleton that outlives a test. */
    public static void signOut() {
        ActiveAccountManager.getInstance().clearAccount(RuntimeEnvironment.getApplication());
    }

    /** A rule: each test starts signed out. */
    public static ExternalResource signedOutBeforeEachTest() {
        return new ExternalResource() {
            @Override
            protected void before() {
                signOut();
            }
        };
    }

    /** A rule: each test ends signed out. */
    public static ExternalResource signedOutAfterEachTest() {
        return new ExternalResource() {
            @Override
            protected void after() {
                signOut();
            }
        };
    }

    /** A device starts the Facebook SDK (which the sign-in dialog uses) from the provider the manifest names; Robolectric installs no providers by itself. */
    public static void installFacebookInitProvider() {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "renredex.com.booj.FacebookInitProvider");
    }

    /** Saves a search of the filters (a query string) under the name on the server, asserting the server took it. */
    public static void saveSearchOnServer(ActiveAccount account, String name, String filters) throws IOException {
        String url = EntHelper.CLIENT.baseUrl + "/rest.php/mobile/account/savedSearch?" + filters;
        assertTrue(accountApi().saveSearchWithUrl(url, EntHelper.CLIENT.restKey, account.id, name).execute().body().success);
    }

    // ------------------------------------------------------------------ the backend's pages

    /**
     * Opens the page that the web view shows in the tests' browser (HtmlUnit, which runs its
     * script; Robolectric's WebView runs none), with an "android" object that keeps what the page
     * sends the app.
     */
    public static HtmlPage browserPageOf(WebView webView) throws IOException {
        WebClient browser = new WebClient();
        browser.setWebConnection(new JdkConnection());
        HtmlPage page = browser.getPage(shadowOf(webView).getLastLoadedUrl());
        page.executeJavaScript("var android={sent:[],onData:function(value){android.sent.push(value);}};");
        return page;
    }

    /**
     * What a device's WebView does with the script that the app last handed the web view: runs it
     * in the page, then passes each value that the page sent to android.onData on to the app's own
     * "android" interface.
     */
    public static void runAppScriptInPage(WebView webView, HtmlPage page) throws Exception {
        page.executeJavaScript(shadowOf(webView).getLastEvaluatedJavascript());
        Object appInterface = shadowOf(webView).getJavascriptInterface("android");
        int count = ((Number) page.executeJavaScript("android.sent.length").getJavaScriptResult()).intValue();
        for (int i = 0; i < count; i++) {
            String value = page.executeJavaScript("android.sent[" + i + "]").getJavaScriptResult().toString();
            appInterface.getClass().getMethod("onData", String.class).invoke(appInterface, value);
        }
    }

    /**
     * The filter form that the screen started for a result: fills its page in the tests' browser,
     * taps the toolbar's Apply, and hands the form screen's result back to the screen.
     */
    public static void applyFilterForm(Activity opener, ShadowActivity.IntentForResult form, Consumer<HtmlPage> fill) throws Exception {
        WebViewActivity formScreen = Robolectric.buildActivity(WebViewActivity.class, form.intent).setup().get();
        WebView webView = formScreen.findViewById(R.id.webView);
        HtmlPage page = browserPageOf(webView);
        fill.accept(page);
        shadowOf(formScreen).clickMenuItem(R.id.action_apply);
        runAppScriptInPage(webView, page);
        assertTrue(formScreen.isFinishing());
        shadowOf(opener).receiveResult(form.intent, shadowOf(formScreen).getResultCode(), shadowOf(formScreen).getResultIntent());
    }

    /** The browser's requests go through the JDK: HtmlUnit's own HTTP client clashes with the old Apache HTTP classes of Android's framework jar. */
    private static final class JdkConnection implements WebConnection {
        @Override
        public WebResponse getResponse(WebRequest request) throws IOException {
            long start = System.currentTimeMillis();
            HttpURLConnection http = (HttpURLConnection) request.getUrl().openConnection();
            http.setRequestMethod(request.getHttpMethod().name());
            request.getAdditionalHeaders().forEach(http::setRequestProperty);
            if (request.getRequestBody() != null) {
                http.setDoOutput(true);
                http.getOutputStream().write(request.getRequestBody().getBytes(StandardCharsets.UTF_8));
            }
            int status = http.getResponseCode();
            InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
            byte[] body = in == null ? new byte[0] : in.readAllBytes();
            List<NameValuePair> headers = new ArrayList<>();
            http.getHeaderFields().forEach((name, values) -> {
                if (name != null) values.forEach(v -> headers.add(new NameValuePair(name, v)));
            });
            return new WebResponse(new WebResponseData(body, status, http.getResponseMessage(), headers), request, System.currentTimeMillis() - start);
        }

        @Override
        public void close() {
        }
    }

    // ------------------------------------------------------------------ what a view shows

    /** The texts of the shown text views in the view's tree, in tree order. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The first shown text view in the view's tree whose text is the text, or null. */
    public static View shownViewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownViewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
