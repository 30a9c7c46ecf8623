/*
 * Robolectric tests for the account's saved places. They cover adding one through the edit sheet
 * of MyPlacesActivity with a simulated place-picker answer, refusing a reused name and a missing
 * address, drive times from a listing in DetDriveTimeFragment, and the places on the tablet map.
 * Tests that need an account register a fresh one and sign in, and the instance rule signs out
 * after each test. Results are checked both in the views and by reading the places back through
 * AppHost's account API. Fragments that MyPlacesActivity does not own are hosted in a bare
 * AppCompatActivity built by hostFragment.
 */
package renredex.com.booj.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import cfg.EntHelper;
import places.MyPlace;
import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccount;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.fragment.MapFragment;
import renredex.com.booj.fragment.MyPlacesFragment;
import renredex.com.booj.fragment.propertyDetails.DetDriveTimeFragment;
import renredex.com.booj.listings.ClientListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPlacesTest {
    /**
     * The listing whose property details feed the drive-time fragment in two of the tests.
     */
    private static final int LISTING_ID = 41001;

    /**
     * The server runs once for the class, and the instance rule signs out after every test so no
     * account carries over.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Rule
    public final ExternalResource signedOut = AppHost.signedOutAfterEachTest();

    @Test
    public void aPlaceAddedIsStoredListedTimedFromAListingAndRemoved() throws Exception {
        ActiveAccount account = signInNewAccount();
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        MyPlacesFragment list = (MyPlacesFragment) activity.getSupportFragmentManager().findFragmentByTag("f_myplaces");
        AppHost.idleFor(Duration.ofSeconds(4));

        // add: the empty list's button opens the edit sheet, the place picker answers, the name is typed
        activity.findViewById(R.id.btn_ActionButton).performClick();
        AppHost.idleFor(Duration.ZERO);
        // The zero-length idle above runs the pending transaction, so the sheet can be found by
        // its tag.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d_editplace");
        // The picker answer carries a trailing ", USA" that the stored address checked below does
        // not have.
        pickPlace(activity, sheet, "Larch St office", "100 Larch St, Aldenbrook, CO, USA", 39.7432, -104.9871);
        ((EditText) sheet.getDialog().findViewById(R.id.etPlaceName)).setText("Office");
        AppHost.idleFor(Duration.ZERO);
        AppHost.tapToolbarItemOfDialog(sheet, R.id.action_save);
        // The adapter counts a header row, so one saved place gives an item count of 2.
        AppHost.idleUntil("the new place listed", () -> list.adapter.getItemCount() == 2);
        AppHost.idleFor(Duration.ofSeconds(1));

        // Reading the server directly checks the save, not just the adapter's copy.
        List<MyPlace> stored = placesOnServer(account.id);
        assertEquals(1, stored.size());
        assertEquals("Office", stored.get(0).description);
        assertEquals("100 Larch St, Aldenbrook, CO", stored.get(0).address);
        // Row 0 is the header, so the new place is child 1.
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        assertEquals("Office", ((TextView) rows.getChildAt(1).findViewById(R.id.descriptionText)).getText().toString());

        // drive times from a listing to the place
        ClientListing listing = AppHost.generalApi()
                .getPropertyDetails(LISTING_ID, activity.getString(R.string.client_rest_key), account.id).execute().body();
        // The drive-time fragment is hosted outside MyPlacesActivity, in the bare activity built
        // by hostFragment.
        AppCompatActivity host = hostFragment(DetDriveTimeFragment.newInstance(listing));
        RecyclerView driveTimes = host.findViewById(R.id.drive_time_rv);
        AppHost.idleUntil("a drive time", () -> {
            View row = driveTimes.getChildAt(0);
            // The pattern accepts times such as "12m", "1h 5m" or "1h5m". Until the row and its
            // text are there, the wait keeps going.
            return row != null && ((TextView) row.findViewById(R.id.dtTime)).getText().toString().matches("\\d+h? ?\\d*m");
        });
        assertEquals("Office", ((TextView) driveTimes.getChildAt(0).findViewById(R.id.dtPlace)).getText().toString());
        // the time of day the place was given, as set (the device's zone is not the client's)
        assertEquals("09:00 AM", ((TextView) driveTimes.getChildAt(0).findViewById(R.id.dtDeparture)).getText().toString().split(",")[0]);

        // remove: edit mode, tick the row, the delete button, confirm
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        AppHost.idleFor(Duration.ZERO);
        // Child 1 is ticked, the same row that holds the place.
        rows.getChildAt(1).findViewById(R.id.iv_Check).performClick();
        activity.findViewById(R.id.fab).performClick();
        AppHost.idleFor(Duration.ZERO);
        // This prompt sits in the list fragment's child manager, not in the activity's.
        DialogFragment prompt = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("df_prompt");
        prompt.getDialog().findViewById(R.id.btnOk).performClick();
        AppHost.idleUntil("the place removed", () -> list.adapter.getItemCount() == 1);
        assertTrue(placesOnServer(account.id).isEmpty());
        // The account manager's place count has to drop to 0 as well as the server's list.
        assertEquals(0, ActiveAccountManager.getInstance().getPlacesCount());
    }

    @Test
    public void aNameAlreadyUsedIsRefused() throws Exception {
        signInNewAccount();
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        MyPlacesFragment list = (MyPlacesFragment) activity.getSupportFragmentManager().findFragmentByTag("f_myplaces");
        AppHost.idleFor(Duration.ofSeconds(4));
        activity.findViewById(R.id.btn_ActionButton).performClick();
        AppHost.idleFor(Duration.ZERO);
        DialogFragment first = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d_editplace");
        pickPlace(activity, first, "Home", "4820 Terrace Rd, Aldenbrook, CO", 39.7156, -105.0288);
        ((EditText) first.getDialog().findViewById(R.id.etPlaceName)).setText("Home");
        AppHost.idleFor(Duration.ZERO);
        AppHost.tapToolbarItemOfDialog(first, R.id.action_save);
        AppHost.idleUntil("the first place listed", () -> list.adapter.getItemCount() == 2);

        // A second of looper time passes between the first save and the next tap.
        AppHost.idleFor(Duration.ofSeconds(1));
        // the list's header row adds another place
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Child 0 is the header row, and tapping it opens a new edit sheet.
        rows.getChildAt(0).performClick();
        AppHost.idleFor(Duration.ZERO);
        DialogFragment second = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d_editplace");
        pickPlace(activity, second, "Home", "100 Larch St, Aldenbrook, CO", 39.7432, -104.9871);
        ((EditText) second.getDialog().findViewById(R.id.etPlaceName)).setText("HOME");
        AppHost.idleFor(Duration.ZERO);
        AppHost.tapToolbarItemOfDialog(second, R.id.action_save);
        AppHost.idleFor(Duration.ofSeconds(1));

        TextInputLayout name = second.getDialog().findViewById(R.id.tilPlaceName);
        // getError returns a CharSequence. String.valueOf turns a missing error into "null", so
        // the assertion fails with readable text instead of a NullPointerException.
        assertEquals("Name already in use", String.valueOf(name.getError()));
        // The sheet must stay added, and the list must still hold the header plus one place.
        assertTrue(second.isAdded());
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void withoutAnAddressTheSheetStaysOpen() throws Exception {
        signInNewAccount();
        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        AppHost.idleFor(Duration.ofSeconds(4));
        activity.findViewById(R.id.btn_ActionButton).performClick();
        AppHost.idleFor(Duration.ZERO);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("d_editplace");
        ((EditText) sheet.getDialog().findViewById(R.id.etPlaceName)).setText("Gym");
        AppHost.idleFor(Duration.ZERO);
        AppHost.tapToolbarItemOfDialog(sheet, R.id.action_save);
        AppHost.idleFor(Duration.ZERO);

        TextInputLayout address = sheet.getDialog().findViewById(R.id.til_PlaceAddress);
        assertEquals("Address is required", String.valueOf(address.getError()));
        assertTrue(sheet.isAdded());
    }

    @Test
    public void signedOutTheDriveTimesAskForPlaces() throws Exception {
        // The details are fetched with account id -1, and no account is signed in for this test.
        ClientListing listing = AppHost.generalApi()
                .getPropertyDetails(LISTING_ID, RuntimeEnvironment.getApplication().getString(R.string.client_rest_key), -1).execute().body();
        AppCompatActivity host = hostFragment(DetDriveTimeFragment.newInstance(listing));
        AppHost.idleFor(Duration.ofSeconds(1));
        // Signed out, the message about saved places is shown and the drive-time list is hidden.
        assertEquals(View.VISIBLE, host.findViewById(R.id.noPlacesSavedTv).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.drive_time_rv).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheAccountsPlacesShowOnTheMap() throws Exception {
        ActiveAccount account = signInNewAccount();
        MyPlace place = new MyPlace();
        place.description = "Office";
        place.address = "100 Larch St, Aldenbrook, CO";
        place.latitude = 39.7432;
        place.longitude = -104.9871;
        place.duration = 15;
        // The place is created on the server through the API before the activity starts, and a
        // null body would fail the test here.
        assertNotNull(AppHost.accountApi().createEditPlace(EntHelper.CLIENT.restKey, account.id, place.getValuesAsMap()).execute().body());

        MyPlacesActivity activity = Robolectric.buildActivity(MyPlacesActivity.class).setup().get();
        // A one-element array holds the map, because the lambda cannot assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        // The wait ends once the map exists and shows exactly one marker, the created place.
        AppHost.idleUntil("the place on the map", () -> map[0] != null && map[0].getMarkers().size() == 1);
        assertEquals(39.7432, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
    }

    private static ActiveAccount signInNewAccount() throws IOException {
        // System.nanoTime makes each email unique, so repeated runs against the same server do not
        // collide.
        ActiveAccount account = AppHost.registerAccount("t5-places-" + System.nanoTime() + "@example.com", "secret-1", "Pat", "Lane");
        assertNotNull(account);
        assertTrue(account.id > 0);
        return AppHost.signIn(account);
    }

    /** Taps the address field and answers the place picker it starts. */
    private static void pickPlace(Activity activity, DialogFragment sheet, String name, String address, double lat, double lng) {
        // Tapping the address field must start the place picker for a result.
        // getNextStartedActivityForResult consumes that recorded start.
        sheet.getDialog().findViewById(R.id.et_PlaceAddress).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.intent.getAction());
        Intent result = new Intent()
                .putExtra(PlacePicker.EXTRA_NAME, name)
                .putExtra(PlacePicker.EXTRA_ADDRESS, address)
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat)
                .putExtra(PlacePicker.EXTRA_LONGITUDE, lng);
        // The result is delivered with the picker's own intent, so it reaches the request the
        // sheet made.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);
        AppHost.idleFor(Duration.ZERO);
    }

    private static List<MyPlace> placesOnServer(int accountId) throws IOException {
        // Reads the account's places from the server with the client REST key, outside any
        // activity.
        return AppHost.accountApi()
                .getMyPlaces(RuntimeEnvironment.getApplication().getString(R.string.client_rest_key), accountId).execute().body();
    }

    private static AppCompatActivity hostFragment(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so it is already in place when the activity creates its
        // views.
        controller.get().setTheme(R.style.ImplementedTheme);
        AppCompatActivity host = controller.setup().get();
        // commitNow adds the fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
