/*
 * Searches brokers by name as the user types into a SearchView, shows them in a RecyclerView
 * through BrokerListViewModel, and hands the host's BrokerInteractionCallback to that view model.
 * Each query change restarts a one-second CountDownTimer used as a debounce, and its onFinish runs
 * the Retrofit request. The call field and isSearching let a later change cancel a request still
 * in flight. Results are sorted by full name before reaching the view model. The list's scroll
 * position is saved and restored through the instance state bundle.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentBrokerlistBinding;
import renredex.com.booj.retrofits.BrokerWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.webdata.BrokerListViewModel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import broker.BrokerInteractionCallback;
import broker.BrokerLite;

import cfg.EntHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.RecyclerViewDivider;

/**
 * Fragment for broker list
 */
public class BrokerListFragment extends Fragment implements Toolbar.OnMenuItemClickListener {

    /*
     DATA OBJECTS
     */

    // data variables
    private final String TAG="Booj_AgentList";
    /**
     * Set while a broker request is outstanding. onQueryTextChange only cancels the call when this
     * is true.
     */
    private boolean isSearching = false;

    // interface object
    private BrokerInteractionCallback mCallback;

    // networking object
    private Call<ArrayList<BrokerLite>> call;

    // our data binding for the fragment
    private FragmentBrokerlistBinding binding;

    // search delayed call
    private CountDownTimer countDownTimer;

    // our view model
    private BrokerListViewModel brokerListViewModel;

    //listparcelable
    private Parcelable mListState;

    // layout manager
    private LinearLayoutManager linearLayoutManager;

    /*
    LIFECYCLE EVENTS
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only for its onFinish after 1000 ms, and the 500 ms ticks do nothing. Cancelling
        // and restarting it on each keystroke means only a one-second pause in typing triggers a
        // search.
        countDownTimer = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // The query is read when the timer ends, so it reflects the latest text.
                // Whitespace-only text is skipped.
                String enteredText = binding.searchViewAuto.getQuery().toString();
                if (!TextUtils.isEmpty(enteredText.trim())) {
                    binding.loadingView.setViewState(0);
                    runBrokerSearch(enteredText.trim());
                }

            }
        };

        // Keeps the timer, call and flag across configuration changes, while the binding and view
        // model are rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // No menu items are handled, so returning false lets the event continue.
        return false;
    }

    public void dismissSearchView(){
        binding.searchViewAuto.setIconified(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending debounce so no search starts while the fragment is paused.
        countDownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cancelled call's onFailure returns early, so it does not touch the views being torn
        // down.
        if (call != null) {
            call.cancel();
        }
        isSearching = false;
    }

    public void runBrokerSearch(String query) {
        isSearching = true;

        BrokerWebInterface gwInterface = Gen.getRetrofit().create(BrokerWebInterface.class);
        call = gwInterface.getMatchingBrokers(query, EntHelper.CLIENT.restKey);
        call.enqueue(new Callback<ArrayList<BrokerLite>>() {
            @Override
            public void onResponse(Call<ArrayList<BrokerLite>> call, Response<ArrayList<BrokerLite>> response) {
                isSearching = false;

                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<BrokerLite> brokers = response.body();
                    if (!brokers.isEmpty()) {
                        // Sorted by String.compareTo on full names, which is case-sensitive: "Zoe"
                        // sorts before "adam".
                        Collections.sort(brokers, new Comparator<BrokerLite>() {
                            @Override
                            public int compare(BrokerLite o1, BrokerLite o2) {
                                return o1.getFullName().compareTo(o2.getFullName());
                            }
                        });
                    } else {
                        // An empty list still goes to the view model below, replacing any earlier
                        // results.
                        Toast.makeText(getActivity(), "No Agents Found", Toast.LENGTH_LONG).show();
                    }

                    brokerListViewModel.setBrokers(brokers);
                    binding.loadingView.getRoot().setVisibility(View.GONE);
                } else {
                    // An unsuccessful status or an empty body sets loading state 2, the same state
                    // onFailure uses.
                    binding.loadingView.setViewState(2);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BrokerLite>> call, Throwable t) {
                // A call cancelled by a newer query or by onDestroyView must not overwrite the
                // loading state the newer query already set.
                if (call.isCanceled()) {
                    return;
                }
                isSearching = false;
                binding.loadingView.setViewState(2);
            }
        });
    }

    /*
    INFLATION AND SETUP
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brokerlist, container, false);
        // The loading view's mode and states are plain integers. This fragment sets state 0 once a
        // search is pending or started, 2 on failure, and -1 when the query is too short.
        binding.loadingView.setViewMode(5);
        binding.searchViewAuto.setFocusable(true);
        // Opens the search field expanded and focused so typing can start immediately.
        binding.searchViewAuto.setIconified(false);
        binding.searchViewAuto.requestFocusFromTouch();
        binding.searchViewAuto.setQueryHint(PropertyConfigurator.getAgentPlaceholderText());
        Utility.configureSearchView(binding.searchViewAuto);

        linearLayoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
        binding.lvMaster.setLayoutManager(linearLayoutManager);
        binding.lvMaster.addItemDecoration(new RecyclerViewDivider(inflater.getContext()));
        // mCallback is already set here because onAttach runs before onCreateView.
        brokerListViewModel = new BrokerListViewModel(inflater.getContext(), mCallback);
        binding.setViewModel(brokerListViewModel);

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails at attach time, with a message
            // naming the host.
            mCallback = (BrokerInteractionCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BrokerInteractionCallback callback for list");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // The scroll state is stored under "llm" and read back in onViewCreated.
        mListState = linearLayoutManager.onSaveInstanceState();
        outState.putParcelable( "llm", mListState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loadingView.setViewState(-1);

        // setup our search query listener
        binding.searchViewAuto.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // On non-phone layouts every query change notifies the host with null row
                // arguments.
                if (!EntHelper.isPhone && mCallback != null) {
                    mCallback.brokerRowClicked(null, null);
                }

                countDownTimer.cancel();
                if (isSearching && call != null && !call.isCanceled()) {
                    call.cancel();
                }

                // At least two characters after trimming are needed. "a" clears the list and sets
                // the idle state, while "ab" restarts the timer.
                if (newText.trim().length() > 1) {
                    countDownTimer.start();
                    binding.loadingView.setViewState(0);
                } else {
                    brokerListViewModel.setBrokers(null);
                    binding.loadingView.setViewState(-1);
                }

                // Returning false leaves the SearchView's own handling in place.
                return false;
            }
        });

        // After recreation the loading view is hidden and the saved scroll position is applied to
        // the layout manager.
        if (savedInstanceState != null){
            binding.loadingView.getRoot().setVisibility(View.GONE);
            linearLayoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("llm"));
        }
    }
}
