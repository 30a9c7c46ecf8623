/*
 * Builds the property-details screen as a vertical stack of child fragments, each in its own
 * frame. onCreateView reads the listing from the arguments bundle and calls configureView, which
 * queues the children into one child-fragment transaction: an optional virtual tour first, then
 * one frame per block in the configured order, then the similar-sold frame last. For realtor
 * accounts an agent-only block is inserted into that order. initView maps each block name to a
 * child fragment and queues nothing when the listing lacks the data for it. After the transaction
 * is committed, an HTML disclaimer view is appended below the children when the listing has one.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.PropertyConfigurator;
import renredex.com.booj.databinding.FragmentDetailscontainerBinding;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class DetailsContainerFragment extends Fragment{

    /**
     * Replaced on every onCreateView; configureView and addDisclaimerView add their views to its
     * detailsContainer.
     */
    FragmentDetailscontainerBinding binding;
    /**
     * Read from the arguments in onCreateView before configureView runs, and every helper below
     * reads it, so none of them can run earlier.
     */
    private ClientListing clientListing;

    // Views
    public static final String DET_DETAILS = "details";
    /**
     * configureView inserts this block right after the first DET_DETAILS entry when the active
     * account is a realtor; initView then shows it only if the listing has agent-only data.
     */
    public static final String DET_AGENT_ONLY = "agentOnly";
    public static final String DET_MORTGAGE = "mortgage";
    public static final String DET_OPEN_HOUSE = "openHouse";
    public static final String DET_DESCRIPTION = "description";
    public static final String DET_ROOMS = "rooms";
    public static final String DET_LOCATION = "location";
    public static final String DET_SCHOOLS = "schools";
    public static final String DET_DRIVE_TIME = "driveTime";
    public static final String DET_NOTES = "notes";
    public static final String DET_PROXIMITY = "proximity";
    /**
     * initView has no case for this name, so a configured areaStats block gets an empty frame.
     */
    public static final String DET_AREA_STATS = "areaStats";
    public static final String DET_WEATHER = "weather";
    public static final String DET_LISTING_AGENT = "listingAgent";

    /**
     * No case in initView matches this name; the similar-sold section is instead added at the end
     * of configureView for every listing.
     */
    public static final String DET_SIMILARSOLD = "similarSold";

    /**
     * Held per instance and set by newInstance. It is not saved
     * in the arguments bundle.
     */
    private BottomFragmentCallout bottomCallout;

    /**
     * Stores the listing in the arguments under "CLIENT_LISTING", where onCreateView reads it
     * back; the callout is later passed to the notes and similar-sold children.
     */
    public static DetailsContainerFragment newInstance(ClientListing listing, BottomFragmentCallout callout) {
        DetailsContainerFragment fragment = new DetailsContainerFragment();
        fragment.bottomCallout = callout;
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", listing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDetailscontainerBinding.inflate(inflater, container, false);
        // The key must match the one written by newInstance; getArguments() is null for an
        // instance that never had arguments set.
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();

        return binding.getRoot();
    }

    private void configureView() {
        // All adds and removals for this view go into this single transaction, which commitNow
        // below executes at once.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Children kept from an earlier view point at frames that no longer exist, so they are
        // replaced along with the frames.
        List<Fragment> oldChildren = getChildFragmentManager().getFragments();
        if (oldChildren != null) {
            for (Fragment child : oldChildren) {
                if (child != null) {
                    ft.remove(child);
                }
            }
        }

        // Add the virtual tour fragment
        if (this.clientListing.virtual_tour_url != null) {
            // Each section gets its own FrameLayout with a generated id, full width and wrapping
            // its content, appended to the container before a child is queued against that id.
            FrameLayout layout = new FrameLayout(getActivity());
            layout.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layout.setLayoutParams(layoutParams);
            binding.detailsContainer.addView(layout);

            DetVirtualTourFragment vftrag = DetVirtualTourFragment.newInstance(clientListing);
            ft.add(layout.getId(), vftrag);
        }

        // Add the other default fragments

        String[] blockOrder = PropertyConfigurator.getBlockOrder();
        String[] propFragBlocks;

        // For realtor accounts the order is copied into an array one slot longer so agent-only
        // fits after details. Once it is inserted, index runs one ahead of i, so the index == i
        // test lets only the first details entry insert. Example: [description, details, rooms]
        // gives [description, details, agentOnly, rooms] with index ending at 4.
        if (ActiveAccountManager.getInstance().getAccount() != null && ActiveAccountManager.getInstance().getAccount().is_realtor) {
            propFragBlocks = new String[blockOrder.length + 1];
            int index = 0;
            for (int i = 0; i < blockOrder.length; i++) {
                propFragBlocks[index] = blockOrder[i];
                if (index == i) {
                    if (blockOrder[i].contentEquals(DET_DETAILS)) {
                        index++;
                        propFragBlocks[index] = DET_AGENT_ONLY;
                    }
                }
                index++;
            }
            // Trims the spare slot when no details entry was found, so no null name reaches
            // initView; e.g. [description, rooms] is copied back to length 2.
            propFragBlocks = Arrays.copyOf(propFragBlocks, index);
        } else {
            // Non-realtor accounts, and the case with no account, use the configured order
            // unchanged.
            propFragBlocks = blockOrder;
        }

        // A frame is added for every block even when initView queues nothing for it, which leaves
        // an empty wrap-content frame in its place.
        for (int i = 0; i < propFragBlocks.length; i++) {
            FrameLayout layout = new FrameLayout(getActivity());
            layout.setId(View.generateViewId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layout.setLayoutParams(layoutParams);
            binding.detailsContainer.addView(layout);

            initView(propFragBlocks[i], layout, ft);
        }

        // view similar sold properties
        FrameLayout layout = new FrameLayout(getActivity());
        // The similar-sold section comes after every configured block and is added whatever the
        // listing holds.
        layout.setId(View.generateViewId());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layout.setLayoutParams(layoutParams);
        binding.detailsContainer.addView(layout);
        DetSimilarSoldListingsFragment similarSoldListingsFragment = DetSimilarSoldListingsFragment.newInstance(bottomCallout, clientListing);
        ft.add(layout.getId(), similarSoldListingsFragment);


        // Runs the queued removals and adds synchronously, before the disclaimer view is appended
        // below them.
        ft.commitNow();

        if (clientListing.getDisclaimer() != null) {
            addDisclaimerView();
        }
    }

    /**
     * Queues, on the transaction passed as frameLayout, the child fragment for one block name into
     * the given frame; names without a case, or whose listing data is missing, queue nothing.
     */
    private void initView(String viewType, FrameLayout layout, FragmentTransaction frameLayout) {
        switch (viewType) {
            case DET_DESCRIPTION:
                DetDescriptionFragment descriptionFrag = DetDescriptionFragment.newInstance(clientListing);
                frameLayout.add(layout.getId(), descriptionFrag);
                break;

            case DET_LOCATION:
                // Location is left out for sold listings.
                boolean showLocationSection = !clientListing.isSold;
                if (showLocationSection) {
                    DetLocationFragment locationFrag = DetLocationFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), locationFrag);
                }
                break;

            case DET_OPEN_HOUSE:
                // Only listings with at least one open-house date get this section.
                if (clientListing.openHouseDates != null && clientListing.openHouseDates.length > 0) {
                    DetOpenHousesFragment ohFrag = DetOpenHousesFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), ohFrag);
                }
                break;

            case DET_DRIVE_TIME:
                DetDriveTimeFragment dtFrag = DetDriveTimeFragment.newInstance(clientListing);
                frameLayout.add(layout.getId(), dtFrag);
                break;

            case DET_PROXIMITY:
                DetProximityFragment proxFrag = DetProximityFragment.newInstance(clientListing);
                frameLayout.add(layout.getId(), proxFrag);
                break;

            case DET_NOTES:
                DetNotesFragment notesFrag = DetNotesFragment.newInstance(clientListing, bottomCallout);
                frameLayout.add(layout.getId(), notesFrag);
                break;

            case DET_DETAILS:
                DetDetailsFragment detailsFrag = DetDetailsFragment.newInstance(clientListing);
                frameLayout.add(layout.getId(), detailsFrag);
                break;
            case DET_ROOMS:
                if (clientListing.rooms != null && !clientListing.rooms.isEmpty()) {
                    DetRoomsFragment roomsFrag = DetRoomsFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), roomsFrag);
                }
                break;

            case DET_SCHOOLS:
                // Requires both the schools field and a non-empty result from
                // getSchoolsDictionary.
                if (clientListing.schools != null && clientListing.getSchoolsDictionary() != null && clientListing.getSchoolsDictionary().size() > 0) {
                    DetSchoolsFragment schoolsFrag = DetSchoolsFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), schoolsFrag);
                }
                break;

            case DET_LISTING_AGENT:
                // Shown when either the account's preferred agent or the listing's broker is
                // present.
                Broker prefAgent = ActiveAccountManager.getInstance().getAgentObservable().get();
                if (prefAgent != null || clientListing.getBroker() != null) {
                    DetAgentListingFragment agentListingFrag = DetAgentListingFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), agentListingFrag);
                }
                break;

            case DET_MORTGAGE:
                // The mortgage section needs an unsold listing that has mortgage_info.
                boolean showMortgageSection = !clientListing.isSold &&
                        clientListing.mortgage_info != null;
                if (showMortgageSection) {
                    DetMortgageFragment detMortgageFragment = DetMortgageFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), detMortgageFragment);
                }
                break;

            case DET_AGENT_ONLY:
                if (clientListing.getAgentOnly() != null) {
                    DetAgentOnlyFragment agentOnlyFrag = DetAgentOnlyFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), agentOnlyFrag);
                }
                break;

            case DET_WEATHER:
                // Weather is gated on area_stats being present.
                if (clientListing.area_stats != null) {
                    DetWeatherFragment weatherFragment = DetWeatherFragment.newInstance(clientListing);
                    frameLayout.add(layout.getId(), weatherFragment);
                }
                break;

        }
    }

    private void addDisclaimerView() {
        // The container is passed only to supply layout params; the view is added explicitly at
        // the end, so it sits below the similar-sold frame.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.v_det_disclaimer, binding.detailsContainer, false);
        TextView disclaimerTv = (TextView) view.findViewById(R.id.disclaimer_text);
        WebView disclaimerWeb = (WebView) view.findViewById(R.id.disclaimer_web);
        // The same disclaimer HTML feeds both the TextView, rendered through Html.fromHtml, and
        // the WebView, loaded with no base URL.
        disclaimerTv.setText(Html.fromHtml(clientListing.getDisclaimer()));
        disclaimerWeb.loadDataWithBaseURL(null, clientListing.getDisclaimer(), "text/html", "UTF-8", null);

        binding.detailsContainer.addView(view);
    }

}
