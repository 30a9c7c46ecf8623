/*
 * Shows one broker's profile, either as a full-screen dialog or embedded in a parent, with a
 * contact grid, a preferred-broker toggle, a share action and tabs for active listings, sold
 * listings and testimonials. configureView wires the views and menu, then calls setBrokerAndLoad
 * for any broker already held, so that views and menu items exist before any load.
 * setBrokerAndLoad resets the screen and starts loadAgentBio unless the broker is a company. The
 * load's response fills the header and calls setupTabs, which picks a tab and clicks it so that
 * onClick and tabButtonSelected build the list. The broker, binding, menu items and pending calls
 * are fields shared by these steps, and the instance is retained across configuration changes.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.dialogs.SignInDialog;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.BrokersActivity;
import renredex.com.booj.activity.HelperActivity;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.adapters.GridListingsAdapter;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.brokers.BrokerContactRowsAdapter;
import renredex.com.booj.brokers.GridTestimonialsAdapter;
import renredex.com.booj.config.ActiveApplication;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentBrokerbioBinding;
import renredex.com.booj.databinding.RowPhonegridBinding;
import renredex.com.booj.fragment.propertyDetails.BottomFragmentCallout;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.BrokerWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.ListingContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Toast;

import broker.BrokerInteractionCallback;
import broker.BrokerPreferredCallback;
import broker.BrokerSocialCallback;

import cfg.EntHelper;
import cfg.Utilities;

import java.util.ArrayList;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.RecyclerViewHPad;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrokerDetailsFragment extends DialogFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ListingContract.BaseListingOptions, BrokerSocialCallback {
    public BrokerDetailsFragment() {
        // Required empty public constructor
    }
    private static final String TAG = "TestFragmentBio";
    private Call<Broker> retrofitCallbackBio;
    private Call<SuccessOnlyResult> retrofitCallbackPreferred;
    private Broker broker;
    private FragmentBrokerbioBinding binding;
    private LinearLayoutManager layoutManager;
    private GridListingsAdapter adapter;
    private BrokerContactRowsAdapter crAdapter;
    /**
     * Read from the arguments in onCreate; a value of 1 forces dialog mode even on tablets.
     */
    private int request_code = 0;
    private MenuItem mnCreateContact;
    private MenuItem mnShare;
    /**
     * Set only when the host context implements the interface; when null, the contact button opens
     * a ContactNewFragment instead.
     */
    private BrokerInteractionCallback mCallback;
    private BrokerPreferredCallback mBrokerPreferredCallback;
    /**
     * Handed to the header binding in configureView; set true while a preferred-broker request is
     * pending and false when it completes.
     */
    private ObservableBoolean isSettingPreferred = new ObservableBoolean(false);
    /**
     * Id of the tab last handled by onClick, or -1 before any since setupTabs last ran. It keeps a tab from being rebuilt
     * on a repeat click.
     */
    int mSelectedTab = -1;

    @Override
    public void hideListing(ClientListing clientListing) {

    }

    @Override
    public void showVisibleCategoryDialog(@Nullable ArrayList<String> populatedCategories, @Nullable ArrayList<String> currentlyVisibleCategories, boolean freeEntry, CalloutViewModel proposedViewModel) {

    }

    @Override
    public void favoriteToggled(Integer propertyId, @Nullable String category, boolean added) {

    }

    @Override
    public Object showConfirmationDialog(int menuRes) {
        return null;
    }


    /**
     * On phones inside a BrokersActivity, closing the dialog also finishes that activity, but only
     * while the account's agent observable holds a value.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null && ActiveAccountManager.getInstance().getAgentObservable().get() != null
                && (getActivity()) instanceof BrokersActivity) {

            if (EntHelper.isPhone) {
                getActivity().finish();
            }
        }
    }



    @Override
    public void launchListingDetails(@Nullable View[] mutualViews, ClientListing listing, Integer defaultPhotoPosition) {
        // When nested in a BottomFragmentCallout, the parent swaps in the chosen listing and this
        // fragment removes itself, through dismiss in dialog mode or through the parent's child
        // manager otherwise.
        if (getParentFragment() != null && getParentFragment() instanceof BottomFragmentCallout) {
            ((BottomFragmentCallout) getParentFragment()).replacePropertyFragment(listing);
            if (getShowsDialog()) {
                dismiss();
            } else {
                getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commit();
            }
        } else {
            // With no callout parent, a new callout opens full screen from the activity's fragment
            // manager, and a null photo position becomes -1.
            new BottomFragmentCallout.Builder()
                    .clientListing(listing)
                    .fullOnLaunch(true)
                    .defaultPhotoPosition(defaultPhotoPosition == null ? -1 : defaultPhotoPosition)
                    .build()
                    .show(getActivity().getSupportFragmentManager(),
                            "df_callout");
            if (getShowsDialog()) {
                dismiss();
            } else {
                // Embedded in a BrokersActivity, the whole activity is finished rather than this
                // fragment alone being removed.
                if (getActivity() instanceof BrokersActivity) {
                    getActivity().finish();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                }
            }
        }
    }

    /**
     * Requires the binding, so it only works after onCreateDialog or onCreateView has run.
     */
    public void setAsAlone(boolean isAlone) {
        binding.setIsAlone(isAlone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Canceling makes the pending load's onFailure see isCanceled and skip its view updates.
        if (retrofitCallbackBio != null) {
            retrofitCallbackBio.cancel();
        }
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setNavBindingBroker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a list that already has items is re-checked on return, so listings changed
        // elsewhere can be reflected.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.evaluateChanges();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each callback is taken from the host context only if it implements that interface;
        // otherwise the field keeps its earlier value.
        if (context instanceof BrokerInteractionCallback) {
            mCallback = (BrokerInteractionCallback) context;
        }
        if (context instanceof BrokerPreferredCallback) {
            mBrokerPreferredCallback = (BrokerPreferredCallback) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the sign-in dialog started by togglePreferred returns with either of these result
        // codes, the toggle is attempted again, and that call checks the login state once more.
        if (requestCode == SignInDialog.SIGN_IN_REQUESTCODE && (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER)) {
            togglePreferred();

        }else if (requestCode == 5 && broker != null && data != null && data.hasExtra("listing")) {
            ClientListing listing = data.getParcelableExtra("listing");
            broker.modifyListing(listing);
        }
    }

    /**
     * Selection order is active, then sold, then testimonials, and the first tab with a count
     * above zero wins. For example, counts 0, 3 and 5 leave active unselected, select sold, and
     * skip testimonials because viewId is already set. Selection depends only on the counts, while
     * the enabled state also needs the PropertyConfigurator flag.
     */
    void setupTabs() {
        int activeCount = broker.getActiveListingsCount();
        int soldCount = broker.getSoldListingsCount();
        int testimonialCount = broker.getTestimonialsCount();
        int viewId = -1;
        String[] tabTitles = getResources().getStringArray(R.array.bio_TabTitles);
        binding.btnActiveListings.setEnabled(activeCount > 0 && PropertyConfigurator.getEntityShowListings());
        binding.btnActiveListings.setSelected(activeCount > 0);
        if (binding.btnActiveListings.isSelected()) {
            viewId = binding.btnActiveListings.getId();
        }
        // Counts above 99 are shown as "99+", so 150 active listings display as 99+ in the tab
        // title.
        binding.btnActiveListings.setText(String.format(tabTitles[0], activeCount > 99 ? "99+" : activeCount));
        binding.btnSoldListings.setEnabled(soldCount > 0 && PropertyConfigurator.getEntityShowSoldProperties());
        binding.btnSoldListings.setSelected(viewId == -1 && soldCount > 0);
        if (binding.btnSoldListings.isSelected()) {
            viewId = binding.btnSoldListings.getId();
        }
        binding.btnSoldListings.setText(String.format(tabTitles[1], soldCount > 99 ? "99+" : soldCount));
        binding.btnTestimonials.setEnabled(testimonialCount > 0 && PropertyConfigurator.getEntityShowTestimonials());
        binding.btnTestimonials.setSelected(viewId == -1 && testimonialCount > 0);
        if (binding.btnTestimonials.isSelected()){
            viewId = binding.btnTestimonials.getId();
        }
        // The tabbed area is hidden only when all three counts are zero.
        if (activeCount == 0 && soldCount == 0 && testimonialCount == 0){
            binding.rlTabbedContent.setVisibility(View.GONE);
        } else {
            binding.rlTabbedContent.setVisibility(View.VISIBLE);
        }
        binding.btnTestimonials.setText("Testimonials");
        if (viewId == -1) {
            binding.tvTabContentTitle.setText("No results");
        }else{
            // Resetting the last-handled tab lets the programmatic click pass onClick's
            // repeat-click guard, so the list is rebuilt even when the same tab was selected
            // before.
            mSelectedTab = -1;
            binding.getRoot().findViewById(viewId).performClick();

        }

    }


    /**
     * Builds the list for whichever tab button is currently selected, so onClick must update the
     * selection states first.
     */
    private void tabButtonSelected(){
        if (binding.btnActiveListings.isSelected() || binding.btnSoldListings.isSelected()){
            // When a listings adapter is already attached, swapAdapter replaces it and recycles
            // the existing item views; otherwise, for example after the testimonials adapter or a
            // cleared adapter, setAdapter is used.
            if (binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter() instanceof GridListingsAdapter){
                // The new adapter is also stored in the field so that onResume re-checks the list
                // actually shown.
                binding.recyclerView.swapAdapter(adapter = new GridListingsAdapter(getActivity(), binding.btnActiveListings.isSelected() ? broker.getActiveListings() : broker.getSoldListings(), this), true);
            }else {
                binding.recyclerView.setAdapter(adapter = new GridListingsAdapter(getActivity(), binding.btnActiveListings.isSelected() ? broker.getActiveListings() : broker.getSoldListings(), this));
            }
        }else if (binding.btnTestimonials.isSelected()){
            binding.tvTabContentTitle.setClickable(false);
            // The testimonials adapter is not stored in the adapter field, which keeps pointing at
            // the last listings adapter.
            binding.recyclerView.setAdapter(new GridTestimonialsAdapter(getActivity(), broker.testimonials));
            binding.setDoTabTitleCompound(false);
            binding.tvTabContentTitle.setText(null);
        }
    }

    /**
     * Touches mnCreateContact and mnShare in its response, so configureView must have run first;
     * setBrokerAndLoad is the usual caller and has already put the screen into its loading state.
     */
    public void loadAgentBio(String rebrand) {


        BrokerWebInterface gwInterface =
                Gen.getRetrofit().create(BrokerWebInterface.class);

        // The request is kept in a field so onDestroy can cancel it.
        retrofitCallbackBio = gwInterface.getBrokerDetails(
                rebrand,
                getString(R.string.client_rest_key),
                ActiveAccountManager.getInstance().getAccountIntId());
        retrofitCallbackBio.enqueue(new Callback<Broker>() {
            @Override
            public void onResponse(Call<Broker> call, Response<Broker> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a body flagged success replaces the held broker, shows Share, and
                    // enables the menu and header buttons that setBrokerAndLoad disabled.
                    if (response.body().success) {
                        broker = response.body();
                        mnCreateContact.setVisible(false);
                        mnShare.setVisible(true);
                        Utility.enableDisableMenuItem(true, mnCreateContact, mnShare);
                        binding.incAgentBioHeader.btnBrokerContact.setEnabled(true);
                        binding.incAgentBioHeader.tvBrokerPreferred.setEnabled(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", String.valueOf(broker.id));
                        bundle.putString("content_type", "realtor");
                        ActiveApplication.getInstance().setAnalyticsEvent("realtor", bundle);
                    } else {
                        // On this path the body is not stored, so the bindings below are refreshed
                        // with the broker held before the call.
                        Toast.makeText(BrokerDetailsFragment.this.getActivity(), "An error occurred", Toast.LENGTH_SHORT).show();
                    }
                    binding.setBroker(broker);
                    binding.incAgentBioHeader.setBroker(broker);
                    // setBrokerContactMap returns the number of columns for the contact grid; the
                    // column count is set and the grid refreshed only when that number is above
                    // zero.
                    int phoneCols = crAdapter.setBrokerContactMap(broker.contact);
                    if (phoneCols > 0) {
                        binding.incAgentBioHeader.gridView.setNumColumns(phoneCols);
                        crAdapter.notifyDataSetChanged();
                    }
                    binding.incAgentBioHeader.gridView.startLayoutAnimation();
                    binding.setLoadingOrError(false);
                    setupTabs();
                } else {
                    // An unsuccessful HTTP status or an empty body shows the error child of the
                    // loading view, whose text reloads the broker when tapped.
                    binding.loadingView.viewFlipper.setDisplayedChild(1);
                    binding.setLoadingOrError(true);
                }
            }

            @Override
            public void onFailure(Call<Broker> call, Throwable t) {
                // A call canceled in onDestroy also lands here, and skipping it avoids updating
                // the views of a destroyed fragment.
                if (!call.isCanceled()) {
                    binding.loadingView.viewFlipper.setDisplayedChild(1);
                    binding.setLoadingOrError(true);
                }
            }
        });

    }

    /**
     * Packs the broker and request code into the arguments that onCreate reads back.
     */
    public static BrokerDetailsFragment newInstance(Broker broker, int request_code) {
        BrokerDetailsFragment fragment = new BrokerDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("broker", broker == null ? null : broker);
        args.putInt("request_code", request_code);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires the binding and menu items from configureView.
     */
    public void clearBroker(){
        binding.setBroker(null);
        mnCreateContact.setVisible(false);
        mnShare.setVisible(false);
    }

    public void setBrokerAndLoad(Broker broker) {


        // Any attached list adapter is detached first, so the previous broker's items are not
        // shown while the next one loads.
        if (binding.recyclerView.getAdapter() != null){
            binding.recyclerView.setAdapter(null);
        }
        // For a company, the passed object is stored only when no broker is held. The header and
        // tabs are rebuilt from the broker held, with no network load.
        if (broker != null && broker.getIsCompany()){
            if (this.broker == null) {
                this.broker = broker;
            }
            // Contacts come from the held broker, which is the passed company only if nothing was
            // held before.
            int phoneCols = crAdapter.setBrokerContactMap(this.broker.contact);
            if (phoneCols > 0) {
                binding.incAgentBioHeader.gridView.setNumColumns(phoneCols);
                crAdapter.notifyDataSetChanged();
            }
            binding.incAgentBioHeader.gridView.startLayoutAnimation();
            binding.setLoadingOrError(false);
            // Flipper child 1 is the same child the error paths show, while loadingOrError is set
            // to false.
            binding.loadingView.viewFlipper.setDisplayedChild(1);
            setupTabs();
            return;
        }else{
            // For a non-company, a null argument clears the held broker, and nothing further
            // happens.
            this.broker = broker;
        }
        if (this.broker != null) {
            binding.incAgentBioHeader.gridView.startLayoutAnimation();
            // Child 0 with loadingOrError true shows the loading state until loadAgentBio's
            // response replaces it.
            binding.loadingView.viewFlipper.setDisplayedChild(0);
            binding.setLoadingOrError(true);
            binding.tvTabContentTitle.setText(null);
            binding.tvRemarks.setText(null);
            Fragment ranchListings;
            // A leftover child fragment tagged "f_agentlistings" from an earlier broker is removed
            // before the new load.
            if ((ranchListings = getChildFragmentManager().findFragmentByTag("f_agentlistings")) != null){
                getChildFragmentManager().beginTransaction().remove(ranchListings).commit();
            }
            this.broker = broker;
            binding.incAgentBioHeader.setBroker(this.broker);
            // The contact and share items are hidden and disabled, and the header buttons
            // disabled, until a successful response turns them back on.
            mnCreateContact.setIcon(Utility.tintAndReturnDrawable(getActivity(), R.drawable.ic_person_add));
            mnCreateContact.setVisible(false);
            mnShare.setVisible(false);
            Utility.enableDisableMenuItem(false, mnCreateContact, mnShare);
            binding.incAgentBioHeader.tvBrokerPreferred.setEnabled(false);
            binding.incAgentBioHeader.btnBrokerContact.setEnabled(false);
            // The fetch is keyed by the broker's rebrand value, not its id.
            loadAgentBio(this.broker.rebrand);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            broker = bundle.getParcelable("broker");
            request_code = bundle.getInt("request_code", 0);
        }

        // The style is set before super.onCreate, so the dialog created later uses the phone or
        // tablet full-screen theme.
        if (EntHelper.isPhone) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTablet);
        }

        super.onCreate(savedInstanceState);

        // The retained instance keeps the broker, adapters and pending calls across configuration
        // changes instead of reloading from the arguments.
        setRetainInstance(true);

        // Dialog mode is used on phones or when the request code is 1; otherwise onCreateView
        // inflates the layout into the container.
        if (request_code == 1 || EntHelper.isPhone) {
            setShowsDialog(true);
        }
        // configureView later replaces this adapter with a new one before the grid uses it.
        crAdapter = new BrokerContactRowsAdapter(getActivity());

    }

    @Override
    public void brokerSocialMethodClick(String url) {
        // An empty or null URL is ignored, and any exception from starting the view intent, such
        // as no app that can handle it, is only logged.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(browserIntent);
            } catch (Exception e) {
                LogUtils.debug(TAG, "Could not open social media link");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // In dialog mode the binding is created here with no parent view and set as the dialog
        // content, which is why onCreateView defers to the superclass on this path.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_brokerbio, null, false);
        binding.incAgentBioHeader.incAgentBioText.setCallback(this);
        binding.setIsAlone(true);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setContentView(configureView(binding.getRoot()));
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object viewTag = view.getTag();
        // Acts only on phones and only when the tapped row carries a tag, which is dialed as a
        // tel: URI.
        if (EntHelper.isPhone && viewTag != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(String.format("tel:%s", (String) viewTag)));
            startActivity(intent);
        }
    }

    public void togglePreferred() {
        // A signed-out user is sent to sign in with this fragment as the target, and
        // onActivityResult calls back here when that flow returns.
        if (!ActiveAccountManager.getInstance().isLoggedIn()) {
            HelperActivity.forceSignIn(getActivity().getSupportFragmentManager(), this, null);
        } else {
            isSettingPreferred.set(true);
            // The current preferred state decides the request: a broker that is already preferred
            // is removed, and any other broker is set as preferred by its id.
            boolean isPreferred = ActiveAccountManager.getInstance().isSelectedAgent(false, broker.rebrand);
            AccountWebInterface gwInterface =
                    Gen.getRetrofit().create(AccountWebInterface.class);
            if (isPreferred) {
                retrofitCallbackPreferred = gwInterface.removePreferredBroker(getString(R.string.client_rest_key),
                        ActiveAccountManager.getInstance().getAccountIntId());
            } else {
                retrofitCallbackPreferred = gwInterface.setPreferredBroker(getString(R.string.client_rest_key)
                        , broker.id, ActiveAccountManager.getInstance().getAccountIntId());
            }
            retrofitCallbackPreferred.enqueue(new Callback<SuccessOnlyResult>() {
                @Override
                public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {

                    if (response.isSuccessful() && response.body().success) {
                        // The account state and the host callback are updated even if the fragment
                        // has been detached; only the view updates below depend on isAdded.
                        ActiveAccountManager.getInstance().setPreferredBrokerObservable(isPreferred ? null : broker);
                        if (mBrokerPreferredCallback != null) {
                            mBrokerPreferredCallback.brokerPreferred(!isPreferred);
                        }
                        if (!isAdded()) {
                            return;
                        }
                        if (isPreferred && getActivity() instanceof BrokersActivity) {
                            if (EntHelper.isPhone) {
                            }
                        }
                        // Rebinding the header refreshes its preferred indicator from the updated
                        // account state.
                        binding.incAgentBioHeader.setBroker(broker);
                    } else if (isAdded()) {
                        Utilities.makeSnackBar(binding.getRoot(), null, getString(R.string.snackbar_generalerror), false).show();
                    }
                    isSettingPreferred.set(false);
                }

                @Override
                public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {
                    // When the fragment is detached, the failure is dropped without touching the
                    // views.
                    if (isAdded()) {
                        isSettingPreferred.set(false);
                        Utilities.makeSnackBar(binding.getRoot(), null, getString(R.string.snackbar_generalerror), false).show();
                    }
                }
            });
        }
    }



    @Override
    public void onClick(View v) {
        // The three tab cases follow the same pattern: if the tab is not already the last one
        // handled, it sets the title text, selects the tab, deselects the other two, rebuilds the
        // list, and records the tab.
        switch (v.getId()) {
            case R.id.frame_Remarks:
                // The bio is opened in a web view only when raw_bio has text.
                if (broker != null && !TextUtils.isEmpty(broker.raw_bio)) {
                    HelperActivity.showWebView(getChildFragmentManager(), null, broker.getFullName(), broker.raw_bio,
                            null, "d_webview", null);
                }
                break;
            case R.id.btn_ActiveListings:
                if (mSelectedTab != v.getId()){
                    binding.tvTabContentTitle.setText("View on map");
                    v.setSelected(true);
                    binding.btnSoldListings.setSelected(false);
                    binding.btnTestimonials.setSelected(false);
                    tabButtonSelected();
                    mSelectedTab = v.getId();
                }
                break;
            case R.id.btn_SoldListings:
                if (mSelectedTab != v.getId()){
                    binding.tvTabContentTitle.setText("View on map");
                    v.setSelected(true);
                    binding.btnActiveListings.setSelected(false);
                    binding.btnTestimonials.setSelected(false);
                    tabButtonSelected();
                    mSelectedTab = v.getId();
                }
                break;
            case R.id.btn_Testimonials:
                if (mSelectedTab != v.getId()){
                    binding.tvTabContentTitle.setText(null);
                    v.setSelected(true);
                    binding.btnActiveListings.setSelected(false);
                    binding.btnSoldListings.setSelected(false);
                    tabButtonSelected();
                    mSelectedTab = v.getId();
                }
                break;
            case R.id.tv_ErrorText:
                // Retry reloads the held broker through the full reset-and-fetch path.
                setBrokerAndLoad(this.broker);
                break;
            case R.id.btn_BrokerContact:
                // The host activity's contact form is used when the activity implements the
                // callback; otherwise a contact dialog opens as a child fragment.
                if (mCallback != null) {
                    mCallback.showBrokerContactForm(broker, -1);
                } else {
                    ContactNewFragment.newInstance(getActivity(), 1, broker, null, false)
                            .show(getChildFragmentManager(), "f_contact");
                }
                break;
            case R.id.tv_BrokerPreferred:
                togglePreferred();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        // In dialog mode the view was already built in onCreateDialog; otherwise the layout is
        // inflated into the container and configured here, so configureView runs once on either
        // path.
        if (getShowsDialog()) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brokerbio, container, false);
            binding.incAgentBioHeader.incAgentBioText.setCallback(this);
            view = configureView(binding.getRoot());
        }
        return view;
    }

    public void reevaluateBrokerInContacts() {
        if (broker != null) {
            // hasContact may return null, which is treated like false and shows the add-contact
            // icon.
            Boolean showRemove = Utility.hasContact(getActivity(), this.broker);
            mnCreateContact.setIcon(Utility.tintAndReturnDrawable(getActivity(), showRemove != null && showRemove ? R.drawable.ic_person_remove : R.drawable.ic_person_add));
        }
    }

    /**
     * Expects the binding to be inflated already, and both creation paths assign it before calling
     * this. It wires listeners, the loading view, the list, the toolbar menu and the contact grid,
     * and then starts loading if a broker is held.
     */
    public View configureView(View view) {

        binding.incAgentBioHeader.setIsSettingPreferred(isSettingPreferred);

        binding.incAgentBioHeader.gridView.setOnItemClickListener(this);
        binding.btnActiveListings.setOnClickListener(this);
        binding.btnSoldListings.setOnClickListener(this);
        binding.btnTestimonials.setOnClickListener(this);

        binding.loadingView.setCanRetry(true);

        binding.loadingView.setErrorText("Error loading\nTap to retry");
        binding.loadingView.setLoadingText("Loading details");
        binding.setLoadingOrError(true);
        binding.loadingView.tvErrorText.setOnClickListener(this);

        // The list starts with an empty listings adapter, laid out in one column on phones and two
        // on tablets.
        adapter = new GridListingsAdapter(this.getActivity(), null, this);
        layoutManager = new GridLayoutManager(this.getActivity(),
                EntHelper.isPhone ? 1 : 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerViewHPad(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin)));
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.nestedScrollView.setFillViewport(true);
        binding.frameRemarks.setOnClickListener(this);
        binding.incAgentBioHeader.btnBrokerContact.setOnClickListener(this);

        binding.incAgentBioHeader.tvBrokerPreferred.setOnClickListener(this);


        binding.toolbarAgentListView.toolbar.inflateMenu(R.menu.agent_details);

        Menu menu = binding.toolbarAgentListView.toolbar.getMenu();
        Utility.tintMenuItems(getActivity(), menu);
        // These menu items are kept in fields because the load and reset paths show, hide and
        // enable them later.
        mnCreateContact = menu.findItem(R.id.action_addContact);
        mnShare = menu.findItem(R.id.action_shareagent);

        // The back arrow is shown on every phone and, on tablets, only for a held broker that is
        // not a company.
        if (EntHelper.isPhone || (!EntHelper.isPhone && broker != null && !broker.getIsCompany())) {
            binding.toolbarAgentListView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getActivity(), R.drawable.ic_arrow_back));
        }

        // Closing follows the hosting mode: dismiss in dialog mode; finish the activity on a phone
        // when an agent is set and there is no parent; remove from the parent's child manager when
        // nested; otherwise a back press.
        binding.toolbarAgentListView.toolbar.setNavigationOnClickListener(v -> {
            if (getShowsDialog()) {
                dismiss();
            } else if (EntHelper.isPhone && ActiveAccountManager.getInstance().getAgentObservable().get() != null && getParentFragment() == null) {
                getActivity().finish();
            } else if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commit();
            } else {
                getActivity().onBackPressed();
            }
        });

        binding.toolbarAgentListView.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_shareagent && broker != null) {
                ActiveApplication.getInstance().setAnalyticsAction(String.valueOf(broker.id), "realtor", "shareagent");
                String brokerNameForPossessive = broker.getFullName();
                // Builds the possessive for the share subject, so "James" becomes "James'" and
                // "Anna" becomes "Anna's".
                if (brokerNameForPossessive.endsWith("s")) {
                    brokerNameForPossessive = brokerNameForPossessive + "'";
                } else {
                    brokerNameForPossessive = brokerNameForPossessive + "'s";
                }
                // The shared link combines the client base URL, the broker id and the rebrand
                // code, as in base/go_mobile/42?code=xyz.
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")

                        .setText(String.format("%1$s/go_mobile/%2$s?code=%3$s", EntHelper.CLIENT.baseUrl, broker.id, broker.rebrand))
                        .setSubject(String.format("Check out %s app today!", brokerNameForPossessive))
                        .startChooser();
            } else if (item.getItemId() == R.id.action_addContact && broker != null && mCallback != null) {
            }
            // Returning false reports the menu click as not consumed.
            return false;
        });
        Utility.tintMenuItems(getActivity(), binding.toolbarAgentListView.toolbar.getMenu());

        binding.setBroker(broker);

        Animation animationSet = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        // Each contact cell slides in from the left, with a 0.4 delay fraction between columns and
        // between rows.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(animationSet, .4f, .4f);
        binding.incAgentBioHeader.gridView.setLayoutAnimation(controller);
        // A fresh contact adapter is attached on every configure, so setBrokerContactMap fills the
        // grid actually shown.
        crAdapter = new BrokerContactRowsAdapter(getActivity());
        binding.incAgentBioHeader.gridView.setAdapter(crAdapter);

        if (EntHelper.isPhone) {
            // On phones this listener replaces the one set earlier in this method and dials the
            // text shown in the row's value view, if any.
            binding.incAgentBioHeader.gridView.setOnItemClickListener((parent, view1, position, id)
                    -> {
                RowPhonegridBinding holder = DataBindingUtil.getBinding(view1);
                String tag = holder.tvValueText.getText().toString();
                if (!TextUtils.isEmpty(tag)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(String.format("tel:%s", tag)));
                    getActivity().startActivity(intent);
                }
            });
        }

        binding.tvTabContentTitle.setOnClickListener(this);

        view.findViewById(R.id.btn_BrokerContact).setOnClickListener(this);
        // The contact button is shown only on phones.
        view.findViewById(R.id.btn_BrokerContact).setVisibility(EntHelper.isPhone ? View.VISIBLE : View.GONE);
        // A broker from the arguments or the retained instance starts loading as soon as the views
        // exist.
        if (broker != null) {
            setBrokerAndLoad(broker);
        }

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
