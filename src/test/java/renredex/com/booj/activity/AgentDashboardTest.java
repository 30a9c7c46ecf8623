/*
 * Robolectric tests of AgentDashboardActivity against the server that AppHost runs once for the
 * whole class. Each test builds the activity and waits until the RecyclerView has an adapter and
 * four child rows. Rows are then read through rows(). chooseSort finds the sort dialog by tag
 * inside the customer list fragment's child fragment manager and clicks the option with the given
 * label. The toolbar's sort action must be performed before chooseSort, or the dialog lookup finds
 * nothing.
 */
package renredex.com.booj.activity;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import renredex.com.booj.AppHost;
import renredex.com.booj.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agent's dashboard: the customers of agent 319793 (the one the list asks for) from the
 * server, sorted by first or last name. No screen of the app starts this activity; it is started
 * here directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentDashboardTest {
    /**
     * A ClassRule wraps every test in the class: the server comes up before the first test and
     * stays for all of them.
     */
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void customersAreListedByFirstNameAndTheSortDialogReordersThemByLastName() {
        AgentDashboardActivity dashboard = Robolectric.buildActivity(AgentDashboardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.customer_list_rv);
        // Four rows, matching the four customers the assertions list.
        AppHost.idleUntil("the customers", () -> list.getAdapter() != null && list.getChildCount() == 4);
        // the server's "harriet" is capitalised, so she sorts first
        assertEquals("[H Harriet Voss, L Leila Ashdown, O Owen Pratt, V Victor Sandoval]", rows(list).toString());

        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // Fires the sort menu item as a tap would, which opens the sort dialog.
        toolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        // Runs the queued fragment work so the dialog exists when chooseSort looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        chooseSort(dashboard, "Last Name");

        // Under the last-name sort, the section letter follows the surname and names show as
        // "Last, First".
        assertEquals("[A Ashdown, Leila, P Pratt, Owen, S Sandoval, Victor, V Voss, Harriet]", rows(list).toString());
    }

    @Test
    public void searchFiltersByNameKeepingTheChosenSort() {
        AgentDashboardActivity dashboard = Robolectric.buildActivity(AgentDashboardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.customer_list_rv);
        AppHost.idleUntil("the customers", () -> list.getAdapter() != null && list.getChildCount() == 4);
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        chooseSort(dashboard, "Last Name");

        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        // Passing false changes the text without submitting, so the filter reacts to the text
        // alone. "OW" matches "Ashdown" and "Owen" but nothing in Harriet Voss or Victor Sandoval.
        search.setQuery("OW", false);
        shadowOf(Looper.getMainLooper()).idle();
        // a case-blind match on the whole name, still sorted by last name
        assertEquals("[A Ashdown, Leila, P Pratt, Owen]", rows(list).toString());
    }

    /** Taps the option of the sort dialog the toolbar's sort item opened. */
    private static void chooseSort(AgentDashboardActivity dashboard, String option) {
        // Idles first, so a dialog opened by the menu action is attached before the tag lookups.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment customers = dashboard.getSupportFragmentManager().findFragmentByTag("agentcustomerlist");
        DialogFragment sort = (DialogFragment) customers.getChildFragmentManager().findFragmentByTag("sortAgentCustomersDialog");
        // The parent of one option's container is the group that holds every option row.
        ViewGroup options = (ViewGroup) sort.getDialog().findViewById(R.id.customerSortContainer).getParent();
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView name = options.getChildAt(i).findViewById(R.id.customerSortName);
            // Rows without a label view are skipped, and every row whose label equals the option
            // is clicked.
            if (name != null && option.equals(name.getText().toString())) options.getChildAt(i).findViewById(R.id.customerSortContainer).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row's letter (when shown) and name. */
    private static List<String> rows(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED specs; the layout at a fixed 1080x1920 then gives the
        // list bounds, so it binds and places its child rows before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.rv_letter);
            TextView name = list.getChildAt(i).findViewById(R.id.customerAgentName);
            // isShown is false when the letter or any ancestor is hidden, so such rows contribute
            // their name alone.
            out.add((letter.isShown() ? letter.getText() + " " : "") + name.getText());
        }
        return out;
    }
}
