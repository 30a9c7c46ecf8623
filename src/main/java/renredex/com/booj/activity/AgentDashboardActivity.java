/*
 * Shows an agent's customer list. navigate starts the screen, and onCreate inflates a data-bound
 * layout and places the customer list fragment in its container.
 */
package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.databinding.ActivityAgentdashboardBinding;
import renredex.com.booj.fragment.AgentCustomerListFragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class AgentDashboardActivity extends AppCompatActivity {
    /**
     * Tag given to the customer list fragment, so the fragment manager can find that instance
     * later by name.
     */
    private static final String AGENT_CUSTOMER_LIST_STRING = "agentcustomerlist";

    ActivityAgentdashboardBinding binding;

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, AgentDashboardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this, R.layout.activity_agentdashboard);

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing fragment, and adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.agent_dashboard_container, AgentCustomerListFragment.newInstance(),
                    AGENT_CUSTOMER_LIST_STRING).commit();
        }
    }
}
