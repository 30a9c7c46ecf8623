/*
 * Hosts a search screen. Text typed in the toolbar field waits 750 ms on a Handler, then goes out
 * as a Retrofit autocomplete request, and the results feed an AutocompleteViewModel bound to the
 * layout. The fragment is itself the Retrofit callback. The shared call field and the isSearching
 * flag let each new keystroke cancel a request still in flight. A five-digit numeric entry
 * submitted from the keyboard skips autocomplete and returns a zip-code search to the host
 * activity as its result. For a logged-in account, saved searches are fetched once the view exists
 * and are flagged for display only while no autocomplete is running and the adapter is in its
 * empty state.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentAutocompleteBinding;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;
import renredex.com.booj.webdata.AutocompleteViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import cfg.EntHelper;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import search.AutoCompleteSection;
import search.AutocompleteClickCallback;
import search.SearchObject;

import ui.RecyclerViewDivider;

public class AutocompleteFragment extends Fragment implements Callback<LinkedHashMap<String, AutoCompleteSection[]>> {

    private Toolbar toolbar;
    private EditText searchET;
    /**
     * True from the moment runAutocomplete enqueues a request until either callback runs. The text
     * watcher reads it to decide whether to cancel, and the saved-search callback reads it to
     * decide whether to hold back saved searches.
     */
    private boolean isSearching = false;
    private Handler mHandler;
    /**
     * Bound into the layout in onCreateView. setIsCreatingNewPlace only flips it to true, and
     * because it is observable, the bound views follow even when that call comes after inflation.
     */
    private final ObservableBoolean isCreatingNewPlace = new ObservableBoolean(false);

    private AutocompleteViewModel viewModel;
    /**
     * Stays null when the host context does not implement AutocompleteClickCallback, and the view
     * model receives it as is.
     */
    private AutocompleteClickCallback mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AutocompleteClickCallback) {
            mCallback = (AutocompleteClickCallback) context;
        }
    }

    public void setIsCreatingNewPlace() {
        isCreatingNewPlace.set(true);
    }

    public FragmentAutocompleteBinding binding;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the handler, the in-flight call and isSearching across
        // configuration changes instead of recreating them.
        setRetainInstance(true);
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAutocompleteBinding.inflate(inflater, container, false);
        binding.setIsCreatingNewPlace(isCreatingNewPlace);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On non-phone layouts the flipper is inset asymmetrically, 80 units on the left and 20 on
        // the right, measured in the unit dimension, over a transparent background.
        if (!EntHelper.isPhone) {
            int left = (int) (getResources().getDimension(R.dimen.unit) * 80);
            int right = (int) (getResources().getDimension(R.dimen.unit) * 20);
            binding.viewFlipper.setPadding(left, 0, right, 0);
            binding.viewFlipper.setBackgroundColor(ColorConfigurator2.transparent);
        }
        // Built here because the view model is bound into the layout and must receive the callback
        // captured in onAttach.
        viewModel = new AutocompleteViewModel(getActivity(), mCallback);
        binding.setViewModel(viewModel);

        /*
         * Menu
         */
        toolbar = binding.toolbarAutocomplete.toolbar;
        searchET = binding.toolbarAutocomplete.searchEt;
        toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(view1 -> getActivity().finish());

        // Shows the keyboard on entry and resizes the window so the result list stays above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /*
         * Search
         */
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                boolean isEmpty = TextUtils.isEmpty(newText);

                // Dropping any pending runAutocomplete makes this a debounce. Typing "a", "ab",
                // "abc" within 750 ms of each other posts three tasks, but only the last one, for
                // "abc", survives to run.
                mHandler.removeCallbacksAndMessages(null);

                // The previous term's request is cancelled so an older response cannot overwrite
                // results for the newer text.
                if (isSearching && (call != null) && (!call.isCanceled())) {
                    call.cancel();
                }

                if (!isEmpty) {
                    //RUN SEARCH
                    mHandler.postDelayed(() -> runAutocomplete(newText), 750);

                    binding.toolbarAutocomplete.searchIcon.setVisibility(View.GONE);
                    binding.toolbarAutocomplete.removeSearchBtn.setVisibility(View.VISIBLE);

                    int leftPadding = (int)getResources().getDimension(R.dimen.padding_left_16dp);
                    binding.toolbarAutocomplete.searchEt.setPadding(leftPadding, 0, 0, 0);

                } else {
                    binding.toolbarAutocomplete.searchIcon.setVisibility(View.VISIBLE);
                    binding.toolbarAutocomplete.removeSearchBtn.setVisibility(View.GONE);
                    binding.toolbarAutocomplete.searchEt.setPadding(0, 0, 0, 0);

                    // Clearing the field empties the results and returns the flipper to child 0,
                    // undoing whatever a search left showing.
                    viewModel.updateResults(null);

                    if (binding.viewFlipper.getDisplayedChild() != 0) {
                        binding.viewFlipper.setDisplayedChild(0);
                    }
                }
            }
        });

        // Setting empty text re-enters afterTextChanged, which performs the clearing there.
        binding.toolbarAutocomplete.removeSearchBtn.setOnClickListener(v -> searchET.setText(""));

        searchET.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = true;

            // Masking with 255 keeps the IME action bits. A value of 0 there means no specific
            // action, so the event is reported as not consumed and default handling proceeds.
            if (0 == (actionId&255)) {
                result = false;
            } else {
                String sString = searchET.getText().toString();
                // Only an exact five-digit string qualifies. "90210" returns a zip-code query and
                // closes the activity. "9021" or "9021a" falls through, and the action is still
                // reported as consumed.
                if (!TextUtils.isEmpty(sString) && sString.length() == 5 && TextUtils.isDigitsOnly(sString)) {
                    // "Search" for zipcode entry
                    AutoCompleteSection sqr = new AutoCompleteSection();
                    sqr.section_type = 2;
                    sqr.filter_key = "zip_code";
                    sqr.value = sString;
                    sqr.name = sString;

                    Intent intent = SearchHandler.getInstance().setSearchQueryChild(getContext(), sqr);
                    // The search name travels as an extra alongside the query intent built by
                    // SearchHandler, and both go back to the caller as the activity result.
                    intent.putExtra("SEARCH_NAME", sqr.name);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            return result;
        });

        /*
         * Setup RecyclerView
         */
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity()));

        searchET.setHint(PropertyConfigurator.getSearchPlaceholderText());

        // Saved searches are only requested for a logged-in account. getSavedSearches repeats the
        // check because it is public.
        if (ActiveAccountManager.getInstance().isLoggedIn()) {
            getSavedSearches();
        }

        // Starts on child 0. runAutocomplete switches to child 1, and both callbacks switch back.
        binding.viewFlipper.setDisplayedChild(0);
    }

    @Override
    public void onDestroyView() {
        // Removing posted tasks keeps a delayed runAutocomplete from firing after the view is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void getSavedSearches(){
        if (ActiveAccountManager.getInstance().isLoggedIn()) {
            AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
            gwInterface.getSavedSearchObjects(getString(R.string.client_rest_key), ActiveAccountManager.getInstance().getAccountIntId()).enqueue(new Callback<LinkedHashMap<Long, SearchObject>>() {
                @Override
                public void onResponse(Call<LinkedHashMap<Long, SearchObject>> call, Response<LinkedHashMap<Long, SearchObject>> response) {
                    if (response.isSuccessful()) {
                        // The account manager receives the fetched map and returns the map that is
                        // passed to the view model.
                        LinkedHashMap<Long, SearchObject> savedSearches = ActiveAccountManager.getInstance().setAccountSearchesNew(response.body());

                        // The show flag is false while an autocomplete request is outstanding or
                        // the adapter is not in its empty state. The map is handed to the view
                        // model either way.
                        boolean show = (!isSearching && viewModel.adapter.isEmptyState);
                        viewModel.updateSavedSearches(savedSearches, show);
                    }
                }

                // Failures are ignored, and the screen keeps whatever it showed.
                @Override
                public void onFailure(Call<LinkedHashMap<Long, SearchObject>> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onResponse(Call<LinkedHashMap<String, AutoCompleteSection[]>> call, Response<LinkedHashMap<String, AutoCompleteSection[]>> response) {
        // Cleared first, so the next keystroke does not try to cancel a call that has already
        // completed.
        isSearching = false;
        if (response.isSuccessful()) {
            // An unsuccessful response leaves the previous results in place but still restores
            // child 0.
            viewModel.updateResults(response.body());
        }

        binding.viewFlipper.setDisplayedChild(0);
    }

    @Override
    public void onFailure(Call<LinkedHashMap<String, AutoCompleteSection[]>> call, Throwable t) {
        // Retrofit also reports a cancelled call here, so a cancel from the text watcher lands in
        // this method too.
        isSearching = false;
        binding.viewFlipper.setDisplayedChild(0);
    }

    /**
     * Most recent autocomplete request, kept so afterTextChanged can cancel it.
     */
    private Call<LinkedHashMap<String, AutoCompleteSection[]>> call;
    private LinkedHashMap<Long, SearchObject> savedSearchResults;
    void runAutocomplete(String search_term) {
        binding.viewFlipper.setDisplayedChild(1);
        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);

        Boolean enableSchoolsAutocomplete = PropertyConfigurator.getSearchShowSchools();
        Boolean enableShowCommunities = PropertyConfigurator.getSearchShowCommunity();
        Boolean enableSubdivisions = PropertyConfigurator.getSearchShowSubdivision();
        Boolean enableSchoolDistricts = PropertyConfigurator.getSearchShowSchoolDistrict();

        // Sends the term, the client state abbreviation and the rest key from string resources,
        // plus four configuration flags choosing whether schools, communities, subdivisions and
        // school districts are included.
        call = gwInterface.getSearchQueryResult(
                search_term,
                getString(R.string.client_state_abbrev),
                enableSchoolsAutocomplete,
                enableShowCommunities,
                enableSubdivisions,
                enableSchoolDistricts,
                "5.3",
                getString(R.string.client_rest_key));
        // Results arrive in onResponse or onFailure of this fragment. isSearching is set after
        // enqueue, which holds because Retrofit on Android delivers those callbacks on the main
        // thread, after this method returns.
        call.enqueue(this);
        isSearching = true;
    }
}
