/*
 * Exercises the account flows end to end against the class-wide stub server. A real MainActivity
 * is built, and the drawer's account item opens either the sign-in dialog or, once signed in, the
 * account web page. Forms are filled by setting EditText text and clicking buttons. Server answers
 * arrive asynchronously, so each step polls with AppHost.idleUntil and then idles one more second.
 * Results are checked in three places: ActiveAccountManager's state, the drawer item's title, and
 * the account as the stub server now holds it.
 */
package renredex.com.booj.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cfg.EntHelper;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.fragment.RegisterFragment;
import renredex.com.booj.fragment.SignInFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, sign in and sign out through the drawer's account item and the sign-in dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * Runs before every test, so each one begins signed out whatever an earlier test left in
     * ActiveAccountManager's shared instance.
     */
    @Before
    public void signedOut() {
        AppHost.installFacebookInitProvider();
        AppHost.signOut();
    }

    @Test
    public void registeringSignsInStoresTheAccountAndNamesTheUserInTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInDialog dialog = openAccountItem(main);

        // The register and sign-in pages are both child fragments of the dialog, and page() picks
        // the one of the wanted class.
        RegisterFragment register = page(dialog, RegisterFragment.class);
        type(register, R.id.et_Email, "ada.reg@example.test");
        type(register, R.id.et_Password, "s3cret");
        // Registration is a two-step form: Continue is clicked after email and password, and only
        // then are the name fields filled and the final button clicked.
        register.getView().findViewById(R.id.registerContinue).performClick();
        type(register, R.id.et_FirstName, "Ada");
        type(register, R.id.et_LastName, "Quill");
        register.getView().findViewById(R.id.registerBtn).performClick();

        AppHost.idleUntil("registered and signed in", () -> ActiveAccountManager.getInstance().isLoggedIn());
        // After the logged-in flag flips, the dialog's dismissal and the drawer title's update may
        // still be queued, so one more second of idling runs them before the assertions.
        AppHost.idleOneSecond();
        // No fragment tagged d_login means the sign-in dialog was dismissed.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("d_login"));
        assertEquals("Ada Quill", drawerAccountTitle(main));

        // what was stored is what the app reads back on its next start
        ActiveAccount signedIn = ActiveAccountManager.getInstance().getAccount();
        // init() reloads the account from storage. assertNotSame shows a fresh object was read
        // rather than the old one kept, and the id and email show the stored copy matches.
        ActiveAccountManager.getInstance().init();
        assertNotSame(signedIn, ActiveAccountManager.getInstance().getAccount());
        assertEquals(signedIn.id, ActiveAccountManager.getInstance().getAccountIntId());
        assertEquals("ada.reg@example.test", ActiveAccountManager.getInstance().getAccount().email);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registering and then signing out leaves a known account on the stub server to sign in
        // to.
        register(main, "bo.wrong@example.test", "right-one");
        signOut(main);

        SignInDialog dialog = openAccountItem(main);
        SignInFragment signIn = page(dialog, SignInFragment.class);
        type(signIn, R.id.et_Email, "bo.wrong@example.test");
        type(signIn, R.id.et_Password, "wrong-one");
        signIn.getView().findViewById(R.id.btnSignin).performClick();

        // The refusal arrives as a toast built from the server's answer, so the test waits for
        // that exact text.
        AppHost.idleUntil("the refusal", () -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ActiveAccountManager.getInstance().isLoggedIn());
        // The dialog stays open with the same fragment, which is why the password can be retyped
        // in place below.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("d_login"));
        assertEquals(main.getString(R.string.nav_LoginRegister), drawerAccountTitle(main));

        // the right password then signs in
        type(signIn, R.id.et_Password, "right-one");
        signIn.getView().findViewById(R.id.btnSignin).performClick();
        AppHost.idleUntil("signed in", () -> ActiveAccountManager.getInstance().isLoggedIn());
        AppHost.idleOneSecond();
        // The title Bo Tester comes from the fixed names the register helper uses.
        assertEquals("Bo Tester", drawerAccountTitle(main));
    }

    @Test
    public void signingInToAnAgentsBrandedAppMakesThatAgentTheAccountsOwn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(main, "cy.branded@example.test", "s3cret");
        int accountId = ActiveAccountManager.getInstance().getAccountIntId();
        signOut(main);
        Broker agent = new Broker();
        agent.id = 317555;
        agent.rebrand = "priyahallorann";
        // The branded broker is saved before sign-in, so the sign-in below runs with it in place.
        ActiveAccountManager.getInstance().saveBrandedBroker(RuntimeEnvironment.getApplication(), agent);
        try {
            SignInFragment signIn = page(openAccountItem(main), SignInFragment.class);
            type(signIn, R.id.et_Email, "cy.branded@example.test");
            type(signIn, R.id.et_Password, "s3cret");
            signIn.getView().findViewById(R.id.btnSignin).performClick();
            AppHost.idleUntil("signed in", () -> ActiveAccountManager.getInstance().isLoggedIn());
            AppHost.idleOneSecond();
            // Reads the account straight from the stub server through the account API and the
            // client's REST key, so the check is on what the server stored, not on the app's copy.
            ActiveAccount onServer = AppHost.accountApi().refreshAccount(accountId, EntHelper.CLIENT.restKey).execute().body();
            assertEquals(317555, onServer.preferred_broker.id);
        } finally {
            // The finally block clears the branded broker even when an assertion fails, so it
            // cannot carry over into later tests.
            ActiveAccountManager.getInstance().saveBrandedBroker(RuntimeEnvironment.getApplication(), null);
        }
    }

    @Test
    public void anInvalidEmailIsShownAndNothingIsSent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInDialog dialog = openAccountItem(main);
        SignInFragment signIn = page(dialog, SignInFragment.class);
        type(signIn, R.id.et_Email, "not-an-email");
        type(signIn, R.id.et_Password, "whatever");
        signIn.getView().findViewById(R.id.btnSignin).performClick();
        AppHost.idleOneSecond();

        TextInputLayout til = signIn.getView().findViewById(R.id.til_Email);
        // The error sits on the TextInputLayout. String.valueOf turns a null error into the text
        // null, so a missing error fails the equality instead of throwing.
        assertEquals(main.getString(R.string.err_EnterEmail), String.valueOf(til.getError()));
        assertFalse(ActiveAccountManager.getInstance().isLoggedIn());
        // No toast at all means no server answer came back, which the test takes as nothing having
        // been sent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoogleSignInWithNoAccountBehindItLeavesTheAppSignedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInFragment signIn = page(openAccountItem(main), SignInFragment.class);
        signIn.getView().findViewById(R.id.google_sign_in).performClick();
        AppHost.idleOneSecond();

        // the Google screen answers with a token the server knows no account for
        ShadowActivity.IntentForResult googleScreen = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, googleScreen.intent.getAction());
        Intent answer = new Intent().putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "token-of-nobody");
        // receiveResult delivers the made-up token to the activity's onActivityResult, standing in
        // for the Google screen's reply.
        shadowOf(main).receiveResult(googleScreen.intent, Activity.RESULT_OK, answer);

        AppHost.idleUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The asserted text is the exact toast the app shows when the server has no account for
        // the token.
        assertEquals("No email address associated with Facebook account", ShadowToast.getTextOfLatestToast());
        assertFalse(ActiveAccountManager.getInstance().isLoggedIn());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("d_login"));
    }

    @Test
    public void theFacebookButtonOpensFacebooksLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignInFragment signIn = page(openAccountItem(main), SignInFragment.class);
        signIn.getView().findViewById(R.id.facebook_sign_in).performClick();
        AppHost.idleOneSecond();

        ShadowActivity.IntentForResult facebookScreen = shadowOf(main).getNextStartedActivityForResult();
        // Only the launch is checked: no result is fed back, so the app stays signed out.
        assertEquals(FacebookActivity.class.getName(), facebookScreen.intent.getComponent().getClassName());
        assertFalse(ActiveAccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void signingOutClearsTheAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(main, "cy.out@example.test", "pw");
        assertEquals("Bo Tester", drawerAccountTitle(main));

        signOut(main);

        assertFalse(ActiveAccountManager.getInstance().isLoggedIn());
        // The default 0 passed to getInt differs from the expected -1, so this proves sign-out
        // wrote -1 under active_account rather than just removing the key.
        assertEquals(-1, main.getSharedPreferences("boojData", 0).getInt("active_account", 0));
        assertEquals(main.getString(R.string.nav_LoginRegister), drawerAccountTitle(main));
    }

    @Test
    public void theAccountPageSavesTheEditedNameOnTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        register(main, "di.edit@example.test", "pw");

        tapDrawerItem(main, R.id.nav_login);
        // Signed in, the same drawer item opens a web page in a dialog tagged d_webview instead of
        // the sign-in dialog.
        DialogFragment accountPage = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("d_webview");
        WebView webView = accountPage.getDialog().findViewById(R.id.webView);
        // The WebView's content is read as an HtmlUnit page, so its form fields can be read and
        // set as in a browser.
        HtmlPage page = AppHost.browserPageOf(webView);
        assertEquals("di.edit@example.test", ((HtmlInput) page.getElementByName("email")).getValue());
        ((HtmlInput) page.getElementByName("last_name")).setValue("Editor");
        ((HtmlInput) page.getElementByName("phone")).setValue("(555) 010-7777");
        AppHost.tapToolbarItemOfDialog(accountPage, R.id.action_check);
        // Order matters here: the toolbar check is tapped first, then the page's script is run
        // against the edited page, and only then does the test idle for the answer.
        AppHost.runAppScriptInPage(webView, page);
        AppHost.idleOneSecond();

        ActiveAccount onServer = AppHost.accountApi().refreshAccount(ActiveAccountManager.getInstance().getAccountIntId(), EntHelper.CLIENT.restKey).execute().body();
        // The first name was not edited, so it must still be Bo; only the last name and phone were
        // changed.
        assertEquals("Bo", onServer.first_name);
        assertEquals("Editor", onServer.last_name);
        assertEquals("(555) 010-7777", onServer.phone);
        // the page answered the app, which closes it
        assertFalse(accountPage.isAdded());
    }

    // ------------------------------------------------------------------ what the user does

    /** Taps the drawer's account item; signed out, that opens the sign-in dialog. */
    private static SignInDialog openAccountItem(MainActivity main) {
        tapDrawerItem(main, R.id.nav_login);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("d_login");
        // The message makes a missing dialog fail plainly, rather than with a ClassCastException
        // or a NullPointerException later.
        assertNotNull("sign-in dialog shown", f);
        return (SignInDialog) f;
    }

    /**
     * Opens the drawer and draws frames so its state settles, fires the menu item, then draws
     * again. The two assertions check that the drawer was open before the tap and was closed by
     * it.
     */
    private static void tapDrawerItem(MainActivity main, int itemId) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        AppHost.drawWindowFrames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // performIdentifierAction with flags 0 runs the item through the menu's own selection
        // path, so it reaches the NavigationView's item listener just as a tap would.
        nav.getMenu().performIdentifierAction(itemId, 0);
        AppHost.drawWindowFrames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Registers with the given credentials and the fixed name Bo Tester, then waits until signed
     * in. The caller must be signed out, because it opens the sign-in dialog.
     */
    private static void register(MainActivity main, String email, String password) {
        RegisterFragment register = page(openAccountItem(main), RegisterFragment.class);
        type(register, R.id.et_Email, email);
        type(register, R.id.et_Password, password);
        register.getView().findViewById(R.id.registerContinue).performClick();
        type(register, R.id.et_FirstName, "Bo");
        type(register, R.id.et_LastName, "Tester");
        register.getView().findViewById(R.id.registerBtn).performClick();
        AppHost.idleUntil("registered", () -> ActiveAccountManager.getInstance().isLoggedIn());
        AppHost.idleOneSecond();
    }

    /** Signed in, the account item opens the account page, whose footer button logs out. */
    private static void signOut(MainActivity main) {
        tapDrawerItem(main, R.id.nav_login);
        DialogFragment accountPage = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("d_webview");
        assertNotNull("account page shown", accountPage);
        View logout = accountPage.getDialog().findViewById(R.id.buttonBottomWeb);
        logout.performClick();
        // One second of idling lets the sign-out finish before the caller checks any state.
        AppHost.idleOneSecond();
    }

    private static String drawerAccountTitle(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // String.valueOf turns the CharSequence title into a String, so assertEquals compares it
        // with the expected text by value.
        return String.valueOf(nav.getMenu().findItem(R.id.nav_login).getTitle());
    }

    /**
     * Returns the first child fragment of the dialog that is an instance of the type. The
     * AssertionError turns a missing page into a test failure that names the page.
     */
    private static <T extends Fragment> T page(SignInDialog dialog, Class<T> type) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /**
     * Sets the text directly: no keys are typed, though any TextWatcher on the field still sees
     * the change.
     */
    private static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }
}
