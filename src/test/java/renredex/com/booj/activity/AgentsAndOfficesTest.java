/*
 * Robolectric tests of the agent search (BrokersActivity), the office list (BrokerageActivity) and
 * the contact form, run against the server that AppHost brings up for the class. An agent test
 * searches, taps a row and takes BrokerDetailsFragment by the tag "f_agentdetails". Its contact
 * button opens ContactNewFragment under "f_contact"; the test fills that form and taps the form's
 * check action. It then compares the server's recorded contact forms with a count taken just
 * before the tap. allText joins the text of visible TextViews with newlines, and several exact
 * assertions depend on that joining.
 */
package renredex.com.booj.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;
import renredex.com.booj.fragment.BrokerDetailsFragment;
import renredex.com.booj.fragment.ContactNewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentsAndOfficesTest {
    /**
     * A ClassRule: one server serves all three tests, so the contact-form count can already be
     * above zero when a test starts.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void anAgentFoundOpensWithDetailsAndTheContactFormReachesTheServer() {
        BrokersActivity activity = Robolectric.buildActivity(BrokersActivity.class).setup().get();
        // "maple" matches the office name rather than an agent's name, which yields both agents of
        // that office.
        RecyclerView agents = searchAgents(activity, "maple");
        // the two agents of the Maple Terrace office, by name
        assertEquals(2, agents.getAdapter().getItemCount());
        assertTrue(allText(agents.getChildAt(0)).contains("Priya Hallorann"));
        assertTrue(allText(agents.getChildAt(1)).contains("Tomas Everly"));

        agents.getChildAt(0).performClick();
        // Lets the work the click queued run, so the fragment lookup by tag finds the details
        // dialog.
        AppHost.idleFor(Duration.ZERO);
        BrokerDetailsFragment details = (BrokerDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("f_agentdetails");
        View detailsView = details.getDialog().findViewById(R.id.layoutBrokerDetails);
        // The bio arrives after the dialog opens, so its text is the signal that the agent's
        // details have loaded.
        AppHost.idleUntil("the agent's bio", () -> allText(detailsView).contains("focus on family neighbourhoods"));
        // the contact rows dial the agent's phone; the email is not among them
        assertEquals(Arrays.asList("tel:(555) 010-2114"), dialedFromContactRows(activity, details.getDialog().findViewById(R.id.gridView)));

        details.getDialog().findViewById(R.id.btn_BrokerContact).performClick();
        AppHost.idleFor(Duration.ZERO);
        ContactNewFragment form = (ContactNewFragment) activity.getSupportFragmentManager().findFragmentByTag("f_contact");
        fill(form, "Robin", "Ash", "robin.t5@example.com", "Please call about family homes near the park.");
        // Counted before the tap, so the new form sits at index before in the server's list, which
        // is read back below.
        int before = AppHost.server().getContactForms().size();
        AppHost.tapToolbarItemOfDialog(form, R.id.action_check);
        AppHost.idleUntil("the contact form on the server", () -> AppHost.server().getContactForms().size() > before);

        Map<String, String> sent = AppHost.server().getContactForms().get(before);
        // lead_realtor carries the id of the agent whose details opened the form.
        assertEquals("317555", sent.get("lead_realtor"));
        assertEquals("robin.t5@example.com", sent.get("email_confirm"));
        assertEquals("Please call about family homes near the park.", sent.get("message"));
        // The form is closing: either its removal is still under way or it has already been
        // detached.
        assertTrue(form.isRemoving() || !form.isAdded());
    }

    @Test
    public void theOfficesAreListedAndOneShowsItsDetails() {
        BrokerageActivity activity = Robolectric.buildActivity(BrokerageActivity.class).setup().get();
        RecyclerView offices = activity.findViewById(R.id.lv_master);
        AppHost.idleUntil("the offices listed", () -> offices.getAdapter().getItemCount() == 2 && offices.getChildCount() == 2);
        assertEquals("Demo Peak Realty - Downtown", allText(offices.getChildAt(0)).trim());
        assertEquals("Demo Peak Realty - Maple Terrace", allText(offices.getChildAt(1)).trim());

        offices.getChildAt(1).performClick();
        AppHost.idleFor(Duration.ZERO);
        Fragment office = activity.getSupportFragmentManager().findFragmentByTag("f_brokeragedetails");
        assertNotNull(office);
        String shown = allText(office.getView());
        assertTrue(shown, shown.contains("Demo Peak Realty - Maple Terrace\nOffice"));
        assertTrue(shown, shown.contains("(555) 010-3000"));
        assertEquals(Arrays.asList("tel:(555) 010-3000"), dialedFromContactRows(activity, office.getView().findViewById(R.id.gridView)));
    }

    @Test
    public void aContactFormWithABadEmailIsNotSent() {
        BrokersActivity activity = Robolectric.buildActivity(BrokersActivity.class).setup().get();
        RecyclerView agents = searchAgents(activity, "dana");
        agents.getChildAt(0).performClick();
        AppHost.idleFor(Duration.ZERO);
        BrokerDetailsFragment details = (BrokerDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("f_agentdetails");
        // The contact button is checked for being enabled, which the test uses as the sign that
        // the agent has loaded.
        AppHost.idleUntil("the agent loaded", () -> details.getDialog().findViewById(R.id.btn_BrokerContact).isEnabled());
        details.getDialog().findViewById(R.id.btn_BrokerContact).performClick();
        AppHost.idleFor(Duration.ZERO);
        ContactNewFragment form = (ContactNewFragment) activity.getSupportFragmentManager().findFragmentByTag("f_contact");
        fill(form, "Robin", "Ash", "robin-at-example", "Is the loft still for sale?");
        int before = AppHost.server().getContactForms().size();
        AppHost.tapToolbarItemOfDialog(form, R.id.action_check);
        // A full second of idling gives any send time to reach the server, so an unchanged count
        // below means nothing was sent.
        AppHost.idleFor(Duration.ofSeconds(1));

        TextInputLayout email = form.getDialog().findViewById(R.id.til_Email);
        // String.valueOf turns the CharSequence error into a String; a missing error would compare
        // as "null".
        assertEquals("Please enter your email", String.valueOf(email.getError()));
        assertTrue(form.isAdded());
        assertEquals(before, AppHost.server().getContactForms().size());
    }

    private static RecyclerView searchAgents(BrokersActivity activity, String query) {
        SearchView search = activity.findViewById(R.id.searchViewAuto);
        search.setQuery(query, false);
        // the list searches once typing has paused for a second
        AppHost.idleFor(Duration.ofMillis(1100));
        RecyclerView agents = activity.findViewById(R.id.lv_master);
        // Waits for both an adapter item and a laid-out child row, because callers tap
        // getChildAt(0) straight away.
        AppHost.idleUntil("agents listed", () -> agents.getAdapter().getItemCount() > 0 && agents.getChildCount() > 0);
        return agents;
    }

    /** Taps each row of the contact grid and returns what the dialer it starts is given. */
    private static List<String> dialedFromContactRows(Activity activity, GridView grid) {
        List<String> dialed = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Taps the row through the grid's item-click path, with position i and an id of 0.
            grid.performItemClick(grid.getChildAt(i), i, 0);
            // Each call consumes one started activity. A row that starts none yields null, and the
            // getAction call then fails the test.
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            dialed.add(dial.getDataString());
        }
        return dialed;
    }

    private static void fill(DialogFragment form, String first, String last, String email, String message) {
        // The dialog's decor view holds the form's fields, so the lookups search the whole dialog
        // window.
        View root = form.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_FirstName)).setText(first);
        ((EditText) root.findViewById(R.id.et_LastName)).setText(last);
        ((EditText) root.findViewById(R.id.et_Email)).setText(email);
        ((EditText) root.findViewById(R.id.etMessage)).setText(message);
        // Runs the work queued by the text changes before the caller taps send.
        AppHost.idleFor(Duration.ZERO);
    }

    /**
     * Only the TextView itself is checked for visibility; children of a hidden group are still
     * visited. Each text ends in a newline, which is why the office names are trimmed and why
     * "Maple Terrace\nOffice" matches two consecutive TextViews.
     */
    private static String allText(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
