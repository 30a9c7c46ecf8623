/*
 * Opens MainActivity under Robolectric, taps drawer items through
 * AppHost.tapDrawerItemWithoutSliding and idles the main looper so the tapped action runs. Terms
 * of use and privacy policy must open a "d_webview" dialog titled from resources whose web view
 * loads the backend URL, and the test then requests that URL itself and expects 200. Help must
 * start FSGalleryActivity with four help image URLs, each of which the backend must serve as
 * image/png.
 */
package renredex.com.booj.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.activity.FSGalleryActivity;
import renredex.com.booj.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's terms of use and privacy policy (the backend's pages in a full-screen web view) and help. */
@RunWith(RobolectricTestRunner.class)
public class DrawerWebPagesTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void termsOfUseAndPrivacyPolicyOpenTheBackendsPages() throws Exception {
        // setup() takes the activity through create, start and resume, so the drawer can be tapped
        // right away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        DialogFragment terms = openFromDrawer(main, R.id.nav_TOU);
        assertEquals(main.getString(R.string.title_tou), ((Toolbar) terms.getDialog().findViewById(R.id.toolbar)).getTitle().toString());
        assertPageServed(EntHelper.CLIENT.baseUrl + "/terms-of-use", terms);
        // Dismissed first so the next lookup of the "d_webview" tag finds the privacy dialog
        // rather than this one.
        terms.dismiss();

        DialogFragment privacy = openFromDrawer(main, R.id.nav_PrivacyPolicy);
        assertEquals(main.getString(R.string.title_privacypolicy), ((Toolbar) privacy.getDialog().findViewById(R.id.toolbar)).getTitle().toString());
        assertPageServed(EntHelper.CLIENT.baseUrl + "/privacy-policy", privacy);
    }

    @Test
    public void helpShowsTheBackendsHelpPagesInTheGallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.tapDrawerItemWithoutSliding(main, R.id.nav_help);
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery is only started, not run; its intent is read off the activity's shadow.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(FSGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        String[] pages = gallery.getStringArrayExtra("photos");
        assertEquals(4, pages.length);
        // n counts from 1, so pages[0] must be /photos/help/1.png and pages[3] /photos/help/4.png.
        for (int n = 1; n <= pages.length; n++) {
            assertEquals(EntHelper.CLIENT.baseUrl + "/photos/help/" + n + ".png", pages[n - 1]);
            // A real HTTP request for each page; only its content type is checked.
            HttpURLConnection http = (HttpURLConnection) new URL(pages[n - 1]).openConnection();
            assertEquals("image/png", http.getContentType());
            http.disconnect();
        }
    }

    /** The page the web view loads is the URL given, and the backend serves it. */
    private static void assertPageServed(String url, DialogFragment page) throws Exception {
        // Robolectric's web view loads nothing, so the last loaded URL is compared here and the
        // page is fetched separately below.
        assertEquals(url, shadowOf((WebView) page.getDialog().findViewById(R.id.webView)).getLastLoadedUrl());
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Only the status is checked, not the page body.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    /** A tap on the drawer's item; the action runs once the drawer has closed. */
    private static DialogFragment openFromDrawer(MainActivity main, int item) {
        AppHost.tapDrawerItemWithoutSliding(main, item);
        // Idling runs the action the drawer tap left pending, which adds the dialog under the tag
        // read next.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment page = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("d_webview");
        // The fragment is looked up once, before the wait, so the wait only covers its dialog
        // being created and shown.
        AppHost.idleUntil("the web page", () -> page.getDialog() != null && page.getDialog().isShowing());
        return page;
    }
}
