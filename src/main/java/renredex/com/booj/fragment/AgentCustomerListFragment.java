/*
 * Fetches an agent's contact list from the web API and shows it in a searchable, sortable
 * RecyclerView. onCreateView starts the request. On a response, the contacts array fills customers
 * and a copy of each entry goes into clonedCustomers; only then are the toolbar and adapter set
 * up, sorted by first name. customers is the list the adapter shows and is rebuilt in place by
 * search and close, while clonedCustomers keeps the full fetched set as the source for those
 * rebuilds. Sorting goes through the AgentCustomerCallback methods given to
 * SortAgentCustomersDialog, and selectedSort keeps the last choice so filtered results are sorted
 * the same way.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.adapters.AgentCustomerRVAdapter;
import renredex.com.booj.callbacks.AgentCustomerCallback;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentAgentcustomerlistBinding;
import renredex.com.booj.dialogs.SortAgentCustomersDialog;
import renredex.com.booj.models.AgentCustomer;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AgentCustomerListFragment extends Fragment implements AgentCustomerCallback {

    private static final String LOG_TAG = AgentCustomerListFragment.class.getSimpleName();

    //Binding object, fragment used to inflate views
    FragmentAgentcustomerlistBinding binding;

    //Adapter for recyclerview
    private AgentCustomerRVAdapter agentCustomerRVAdapter;

    /**
     * customers is shared with the adapter, so it is always changed in place followed by a notify;
     * clonedCustomers is only refilled when a response arrives.
     */
    ArrayList<AgentCustomer> customers = new ArrayList<>();
    ArrayList<AgentCustomer> clonedCustomers = new ArrayList<>();

    /**
     * Holds SORT_FIRSTNAME or SORT_LASTNAME; sortFirstName and sortLastName set it.
     */
    int selectedSort = 0;
    public static final int SORT_FIRSTNAME = 0;
    public static final int SORT_LASTNAME = 1;

    public static AgentCustomerListFragment newInstance(){
        AgentCustomerListFragment fragment = new AgentCustomerListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Create binding and view for the listviews
        binding = FragmentAgentcustomerlistBinding.inflate(inflater, container, false);
        // The toolbar menu and adapter are set up only in the response callback, so the screen
        // shows no list or menu until the request succeeds.
        getCustomerList();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);
    }

    private void getCustomerList(){
        Retrofit retrofit = Gen.getRetrofit();
        GeneralWebInterface gen = retrofit.create(GeneralWebInterface.class);
        Call<JsonObject> mCall = gen.getAgentCustomerList(getString(R.string.client_rest_key), "319793");
        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit gives a null body for a non-2xx response, and the screen is then left
                // without toolbar or list.
                if(response.body() == null){
                    Log.d(LOG_TAG, "AgentCustomerList empty response");
                    return;
                }
                // The response must have the path data -> contacts as an object holding an array;
                // each element is parsed by the AgentCustomer constructor.
                JsonArray contacts = response.body().get("data").getAsJsonObject().get("contacts").getAsJsonArray();
                // Both lists are cleared, so a repeated response replaces the entries rather than
                // adding duplicates.
                customers.clear();
                clonedCustomers.clear();
                for(int i = 0; i < contacts.size(); i++){
                    AgentCustomer customer = new AgentCustomer(contacts.get(i).getAsJsonObject());
                    customers.add(customer);
                }

                // The snapshot is taken before initViews sorts customers; the adapter created in
                // initViews must exist before any sort runs.
                cloneCustomers();
                initToolbar();
                initViews();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d(LOG_TAG, "AgentCustomerList Failed");
                // getContext is null once the fragment has been detached, and no toast is shown
                // then.
                if(getContext() != null){
                    Toast.makeText(getContext(), "CustomerList Retreival failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initToolbar(){
        binding.toolbarAgentDashboard.toolbar.inflateMenu(R.menu.menu_agentcustomerlist);
        binding.toolbarAgentDashboard.toolbar.setTitle(getString(R.string.title_contacts));
        binding.toolbarAgentDashboard.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_arrow_back));
        binding.toolbarAgentDashboard.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        Utility.tintMenuItems(getContext(), binding.toolbarAgentDashboard.toolbar.getMenu());

        // Requires the action_search item in menu_agentcustomerlist to carry a SearchView as its
        // action view.
        SearchView mSearchView = (SearchView)binding.toolbarAgentDashboard.toolbar.getMenu().findItem(R.id.action_search).getActionView();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView default, since the list
                // already filters on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Case-insensitive substring match on the full name, e.g. "an" keeps "Dana Smith".
                // sortCustomers then reorders the list and notifies the adapter.
                customers.clear();
                for(AgentCustomer customer : clonedCustomers){
                    if(customer.getFirstLastName().toLowerCase().contains(newText.toLowerCase())){
                        customers.add(customer.cloneAgentCustomer());
                    }
                }
                sortCustomers();

                return false;
            }
        });
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the search empties the visible list until the first character filters it
                // back in.
                customers.clear();
                agentCustomerRVAdapter.notifyDataSetChanged();
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                // Closing the search restores copies of the whole fetched set in the current sort
                // order.
                customers.clear();
                for(AgentCustomer customer : clonedCustomers){
                    customers.add(customer.cloneAgentCustomer());
                }
                sortCustomers();
                agentCustomerRVAdapter.notifyDataSetChanged();

                return false;
            }
        });


        binding.toolbarAgentDashboard.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean eventConsumed = false;

                switch (item.getItemId()){

                    // Any other menu item returns false, so the toolbar's default handling still
                    // applies to it.
                    case R.id.action_sort:
                        showSortDialog();
                        eventConsumed = true;
                        break;
                }

                return eventConsumed;
            }
        });

    }

    private void initViews(){
        binding.customerListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps this same customers list object, which is why the list is never
        // reassigned, only cleared and refilled.
        agentCustomerRVAdapter = new AgentCustomerRVAdapter(getContext(), customers);
        binding.customerListRv.setAdapter(agentCustomerRVAdapter);

        sortFirstName();
    }

    /**
     * Appends to clonedCustomers, so it relies on the clear in onResponse to avoid duplicates.
     */
    private void cloneCustomers(){
        for(AgentCustomer customer : customers){
            clonedCustomers.add(customer.cloneAgentCustomer());
        }
    }

    private void showSortDialog(){
        // The dialog gets this fragment as its callback and the current choice so it can show it
        // as selected.
        SortAgentCustomersDialog dialog = SortAgentCustomersDialog.newInstance(this, selectedSort);
        dialog.show(getChildFragmentManager(), "sortAgentCustomersDialog");
    }

    /**
     * A selectedSort outside the two constants leaves the order as it is.
     */
    private void sortCustomers(){
        if(selectedSort == SORT_FIRSTNAME){
            sortFirstName();
        }
        else if(selectedSort == SORT_LASTNAME){
            sortLastName();
        }
    }

    /**
     * Sorts, tells the adapter which name order applies, refreshes the list, then records the
     * choice for later filtering.
     */
    @Override
    public void sortFirstName() {
        Collections.sort(customers, new SortByFirstName());
        agentCustomerRVAdapter.setIsFirstNameSort(true);
        agentCustomerRVAdapter.notifyDataSetChanged();
        selectedSort = SORT_FIRSTNAME;
    }

    @Override
    public void sortLastName() {
        Collections.sort(customers, new SortByLastName());
        agentCustomerRVAdapter.setIsFirstNameSort(false);
        agentCustomerRVAdapter.notifyDataSetChanged();
        selectedSort = SORT_LASTNAME;
    }

    /**
     * String.compareTo compares UTF-16 code values, so the order is case-sensitive, e.g. "Zane"
     * sorts before "adams"; a null name throws.
     */
    class SortByLastName implements Comparator<AgentCustomer>
    {
        public int compare(AgentCustomer a, AgentCustomer b)
        {
            return a.getLastName().compareTo(b.getLastName());
        }
    }

    class SortByFirstName implements Comparator<AgentCustomer>
    {
        public int compare(AgentCustomer a, AgentCustomer b)
        {
            return a.getFirstName().compareTo(b.getFirstName());
        }
    }
}
