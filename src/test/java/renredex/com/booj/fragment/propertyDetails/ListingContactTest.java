/*
 * Opens listing 41113 from the map and drives the contact popup of its details. The tests send a
 * request for more information, send a showing request only once a future date is picked, and
 * check that a sold listing offers no showing. openDetails clicks the listing's map item and then
 * its card. chooseFromContactMenu taps the contact button, picks an item in the popup found by
 * popupMenuList and returns the ContactNewFragment. Sent forms are read back from
 * AppHost.server().getContactForms(), counted before each submit. That server lives for the whole
 * class, so each test looks at the entries after its own starting count.
 */
package renredex.com.booj.fragment.propertyDetails;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.fragment.ContactNewFragment;
import renredex.com.booj.map.MapMarkerItem;
import renredex.com.booj.search.SearchHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renredex.com.booj.AppHost.listingCallout;

/** The contact menu of an open listing: more information or a showing, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ListingContactTest {
    /**
     * A class rule, so the resource is set up once before the first test and torn down after the
     * last.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    /**
     * Runs before every test, so each one starts signed out.
     */
    @Before
    public void signedOutWithoutAnAgent() {
        // the form goes to the listing's own agent only when the user has chosen none
        ActiveAccountManager.getInstance().clearAccount(RuntimeEnvironment.getApplication());
        // The observable for the preferred broker is cleared as well as the account, so no chosen
        // agent is left over for the lead_realtor check.
        ActiveAccountManager.getInstance().setPreferredBrokerObservable(null);
    }

    @Test
    public void requestForMoreInfoReachesTheServerWithTheListingAndItsAgent() {
        ContactNewFragment form = chooseFromContactMenu(openDetails(41113), R.id.action_requestmoreinfo);
        // The showing date field stays hidden for an information request.
        assertFalse(form.getDialog().findViewById(R.id.til_ShowingDate).isShown());
        fill(form, "Robin", "Ash", "robin.t7@example.com", "Is the HOA fee included?");
        // The count taken before sending is the index where the new form will land.
        int before = AppHost.server().getContactForms().size();
        AppHost.tapToolbarItemOfDialog(form, R.id.action_check);
        AppHost.idleUntil("the form on the server", () -> AppHost.server().getContactForms().size() > before);

        Map<String, String> sent = AppHost.server().getContactForms().get(before);
        assertEquals("request_info", sent.get("form_type"));
        assertEquals("41113", sent.get("property_id"));
        // With no chosen agent, lead_realtor is the listing's own agent id.
        assertEquals("318402", sent.get("lead_realtor"));
        // The email is sent a second time as email_confirm.
        assertEquals("robin.t7@example.com", sent.get("email_confirm"));
        assertEquals("Is the HOA fee included?", sent.get("message"));
    }

    @Test
    public void showingRequestNeedsADateAndOffersNoPastDay() {
        ContactNewFragment form = chooseFromContactMenu(openDetails(41113), R.id.action_requestshowing);
        fill(form, "Robin", "Ash", "robin.t7@example.com", "Saturday morning if possible.");
        int before = AppHost.server().getContactForms().size();
        // The first submit has no date, so it must be rejected before anything is sent.
        AppHost.tapToolbarItemOfDialog(form, R.id.action_check);
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout date = form.getDialog().findViewById(R.id.til_ShowingDate);
        // String.valueOf, because getError returns a CharSequence.
        assertEquals("Please select a future showing date", String.valueOf(date.getError()));
        // The rejected submit sent nothing to the server.
        assertEquals(before, AppHost.server().getContactForms().size());

        // Tapping the field opens a DatePickerDialog, which getLatestDialog returns as the newest
        // shown dialog.
        form.getDialog().findViewById(R.id.et_ShowingDT).performClick();
        DatePickerDialog days = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // days before today cannot be picked; the picker starts on tomorrow
        Calendar today = Calendar.getInstance();
        // The minimum date must lie no earlier than a minute before now, so no past day can be
        // picked. The 60,000 ms margin covers the time between opening the picker and this check.
        assertTrue(days.getDatePicker().getMinDate() > today.getTimeInMillis() - 60_000);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Only the day of the month is compared.
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), days.getDatePicker().getDayOfMonth());
        // Confirming the date opens a TimePickerDialog next.
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 10:00 before the time is confirmed.
        time.updateTime(10, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second submit, now with a date, must reach the server.
        AppHost.tapToolbarItemOfDialog(form, R.id.action_check);
        AppHost.idleUntil("the showing request on the server", () -> AppHost.server().getContactForms().size() > before);
        Map<String, String> sent = AppHost.server().getContactForms().get(before);
        assertEquals("schedule_showings", sent.get("form_type"));
        assertEquals("41113", sent.get("property_id"));
        // The expected moment is tomorrow at 10:00, keeping the current seconds. The server value
        // is in seconds and the calendar in milliseconds, so both sides are cut to whole minutes:
        // 1,000,000,020 s / 60 gives 16,666,667.
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        // the picked day at 10:00 (the seconds of the moment the picker opened carry over)
        assertEquals(tomorrow.getTimeInMillis() / 60_000, Long.parseLong(sent.get("requested_time")) / 60);
    }

    @Test
    public void soldListingOffersNoShowing() {
        // a sold listing is reached from the sold tab of an active one's details
        BottomFragmentCallout callout = openDetails(41113);
        // The similar and sold block sits in the child fragment manager of the callout's property
        // fragment.
        DetSimilarSoldListingsFragment similarSold = (DetSimilarSoldListingsFragment) AppHost.findAddedFragment(
                callout.propertyFragment.getChildFragmentManager(), DetSimilarSoldListingsFragment.class);
        ViewPager pager = similarSold.getView().findViewById(R.id.listingpager);
        // Waits until the pager has at least one card.
        AppHost.idleUntil("the similar listings", () -> pager.getChildCount() > 0);
        ((TabLayout) similarSold.getView().findViewById(R.id.similar_sold_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the first card under the sold tab.
        pager.getChildAt(0).findViewById(R.id.cardview).performClick();
        // Waits until the callout shows a listing marked isSold.
        AppHost.idleUntil("the sold listing shown", () -> callout.propertyFragment.isAdded() && callout.getClientListing().isSold);

        // frame_Nub is the contact button that opens the popup menu.
        callout.propertyFragment.getView().findViewById(R.id.frame_Nub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a sold listing, information can still be requested but a showing cannot.
        assertTrue(menuItem(R.id.action_requestmoreinfo).isEnabled());
        assertFalse(menuItem(R.id.action_requestshowing).isEnabled());
    }

    /** Taps the listing's marker, then its card, as the user opens a listing from the map. */
    private static BottomFragmentCallout openDetails(int companyPropertyId) {
        // Robolectric's setup takes the activity through its full start lifecycle, up to resumed
        // and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idleUntil("the search results", () -> SearchHandler.getInstance().getListing(companyPropertyId) != null);
        // clusterItemClick with a MapMarkerItem for the listing, as a marker tap on the map would.
        main.clusterItemClick(new MapMarkerItem(SearchHandler.getInstance().getListing(companyPropertyId)));
        // Three conditions: the callout exists, its property fragment is added, and its dialog has
        // the card.
        AppHost.idleUntil("the callout", () -> listingCallout(main) != null && listingCallout(main).propertyFragment.isAdded()
                && listingCallout(main).getDialog().findViewById(R.id.cardview) != null);
        listingCallout(main).getDialog().findViewById(R.id.cardview).performClick();
        // "details_container" appearing in the property fragment's child manager marks the details
        // as open.
        AppHost.idleUntil("the details", () -> listingCallout(main).propertyFragment.getChildFragmentManager().findFragmentByTag("details_container") != null);
        return listingCallout(main);
    }

    /** Taps the details' contact button, then the menu's item; returns the form it opens. */
    private static ContactNewFragment chooseFromContactMenu(BottomFragmentCallout callout, int item) {
        callout.propertyFragment.getView().findViewById(R.id.frame_Nub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu has no handle in the fragment, so it is found among the window roots.
        ListView menu = popupMenuList();
        // performItemClick passes child i. This assumes every menu item is laid out as a child in
        // adapter order.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) menu.performItemClick(menu.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        // The form is looked up in the activity's fragment manager under "f_contact", and the wait
        // then polls its dialog.
        ContactNewFragment form = (ContactNewFragment) callout.getActivity().getSupportFragmentManager().findFragmentByTag("f_contact");
        AppHost.idleUntil("the contact form", () -> form.getDialog() != null && form.getDialog().isShowing());
        return form;
    }

    private static MenuItem menuItem(int id) {
        ListView menu = popupMenuList();
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) return (MenuItem) menu.getAdapter().getItem(i);
        // Fails the test when the open menu has no item with that id.
        throw new AssertionError("no menu item " + id);
    }

    /** The list of the popup menu on screen: the newest window holding a list of menu items. */
    @SuppressWarnings("unchecked")
    private static ListView popupMenuList() {
        try {
            // WindowManagerGlobal keeps each window's root view in its private mViews list, so
            // that list is read by reflection.
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(WindowManagerGlobal.getInstance());
            // Roots are scanned from the end, so the most recently added window holding a menu is
            // returned.
            for (int i = roots.size() - 1; i >= 0; i--) {
                ListView list = findMenuList(roots.get(i));
                if (list != null) return list;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Fails the test when no window holds a list of menu items.
        throw new AssertionError("no popup menu shown");
    }

    private static ListView findMenuList(View v) {
        // A ListView counts as a menu when its adapter has at least one item and the first item is
        // a MenuItem.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 0
                && ((ListView) v).getAdapter().getItem(0) instanceof MenuItem) return (ListView) v;
        // Searches depth-first and returns the first match.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findMenuList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static void fill(ContactNewFragment form, String first, String last, String email, String message) {
        Dialog d = form.getDialog();
        ((EditText) d.findViewById(R.id.et_FirstName)).setText(first);
        ((EditText) d.findViewById(R.id.et_LastName)).setText(last);
        ((EditText) d.findViewById(R.id.et_Email)).setText(email);
        ((EditText) d.findViewById(R.id.etMessage)).setText(message);
        // Idles so any work the text changes posted runs before the caller submits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
