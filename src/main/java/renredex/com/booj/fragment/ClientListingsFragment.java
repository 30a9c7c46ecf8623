/*
 * Shows property listings as a scrolling card list whose rows are driven by an ordered list of
 * property ids, each resolved either from a map passed in the arguments or from the shared
 * SearchHandler results. The arguments pick the source: an explicit id set, a serialized
 * id-to-listing map (optionally as the list of dismissed listings), or else the current search
 * results. setViewStatus switches a view flipper between a loading/empty panel and the list, and
 * setDataChanged rebuilds the ids when search results change. On non-phone layouts a shared
 * ObservableInt of selected property ids scrolls the list, and a scroll listener clears the map
 * marker once that row scrolls away. Favoriting runs through a CalloutViewModel per row; if the
 * user is not signed in, sign-in is forced and the category picker reopens in onActivityResult.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.activity.PropertiesListActivity;
import renredex.com.booj.activity.WebViewActivity;
import renredex.com.booj.adapters.propertyDetails.BannerTextRVAdapter;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.databinding.FragmentListBinding;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.dialogs.TextEntryDialog;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.map.MapActionCallback;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.search.SearchHandler;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.Injection;
import renredex.com.booj.webdata.ListingContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;
import cfg.Utilities;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import search.MapSearchCallback;

public class ClientListingsFragment extends Fragment implements
        ListingContract.BaseListingOptions,
        PickCategoryDialog.CategoryPickCallback,
        TextEntryDialog.DialogTextEntryInterface,
        View.OnClickListener,
        MapSearchCallback {

    /**
     * View states used by setViewStatus, which also accepts 99 to mean "work out the state from
     * the data".
     */
    public static final int VIEW_STATUS_LOADING = 0, VIEW_STATUS_EMPTY = 1, VIEW_STATUS_HASLISTINGS = 2;


    public LayoutInflater mInflater;
    private FragmentListBinding binding;
    /**
     * Ordered property ids; an id's index here is its adapter position and its value is the stable
     * item id, so every row refresh looks the id up with indexOf.
     */
    public ArrayList<Integer> listings;
    /**
     * When non-empty, the adapter copies its key order into listings and reads rows from this map
     * instead of SearchHandler.
     */
    private LinkedHashMap<Integer, ClientListing> passedListings;
    private LinearLayoutManager layoutManager;
    private ClientListingAdapterM adapter;
    /**
     * Read from the arguments in onAttach; it changes the empty-panel texts, what the panel button
     * does, and which listings removeListing drops.
     */
    private boolean asDismissed;
    /**
     * Assigned only on non-phone layouts; its value is a property id, or -9 for no selection.
     */
    private ObservableInt selectedPositionObservable;

    public boolean viewingClusters = false;
    private MapActionCallback mapActionCallback;
    /**
     * currentViewStatus starts at -1 so the first setViewStatus call always applies;
     * selectedListing is the property id categoryPicked acts on, with -1 meaning none;
     * willScrollToPosition is the adapter position last scrolled to, with -1 meaning none.
     */
    private int currentViewStatus = -1, waitForLoginReason = -1, selectedListing, willScrollToPosition = -1;
    private MenuItem listMap;
    /**
     * Set by scrollToIndex and cleared when the observable reports -9; while true, the scroll
     * listener may deselect the map marker.
     */
    private boolean deselectUponScroll = false;
    /**
     * Holds (companyPropertyId, photo index) for one listing; onBindViewHolder uses it on the
     * first bind of that listing and then clears it.
     */
    Pair<Integer, Integer> selectedPhotoPair;
    private static final int CALLOUT_FAVORITE_REASON = 0;

    /**
     * The set is copied into an ArrayList in the set's iteration order; a null set leaves no
     * "listings" key, so onAttach falls back to the search results.
     */
    public static ClientListingsFragment newInstance(Set<Integer> listings, boolean doNotPadTop) {
        ClientListingsFragment clientListingsFragment = new ClientListingsFragment();
        Bundle b = new Bundle();
        if (listings != null)
            b.putIntegerArrayList("listings", new ArrayList<>(listings));
        b.putBoolean("do_not_pad_top", doNotPadTop);
        clientListingsFragment.setArguments(b);

        return clientListingsFragment;
    }


    /**
     * A null map also leaves the list source unset, so onAttach falls back to the search results;
     * asDismissed marks this as the hidden-listings list.
     */
    public static ClientListingsFragment newInstance(LinkedHashMap<Integer, ClientListing> listings, boolean doNotPadTop, boolean asDismissed) {
        ClientListingsFragment clientListingsFragment = new ClientListingsFragment();

        Bundle b = new Bundle();
        b.putBoolean("as_dismissed", asDismissed);
        if (listings != null)
            b.putSerializable("listings_map", listings);
        b.putBoolean("do_not_pad_top", doNotPadTop);
        clientListingsFragment.setArguments(b);

        return clientListingsFragment;
    }

    public ClientListingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        // Padding stays on unless the argument was given as true; a fragment with no arguments
        // gets false.
        binding.setDoNotPadTop(getArguments() != null && getArguments().getBoolean("do_not_pad_top", false));
        mInflater = inflater;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        layoutManager = new LinearLayoutManager(view.getContext());

        // asDismissed is already set here because onAttach runs before the view is created.
        binding.loadingView.layoutNoProperties.setLine1text(asDismissed ? getString(R.string.list_no_hiddenproperties) : getString(R.string.list_no_properties));
        binding.loadingView.layoutNoProperties.setLine2text("");
        binding.loadingView.layoutNoProperties.setActionButtonText(asDismissed ? getString(R.string.tb_done) : getString(R.string.btn_refine_search));
        binding.loadingView.layoutNoProperties.btnRefineSearch.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The adapter constructor may replace listings with the passed map's keys, so it must run
        // after onAttach has read the arguments and before the status below checks listings.
        adapter = new ClientListingAdapterM();

        binding.recyclerView.setAdapter(adapter);

        // Phone layouts judge the state from listings alone; other layouts pass 99 so
        // setViewStatus also counts passedListings.
        if (EntHelper.isPhone) {
            setViewStatus(listings != null && !listings.isEmpty() ? VIEW_STATUS_HASLISTINGS : VIEW_STATUS_EMPTY);
        } else {
            setViewStatus(99);

            // Added only on non-phone layouts, where a map shares the screen and reacts to the
            // list.
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // deselect the map marker once the scrolled-to listing has left the visible range
                    if (deselectUponScroll && willScrollToPosition != -1 && newState == RecyclerView.SCROLL_STATE_IDLE && mapActionCallback != null && (willScrollToPosition < layoutManager.findFirstCompletelyVisibleItemPosition() || willScrollToPosition > layoutManager.findLastCompletelyVisibleItemPosition()))
                        mapActionCallback.toggleMarkerSelected(-1, false);
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a MainActivity host subscribes to search updates, while onDetach unsubscribes
        // whatever the host.
        if (context instanceof MainActivity)
            SearchHandler.getInstance().addCallback(this);

        if (context instanceof MapActionCallback)
            mapActionCallback = (MapActionCallback) context;

        if (getArguments() != null)
            asDismissed = getArguments().getBoolean("as_dismissed", false);

        // Source order is the explicit id list, then the serialized map, then the search results;
        // on the map path listings stays null until the adapter constructor fills it.
        if (getArguments() != null && getArguments().containsKey("listings")) {
            listings = getArguments().getIntegerArrayList("listings");
        } else if (getArguments() != null && getArguments().containsKey("listings_map")) {
            passedListings = (LinkedHashMap<Integer, ClientListing>) getArguments().getSerializable("listings_map");
        } else {
            // The ids are copied into a new list, so later changes to the SearchHandler map do not
            // change this list until setDataChanged rebuilds it.
            listings = new ArrayList<>();
            listings.addAll(SearchHandler.getInstance().getListingsMap().keySet());
        }

    }

    @Override
    public void favoriteToggled(Integer companyPropertyId, @Nullable String category, boolean didAdd) {
        // indexOf matches the Integer by equals; when the listing is not shown, no row is
        // refreshed, but the toggle is still passed on to a PropertiesListActivity host.
        int toggledPosition = listings.indexOf(companyPropertyId);
        if (toggledPosition != -1)
            adapter.notifyItemChanged(toggledPosition);

        if (getActivity() instanceof PropertiesListActivity)
            ((PropertiesListActivity) getActivity()).favoriteToggled(companyPropertyId, category, didAdd);
    }

    @Override
    public void showVisibleCategoryDialog(@Nullable ArrayList<String> populatedCategories, @Nullable ArrayList<String> currentlyVisibleCategories, boolean freeEntry, CalloutViewModel proposedViewModel) {

        // Ignored unless the list is showing. Without sign-in, the view model is kept and sign-in
        // is forced with this fragment as target, so onActivityResult can retry; otherwise
        // freeEntry chooses between a free-text dialog and the category picker, both reporting to
        // the view model, not to this fragment.
        if (currentViewStatus == VIEW_STATUS_HASLISTINGS) {
            if (!ActiveAccountManager.getInstance().isLoggedIn()) {
                waitForLoginReason = CALLOUT_FAVORITE_REASON;
                waitingForCalloutViewModel = proposedViewModel;
                HelperActivity.forceSignIn(getActivity().getSupportFragmentManager(), this, 1);
            } else {
                if (!freeEntry) {
                    new PickCategoryDialog().setCategoryPickCallback(proposedViewModel).show(getChildFragmentManager(), "d_pickcategory");
                } else {
                    TextEntryDialog.newInstance("Enter category name", "New category", 1, null, null).setTextEntryDelegate(proposedViewModel).show(getChildFragmentManager(), "d_textentry");
                }
            }
        }
    }

    /**
     * Phone layouts ignore the observable entirely, so selection never scrolls the list there.
     */
    public void setSelectedPositionObservable(ObservableInt observable) {
        if (!EntHelper.isPhone) {
            this.selectedPositionObservable = observable;
            if (selectedPositionObservable != null)
                selectedPositionObservable.addOnPropertyChangedCallback(onPropertyChangedCallback);
        }
    }

    private Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // The identity check makes the callback act only on the observable that was handed to
            // this fragment.
            if (selectedPositionObservable != null && observable == selectedPositionObservable) {
                // -9 signals that nothing is selected
                if (selectedPositionObservable.get() == -9) {
                    willScrollToPosition = -1;
                    deselectUponScroll = false;
                } else
                    scrollToIndex(selectedPositionObservable.get());
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // Removed while paused so selection changes do not scroll a hidden list; onResume adds it
        // back before calling super.
        if (selectedPositionObservable != null)
            selectedPositionObservable.removeOnPropertyChangedCallback(onPropertyChangedCallback);

    }

    @Override
    public void onResume() {

        if (selectedPositionObservable != null)
            selectedPositionObservable.addOnPropertyChangedCallback(onPropertyChangedCallback);

        super.onResume();
    }

    /**
     * Three cases: no rows clears the photo pair; a null listing clears it and rebinds every row;
     * otherwise the pair is stored (or cleared when selectedPhoto is -1) and only that listing's
     * row is rebound. Example: listing 42 at position 3 with photo 5 gives pair (42, 5) and
     * notifyItemChanged(3); that bind shows photo 5 and clears the pair.
     */
    public void updateItemFromDetails(ClientListing clientListing, int selectedPhoto) {

        if (adapter.getItemCount() < 1)
            selectedPhotoPair = null;
        else if (clientListing == null) {
            selectedPhotoPair = null;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            if (selectedPhoto != -1)
                selectedPhotoPair = Pair.create(clientListing.companyPropertyId, selectedPhoto);
            else
                selectedPhotoPair = null;

            int positionOf = listings.indexOf(clientListing.companyPropertyId);
            if (positionOf != -1) {
                adapter.notifyItemChanged(positionOf);
            }
        }
    }

    @Override
    public void handleBoundary(LatLngBounds latLngMap, boolean hasSearchPolygon) {

    }

    @Override
    public void handleListingChanged(int changedPropertyId) {

    }

    @Override
    public void handleFinished(int newGpsStatus, int result, int sizeOfResults) {

        // Only this result and status pair reloads; passing null makes setDataChanged take every
        // id from the SearchHandler's listings map.
        if (result == 2 && newGpsStatus != 5)
            setDataChanged(null);

    }

    /**
     * Takes a companyPropertyId, not a position, and maps it through listings. Example: listings
     * [7, 42, 9] and id 42 scroll to position 1. It does nothing before onViewCreated sets
     * layoutManager or when the id is not listed.
     */
    public void scrollToIndex(int companyPropertyId) {
        if (listings != null) {
            if (layoutManager != null) {
                int indexOf = listings.indexOf(companyPropertyId);
                if (indexOf != -1) {
                    willScrollToPosition = indexOf;

                    layoutManager.scrollToPosition(indexOf);
                    deselectUponScroll = true;
                }
            }
        }
    }

    /**
     * The change is recorded in SearchHandler even when the id is not shown here; selectedListing
     * is reset so categoryPicked does nothing until a listing is selected again.
     */
    public void notifyItemChangedFromDetails(int companyPropertyId) {

        SearchHandler.getInstance().addChangedPropertyId(companyPropertyId);

        if (listings != null && companyPropertyId != -1) {
            final int positionToUpdate = listings.indexOf(companyPropertyId);
            if (positionToUpdate != -1) {

                adapter.notifyItemChanged(positionToUpdate);
            }
        }

        selectedListing = -1;
    }

    @Override
    public void hideListing(ClientListing clientListing) {
        Log.i("WANK", "Uhh fragclientlist hiderrr");
        // On the dismissed list hosted by PropertiesListActivity the host handles hiding; any
        // other case removes the row here.
        if (getActivity() instanceof PropertiesListActivity && asDismissed) {
            ((PropertiesListActivity) getActivity()).hideListing(clientListing);
        } else
            removeListing(clientListing);
    }

    public void removeListing(ClientListing clientListing) {
        // A row is dropped only when its dismissed state no longer fits this list: the main list
        // drops newly dismissed listings and the dismissed list drops restored ones.
        if ((!asDismissed && clientListing.getIsDismissed()) ||
                (asDismissed && !clientListing.getIsDismissed())) {
            int position = listings.indexOf(clientListing.getId());
            if (position != -1) {
                // remove takes a primitive int here, so it removes by position, not by value.
                listings.remove(position);
                adapter.notifyItemRemoved(position);
            }

            // Only the dismissed list switches to the empty panel when its last row goes.
            if (asDismissed && adapter.getItemCount() == 0)
                setViewStatus(VIEW_STATUS_EMPTY);
        }
    }

    @Override
    public Object showConfirmationDialog(int viewOrFragmentManager) {
        // The caller chooses with 0 for the root view and any other value for the child
        // FragmentManager.
        return viewOrFragmentManager == 0 ? binding.getRoot() : getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {
        // Only the empty panel's button is wired to this listener.
        switch (v.getId()) {
            case R.id.btn_RefineSearch:
                // On the dismissed list the button reads "done" and closes the activity; otherwise
                // it opens the search form URL in a WebViewActivity with its own request code.
                if (asDismissed) {
                    getActivity().finish();
                } else {
                    ActiveApplication.getInstance().setAnalyticsScreen(getActivity(), "advancedSearch", null);
                    WebViewActivity.navigate(getActivity(), getString(R.string.title_activity_filter), null, SearchHandler.getInstance().getSearchFormURL(getActivity(), false, null), 911, null);
                }

                break;
        }
    }

    @Override
    public void launchListingDetails(@Nullable View[] animateViews, ClientListing listing, Integer defaultGalleryPosition) {

        // Ignored unless the list is showing. Phones always open the bottom callout; other layouts
        // let the activity handle it when it implements the listing contract, and fall back to the
        // same callout otherwise.
        if (currentViewStatus == VIEW_STATUS_HASLISTINGS) {
            if (EntHelper.isPhone) {
                new BottomFragmentCallout.Builder().clientListing(listing).fullOnLaunch(true).defaultPhotoPosition(defaultGalleryPosition != null ? defaultGalleryPosition : -1).build().show(getActivity().getSupportFragmentManager(), "df_callout");
            } else {
                if (getActivity() instanceof ListingContract.BaseListingOptions) {
                    ((ListingContract.BaseListingOptions) getActivity()).launchListingDetails(animateViews, listing, defaultGalleryPosition);
                } else {
                    new BottomFragmentCallout.Builder().clientListing(listing).fullOnLaunch(true).defaultPhotoPosition(defaultGalleryPosition != null ? defaultGalleryPosition : -1).build().show(getActivity().getSupportFragmentManager(), "df_callout");
                }
            }
        }
    }

    @Override
    public void textEntryDone(String enteredText) {
        // Free-text category entry takes the same path as a picked category.
        categoryPicked(enteredText);

    }

    /**
     * Kept when showVisibleCategoryDialog forces sign-in, and read again by onActivityResult.
     */
    private CalloutViewModel waitingForCalloutViewModel;

    @Override
    public void categoryPicked(String category) {
        // Works only while selectedListing holds a property id; with -1 the pick is dropped.
        if (selectedListing != -1) {

            // A null category opens a text entry dialog delegated to this fragment, whose text
            // comes back through textEntryDone into this method.
            if (category == null) {
                TextEntryDialog dte = TextEntryDialog.newInstance("Enter category name", "New category", 1, null, null);
                dte.setDelegate(this);
                dte.show(getChildFragmentManager(), "d_textentry");
            } else {
                AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
                // Copied into a final local because the callback runs later, when selectedListing
                // may already have been reset to -1.
                final int favoriteListingId = selectedListing;

                Call<SuccessOnlyResult> call = gwInterface.makeFavoriteListing(EntHelper.CLIENT.restKey, selectedListing, ActiveAccountManager.getInstance().getAccountIntId(), category);
                call.enqueue(new Callback<SuccessOnlyResult>() {
                    @Override
                    public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {

                        // The response can arrive after the fragment is detached, so isAdded
                        // guards getString and getView; the body is read only after isSuccessful.
                        if (isAdded() && response.isSuccessful() && response.body().success) {
                            ClientListing clientListing = SearchHandler.getInstance().getListing(favoriteListingId);
                            if (clientListing != null) {
                                // The cached listing is marked as a favorite before its row and
                                // the map are refreshed, so both show the new state.
                                clientListing.setIsFavorite(true);
                                if (isAdded())
                                    notifyItemChangedFromDetails(clientListing.companyPropertyId);
                                if (mapActionCallback != null) {
                                    mapActionCallback.listingsChanged();
                                }
                            }
                        } else if (isAdded())
                            Utilities.makeSnackBar(getView(), null, getString(R.string.snackbar_generalerror), false).show();

                    }

                    @Override
                    public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {
                        if (isAdded())
                            Utilities.makeSnackBar(getView(), null, getString(R.string.snackbar_generalerror), false).show();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reopens the category picker after the sign-in dialog returns cancelled or first-user,
        // but only if the waiting listing is still not a favorite.
        if (waitingForCalloutViewModel != null && !waitingForCalloutViewModel.getClientListing().getIsFavorite() && requestCode == SignInDialog.SIGN_IN_REQUESTCODE && (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER)) {
            showVisibleCategoryDialog(null, null, false, waitingForCalloutViewModel);
        }
    }

    /**
     * True only for a non-empty current list of the same size that contains every new id; order is
     * ignored. Example: [1, 2, 3] against {3, 2, 1} gives true, while an empty current list always
     * gives false.
     */
    public boolean containsAll(Collection<Integer> newListings) {

        return listings != null && !listings.isEmpty() && listings.size() == newListings.size() && listings.containsAll(newListings);

    }

    /**
     * Rebuilds listings from newIds or, for null, from all search results, then resets the state;
     * while viewingClusters the list stays as it is but the state is still recomputed. Example on
     * a non-phone layout: 20 ids with 150 total results returns 20; if the total is 20 or fewer,
     * or ids are null, it returns 0.
     */
    public int setDataChanged(@Nullable Collection<Integer> newIds) {
        int newClusterRemaining = 0;

        if (!viewingClusters) {

            selectedListing = -1;
            listings = new ArrayList<>();
            if (newIds != null)
                listings.addAll(newIds);
            else
                listings.addAll(SearchHandler.getInstance().getListingsMap().keySet());

            // Child 1 is the list and child 0 the loading/empty panel; setViewStatus below sets
            // the same panel again.
            binding.viewFlipper.setDisplayedChild(listings != null && !listings.isEmpty() ? 1 : 0);

            if (newIds != null && !listings.isEmpty() && !EntHelper.isPhone) {
                int totalMapResultsSize = SearchHandler.getInstance().getSizeOfListings();

                if (totalMapResultsSize > listings.size())
                    newClusterRemaining = newIds.size();
            }

            adapter.notifyDataSetChanged();
        }

        setViewStatus(listings != null && !listings.isEmpty() ? VIEW_STATUS_HASLISTINGS : VIEW_STATUS_EMPTY);

        return newClusterRemaining;
    }

    /**
     * Each holder creates one CalloutViewModel, with this fragment as its listing callback, and
     * re-points it at a new listing on every bind.
     */
    class ClientListingViewHolder extends RecyclerView.ViewHolder {
        CalloutViewModel viewModel;
        CardClientlistingBinding binding;

        public ClientListingViewHolder(CardClientlistingBinding binding) {
            super(binding.getRoot());
            viewModel = new CalloutViewModel(getActivity(), Injection.provideListingRepository(getActivity()), ClientListingsFragment.this, null);
            this.binding = binding;
            this.binding.setElevate(true);
            this.binding.setViewModel(viewModel);
        }

    }

    /**
     * While this fragment's menu is shown the list action shows a map icon; onDetach turns it back
     * into the list icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        listMap = menu.findItem(R.id.action_list);
        if (listMap != null)
            listMap.setIcon(Utility.tintAndReturnDrawable(getActivity(), R.drawable.ic_map));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {

        // Removed whatever the host, even though onAttach adds the callback only for a
        // MainActivity host.
        SearchHandler.getInstance().removeCallback(this);
        if (listMap != null)
            listMap.setIcon(Utility.tintAndReturnDrawable(getActivity(), R.drawable.ic_list));
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    class ClientListingAdapterM extends RecyclerView.Adapter<ClientListingViewHolder> {

        public ClientListingAdapterM() {
            // Stable ids are the property ids from listings, which RecyclerView expects to be
            // unique per row.
            setHasStableIds(true);

            // Runs from onViewCreated, so fragments built from a map get their listings only at
            // this point.
            if (passedListings != null && !passedListings.isEmpty()) {
                listings = new ArrayList<>(passedListings.keySet());
            }
        }

        @Override
        public long getItemId(int position) {
            return listings.get(position);
        }

        /**
         * Rows come from the passed map when it has entries, else from SearchHandler; either
         * lookup can yield null, which the bind code checks before use.
         */
        private ClientListing getItem(int position) {
            if (passedListings != null && !passedListings.isEmpty()) {
                return passedListings.get(listings.get(position));
            } else {
                return SearchHandler.getInstance().getListing(listings.get(position));
            }
        }

        @Override
        public ClientListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CardClientlistingBinding cBinding = DataBindingUtil.inflate(mInflater, R.layout.card_clientlisting, parent, false);
            return new ClientListingViewHolder(cBinding);
        }

        @Override
        public void onBindViewHolder(ClientListingViewHolder holder, int position) {


            holder.viewModel.updateClientListing(getItem(position));
            // The pair is used once: it is cleared on the matching bind, so later rebinds of that
            // row reset the photo position to -1.
            if (selectedPhotoPair != null && holder.viewModel.getClientListing() != null && holder.viewModel.getClientListing().companyPropertyId == selectedPhotoPair.first) {
                holder.binding.setPhotoPosition(selectedPhotoPair.second);
                selectedPhotoPair = null;
            } else
                holder.binding.setPhotoPosition(-1);

            // The horizontal banner list gets a new layout manager and adapter on each bind, but
            // only when the listing has banner text.
            if (holder.viewModel.getClientListing() != null && holder.viewModel.getClientListing().getBannerText() != null) {
                holder.binding.bannerTextRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                holder.binding.bannerTextRV.setAdapter(new BannerTextRVAdapter(getActivity(), holder.viewModel.getClientListing().getBannerText()));
            }

            holder.binding.dtListingtext.setColor(ColorConfigurator2.getIconColors());
            holder.binding.dtListingtext.setAddressLine1Color(ColorConfigurator2.getAddressLabelTextTop());
            holder.binding.dtListingtext.setAddressLine2Color(ColorConfigurator2.getAddressLabelTextBottom());
            // Sharing is disabled for one configured client name; otherwise the share text is the
            // listing's share URL, and the subject names the app, or in a branded app the agent's
            // first and last name.
            holder.binding.dtListingtext.previewIvShare.setOnClickListener((View v) -> {

                if (EntHelper.CLIENT.client_name.equals("remax")) {
                    DisabledDialog.newInstance().show(getActivity().getSupportFragmentManager(), "d_login");

                } else {
                    String appName = getString(R.string.client_name);
                    ActiveAccountManager accountManager = ActiveAccountManager.getInstance();

                    if (accountManager.isBrandedApp()) {
                        Broker broker = accountManager.getAgentObservable().get();
                        appName = broker.first_name + " " + broker.last_name;
                    }

                    ShareCompat.IntentBuilder.from(getActivity())
                            .setType("text/plain")
                            .setText(ActiveAccountManager.getInstance().getShareURL(getActivity(), holder.viewModel.getClientListing().companyPropertyId))
                            .setSubject("Check out this property on the " + appName + " app.")
                            .startChooser();
                }
            });


        }

        @Override
        public int getItemCount() {
            return listings == null ? 0 : listings.size();
        }
    }


    /**
     * Repeating the current state does nothing. Going from listings to loading only dims the list
     * to 0.3 and keeps it visible; any other change resolves 99, sets the empty flag and shows the
     * matching panel or list. Example: a dimmed list that gets HASLISTINGS again returns to full
     * alpha.
     */
    public void setViewStatus(int newStatus) {


        if (currentViewStatus != newStatus) {
            if (currentViewStatus == VIEW_STATUS_HASLISTINGS && newStatus == VIEW_STATUS_LOADING) {
                binding.recyclerView.setAlpha(0.3f);
                currentViewStatus = VIEW_STATUS_LOADING;
            } else {
                // 99 means: derive the status from whether any listings are present
                if (newStatus == 99)
                    newStatus = listings != null && !listings.isEmpty() || passedListings != null && !passedListings.isEmpty() ? VIEW_STATUS_HASLISTINGS : VIEW_STATUS_EMPTY;

                binding.loadingView.setEmptyPropertyList(newStatus == VIEW_STATUS_EMPTY);

                switch (newStatus) {
                    case VIEW_STATUS_LOADING:
                        binding.loadingView.setLoadingText("Updating results");
                        binding.viewFlipper.setDisplayedChild(0);
                        break;

                    case VIEW_STATUS_HASLISTINGS:
                        binding.recyclerView.setAlpha(1f);
                        binding.viewFlipper.setDisplayedChild(1);
                        break;
                    case VIEW_STATUS_EMPTY:
                        binding.loadingView.setLoadingText(null);
                        binding.loadingView.setDisplayText("No listings found");
                        binding.loadingView.setDisplayImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear));
                        binding.viewFlipper.setDisplayedChild(0);
                        break;
                }

                // Stores the resolved state, so currentViewStatus never holds 99.
                currentViewStatus = newStatus;
            }
        }
    }

}
