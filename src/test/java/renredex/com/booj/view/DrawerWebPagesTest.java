package renredex.com.booj.view;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's terms of use and privacy policy: the backend's pages in a full-screen web view. */
@RunWith(RobolectricTestRunner.class)
public class DrawerWebPagesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void termsOfUseAndPrivacyPolicyOpenTheBackendsPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        DialogFragment terms = openFromDrawer(main, R.id.nav_TOU);
        assertEquals(main.getString(R.string.title_tou), ((Toolbar) terms.getDialog().findViewById(R.id.toolbar)).getTitle().toString());
        assertPageServed(EntHelper.CLIENT.baseUrl + "/terms-of-use", terms);
        terms.dismiss();

        DialogFragment privacy = openFromDrawer(main, R.id.nav_PrivacyPolicy);
        assertEquals(main.getString(R.string.title_privacypolicy), ((Toolbar) privacy.getDialog().findViewById(R.id.toolbar)).getTitle().toString());
        assertPageServed(EntHelper.CLIENT.baseUrl + "/privacy-policy", privacy);
    }

    /** The page the web view loads is the URL given, and the backend serves it. */
    private static void assertPageServed(String url, DialogFragment page) throws Exception {
        assertEquals(url, shadowOf((WebView) page.getDialog().findViewById(R.id.webView)).getLastLoadedUrl());
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    /** A tap on the drawer's item; the action runs once the drawer has closed. */
    private static DialogFragment openFromDrawer(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppHost.idleUntil("the drawer open", () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // the tap starts the drawer's closing slide, which Robolectric does not draw: end it at once
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment page = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("d_webview");
        AppHost.idleUntil("the web page", () -> page.getDialog() != null && page.getDialog().isShowing());
        return page;
    }
}
