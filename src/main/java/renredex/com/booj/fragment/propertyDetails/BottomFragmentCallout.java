/*
 * Shows one listing in a bottom sheet dialog that hosts a PropertyFragment as its only child,
 * either peeking at the card's height or opening fully expanded. The Builder packs its options
 * into the argument Bundle, which onCreate reads to pick the listing and build the child.
 * Expanding the sheet starts the details fetch. detailsDidLoad then pushes the loaded data into
 * the child right away if the sheet is expanded, or on the next expansion if it is not. Actions
 * the child reports through DetailsContract are routed to the host activity or to dialogs. The
 * back key returns to the first listing when another one has been swapped in.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.FSGalleryActivity;
import renredex.com.booj.activity.FavoriteListingsActivity;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.activity.PropertiesListActivity;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.databinding.FragmentCalloutcontainerBinding;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.dialogs.TextEntryDialog;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.DetailsContract;
import renredex.com.booj.webdata.DetailsViewModel;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cfg.EntHelper;

import java.util.ArrayList;

/**
 * Bottom sheet dialog containing a PropertyFragment
 */
public class BottomFragmentCallout extends BottomSheetDialogFragment implements DetailsContract {

    /**
     * Assigned only in the dialog's show listener, so it stays null until the sheet is first
     * shown; every caller checks for null.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * When true, the sheet skips its collapsed state and opens expanded, and once expanded it can
     * no longer be dragged away.
     */
    private boolean showFullOnLaunch = false;
    /**
     * When true, removing the favorite also closes the sheet.
     */
    private boolean forFavorites = false;

    /**
     * Holds the result of the last detailsDidLoad call; while it is false, every expansion fetches
     * the details again.
     */
    boolean detailsLoaded = false;
    /**
     * Records that the child's view model was refreshed after a load, so that later expansions do
     * not call updateViewModel again.
     */
    boolean updatedPostLoad = false;
    /**
     * True only when the listing was already dismissed and the sheet was opened from
     * PropertiesListActivity; hideListing then hands the listing to that activity.
     */
    boolean asDismissed = false;

    private FragmentCalloutcontainerBinding binding;

    public PropertyFragment propertyFragment;
    /**
     * The listing the sheet opened with; replacePropertyFragment never changes it, so the back key
     * can always return to it.
     */
    private ClientListing baseClientListing;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CalloutBottomSheetDialogTheme);

        // The arguments must be set, as Builder.build does; without them this call throws.
        forFavorites = getArguments().getBoolean("for_favorites", false);
        ClientListing listing;
        // Builder.build always stores the "listing" key, even when its value is null. The lookup
        // by company_property_id therefore only runs for arguments built some other way.
        if (getArguments().containsKey("listing")) {
            listing = getArguments().getParcelable("listing");
        } else {
            int compPropId = getArguments().getInt("company_property_id");
            listing = SearchHandler.getInstance().getListing(compPropId);
        }
        if ((null != listing) && getActivity() instanceof PropertiesListActivity
                 && listing.getIsDismissed()) {
            asDismissed = true;
        }
        showFullOnLaunch = getArguments().getBoolean("show_full_on_launch", false);
        baseClientListing = listing;
        // The child is built here rather than in onCreateView, so that it already exists when the
        // show listener asks it for its card height.
        propertyFragment = new PropertyFragment.Builder()
                .bottomCalloutFrag(this)
                .clientListing(listing)
                .build();
    }

    // INFLATE XML
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.fragment_calloutcontainer, null, false);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The design_bottom_sheet view only exists once the dialog is shown, so the behavior
            // is looked up here and not in onCreateView.
            dialog.setOnShowListener(d -> {
                FrameLayout bottomSheet = ((BottomSheetDialog) d).findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
                if (showFullOnLaunch) {
                    // Skipping the collapsed state means that dragging down from expanded hides
                    // the sheet instead of stopping at the peek height.
                    bottomSheetBehavior.setSkipCollapsed(true);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    // Setting the peek height to the card height makes the collapsed sheet show
                    // just the listing card.
                    bottomSheetBehavior.setPeekHeight(propertyFragment.getCardHeight());
                }
            });
        }
        return binding.getRoot();
    }

    // INIT VIEW
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(binding.calloutContainer.getId(), propertyFragment).commit();
    }

    /**
     * Swaps the displayed listing while keeping baseClientListing, so that the back key can
     * restore it. The commit is asynchronous, so the fetch is delayed by 300 ms instead of running
     * against a child that has not been attached yet.
     */
    public void replacePropertyFragment(ClientListing listing) {
        propertyFragment = new PropertyFragment.Builder()
                .bottomCalloutFrag(this)
                .clientListing(listing)
                .build();

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(binding.calloutContainer.getId(), propertyFragment).commit();

        new Handler().postDelayed(() -> fetchDetailsAndUpdate(), 300);
    }

    @Override
    public void launchListingDetails(@Nullable View[] element, ClientListing clientListing, Integer defaultPhotoPosition) {
        // The first tap on a sheet that is not yet expanded only expands it, unless a favorite
        // toggle is running. Otherwise a tap on the viewpager opens the full-screen gallery at
        // defaultPhotoPosition. Neither happens before the sheet has been shown.
        if ((bottomSheetBehavior != null) && (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                && !getViewModel().mFavoriteToggleInProgress.get()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if ((bottomSheetBehavior != null) && (element != null) && (element.length > 0)
                && (element[0].getId() == R.id.viewpager)) {
            FSGalleryActivity.navigate(getActivity(), getViewModel().getClientListing().photos,
                    defaultPhotoPosition);
        }
    }

    @Override
    public void hideListing(ClientListing clientListing) {
        // Signed-out users are sent to sign-in with request code 0. For signed-in users, a listing
        // that was already dismissed in PropertiesListActivity is handed to the activity and the
        // sheet closes. In any other case the sheet closes only if the listing is now dismissed.
        if (!ActiveAccountManager.getInstance().isLoggedIn()) {
            HelperActivity.forceSignIn(getActivity().getSupportFragmentManager(), this, 0);
        } else {
            if (getActivity() instanceof PropertiesListActivity && asDismissed) { // handle unhide or permahide
                ((PropertiesListActivity) getActivity()).hideListing(clientListing);
                dismiss();
            } else if (clientListing.getIsDismissed()) {
                dismiss();
            }
        }
    }

    @Override
    public void favoriteToggled(Integer companyPropertyId, @Nullable String toCategory, boolean addNew) {
        // Removing a favorite from a sheet opened for favorites notifies FavoriteListingsActivity
        // with addNew false and closes the sheet. Any other toggle is forwarded to
        // PropertiesListActivity and the sheet stays open.
        if (!addNew && forFavorites) {
            if (getActivity() instanceof FavoriteListingsActivity) {
                ((FavoriteListingsActivity) getActivity()).favoriteToggled(companyPropertyId,
                        toCategory, false);
            }
            dismiss();
        } else if (getActivity() instanceof PropertiesListActivity){
            ((PropertiesListActivity) getActivity()).favoriteToggled(companyPropertyId,
                    toCategory, addNew);
        }
    }

    @Override
    public void showVisibleCategoryDialog(@Nullable ArrayList<String> manageableCategories,
                                          @Nullable ArrayList<String> categoriesVisibleOn, boolean newCategoryEntry,
                                          CalloutViewModel proposedVm) {
        // Category dialogs open only on phones; on other devices this call does nothing.
        if (!EntHelper.isPhone) {
            return;
        }
        // Picking an existing category requires sign-in (request code 1), while entering a new
        // category name does not. Either dialog reports its result to the view model.
        if (!newCategoryEntry) {
            if (!ActiveAccountManager.getInstance().isLoggedIn()) {
                HelperActivity.forceSignIn(getActivity().getSupportFragmentManager(), this, 1);
            } else {
                new PickCategoryDialog().setCategoryPickCallback(getViewModel())
                        .show(getChildFragmentManager(), "d_pickcategory");
            }
        } else {
            TextEntryDialog.newInstance("Enter category name", "New category",
                            1, null, null)
                    .setTextEntryDelegate(getViewModel())
                    .show(getChildFragmentManager(), "d_textentry");
        }
    }

    @Override
    public Object showConfirmationDialog( int viewOrFragmentManager) {
        // An argument of 0 returns the card view; any other value returns the child fragment
        // manager. The caller must cast the result.
        return viewOrFragmentManager == 0 ? propertyFragment.getCardView() : getChildFragmentManager();
    }

    @Override
    public void contactListing(View view) {
        // For this one configured client name, the contact menu is replaced by DisabledDialog.
        if (EntHelper.CLIENT.client_name.equals("remax")) {
            DisabledDialog.newInstance().show(getActivity().getSupportFragmentManager(), "d_login");
            return;
        }
        // inflate popupmenu
        PopupMenu popup = new PopupMenu(view.getContext(), view, Gravity.TOP, 0,
                R.style.popupMenuStyle);
        popup.getMenuInflater().inflate(R.menu.mnpop_listingcontact, popup.getMenu());

        // showing requests are disabled for sold listings
        popup.getMenu().findItem(R.id.action_requestshowing)
                .setEnabled(!getClientListing().isSold);
        // Clicks on menu items are handled by the child PropertyFragment.
        popup.setOnMenuItemClickListener(propertyFragment);
        popup.show();
    }

    @Override public void onResume() {
        super.onResume();
        // The listener is set again on every resume. It consumes back only while a listing other
        // than the base one is shown, and restores the base listing. When it returns false, the
        // dialog handles back as usual.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && propertyFragment.getClientListing().companyPropertyId != baseClientListing.companyPropertyId) {
                replacePropertyFragment(baseClientListing);
                return true;
            } else {
                return false;
            }
        });
    }

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Handle state changes
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    // The first expansion without a successful load starts a fetch. If the data
                    // arrived while the sheet was collapsed, it is pushed to the child once, here.
                    if (!detailsLoaded) {
                        fetchDetailsAndUpdate();
                    } else if (!updatedPostLoad){
                        propertyFragment.updateViewModel();
                        updatedPostLoad = true;
                    }
                    if (showFullOnLaunch) {
                        // A sheet launched full stops being hideable once it expands, so it cannot
                        // be swiped away.
                        bottomSheetBehavior.setHideable(false);
                    }
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    // A hidden sheet would leave an invisible dialog behind, so it is dismissed.
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // A negative offset means the sheet has moved below its peek position toward hidden,
            // so the dialog closes right away instead of waiting for STATE_HIDDEN.
            if (slideOffset < 0) {
                dismiss();
            }
        }
    };

    @Override
    public void detailsDidLoad(boolean success) {
        // On failure only the flag is cleared, so the next expansion retries. On success a
        // "property" analytics event is logged and the listing is recorded as viewed. The child is
        // then updated at once if the sheet is expanded and attached; otherwise the update is left
        // for the next expansion.
        detailsLoaded = success;
        if (detailsLoaded) {
            Bundle data = new Bundle();
            data.putString("item_id", String.valueOf(getViewModel().getClientListing().getId()));
            data.putString("content_type", "property");
            ActiveApplication.getInstance().setAnalyticsEvent("property", data);
            ActiveAccountManager.getInstance().addViewedProperty(getActivity(),
                    getViewModel().getClientListing().getId());
            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                    && !isDetached()) {
                propertyFragment.updateViewModel();
                updatedPostLoad = true;
                if (isAdded()) {
                    // The details container is set up only while this fragment is added to its
                    // activity.
                    propertyFragment.initDetailsContainerFragment();
                }
            } else {
                updatedPostLoad = false;
            }
        }
    }

    /**
     * Delegates to the current child, so after replacePropertyFragment it returns the new
     * listing's view model.
     */
    public DetailsViewModel getViewModel() { return propertyFragment.getViewModel();}

    public ClientListing getClientListing() { return propertyFragment.getClientListing(); }

    public void fetchDetailsAndUpdate() {
        // Starts the view model's fetch and shows the child's loader while it runs.
        getViewModel().fetchDetails();
        propertyFragment.initLoaderView();
    }



    /**
     * Collects the options into the argument Bundle that onCreate reads. The later of
     * clientListing and idListing wins.
     */
    public static class Builder {
        private ClientListing clientListing;
        private boolean showFullOnLaunch = false;
        /**
         * Stays -1 unless defaultPhotoPosition is called.
         */
        private int defaultPhotoPosition = -1;
        private boolean forFavorites = false;

        public BottomFragmentCallout.Builder forFavorites(boolean forFavs) {
            forFavorites = forFavs;
            return this;
        }


        public Builder clientListing(ClientListing listing) {
            clientListing = listing;
            return this;
        }

        public Builder defaultPhotoPosition(int defaultPhotoPos) {
            defaultPhotoPosition = defaultPhotoPos;
            return this;
        }


        public Builder fullOnLaunch(boolean fullOnLaunch) {
            showFullOnLaunch = fullOnLaunch;
            return this;
        }

        /**
         * Uses the cached listing when the search cache has one. Otherwise it creates an empty
         * listing that carries only companyPropertyId, so the sheet still receives a listing.
         */
        public Builder idListing(@NonNull Integer ccpid) {

                clientListing = SearchHandler.getInstance().getListing(ccpid);
                if (clientListing == null) {
                    clientListing = new ClientListing();
                    clientListing.companyPropertyId = ccpid;
                }
            return this;
        }



        public BottomFragmentCallout build() {
            BottomFragmentCallout dialogFrag = new BottomFragmentCallout();

            Bundle args = new Bundle();
            args.putParcelable("listing", clientListing);
            args.putBoolean("show_full_on_launch", showFullOnLaunch);
            args.putBoolean("for_favorites", forFavorites);
            args.putInt("default_photo_position", defaultPhotoPosition);

            dialogFrag.setArguments(args);
            return dialogFrag;
        }
    }
}
