/*
 * Shows the listing-agent card for a listing. The signed-in account's preferred agent is used when
 * set, otherwise the listing's own broker. An IDX listing with no preferred agent is relabelled as
 * company information, without the photo or phone line. On phones the call button opens the
 * dialer. The info button opens either the brokerage screen or a BrokerDetailsFragment dialog.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.activity.BrokerageActivity;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.databinding.DetListingagentBinding;
import renredex.com.booj.fragment.BrokerDetailsFragment;
import renredex.com.booj.listings.ClientListing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import broker.BrokerLite;

import cfg.EntHelper;

public class DetAgentListingFragment extends Fragment {
    DetListingagentBinding binding;
    ClientListing clientListing;

    public static DetAgentListingFragment newInstance(ClientListing clientListing) {
        DetAgentListingFragment fragment = new DetAgentListingFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetListingagentBinding.inflate(inflater, container, false);
        // The listing must be present under CLIENT_LISTING, as newInstance stores it.
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView() {
        final boolean isCompanyListing = clientListing.isIdx;
        final Broker prefAgent = ActiveAccountManager.getInstance().getAgentObservable().get();
        if (isCompanyListing && prefAgent == null) {
            binding.listingAgentTitle.setText("Company information");
            binding.ivAgentImageSmall.setVisibility(View.GONE);
            binding.callAgent.setText("CALL US");
            binding.viewAgentInfo.setText("VIEW OUR INFO");
            binding.agentPhone.setVisibility(View.GONE);
        }
        // The preferred agent takes priority over the listing's broker for every field shown
        // below.
        BrokerLite broker = prefAgent != null ? prefAgent : clientListing.getBroker();
        binding.setBroker(broker);
        // The first name always gets a trailing space and the last name is added only when it is
        // not null. For example, "Jo" and "Lee" give "Jo Lee", while "Jo" with a null last name
        // gives "Jo ".
        String name = broker.first_name + " ";
        if (broker.last_name != null) name += broker.last_name;
        binding.agentName.setText(name);
        binding.agentPhone.setText(broker.phone_number);
        binding.callAgent.setVisibility(EntHelper.isPhone ? View.VISIBLE : View.GONE);
        if (EntHelper.isPhone) {
            BrokerLite lite = broker;
            binding.callAgent.setOnClickListener(view -> {
                // Keeps only digits and dots, so "(555) 123-4567" becomes "5551234567".
                // ACTION_DIAL only fills in the dialer; it does not place the call.
                String phone = lite.phone_number.replaceAll("[^\\d.]", "");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+phone));
                getContext().startActivity(intent);
            });
        }
        BrokerLite lite = broker;
        binding.viewAgentInfo.setOnClickListener(view -> {
            // Copy info from BrokerLite to Broker model
            Broker b = new Broker();
            b.id = lite.id;
            b.rebrand = lite.rebrand;
            b.first_name = lite.first_name;
            b.last_name = lite.last_name;
            b.phone_number = lite.phone_number;
            b.office = lite.office;
            b.is_team = lite.is_team;
            b.photo = lite.photo;

            // The same company-listing condition as above chooses the brokerage screen instead of
            // the agent's details.
            if (isCompanyListing && prefAgent == null) {
                BrokerageActivity.navigate(getActivity(), EntHelper.isPhone, -1);
            } else {
                BrokerDetailsFragment brokerDetailsFrag = BrokerDetailsFragment.newInstance(b, 1);
                brokerDetailsFrag.show(getFragmentManager(), "f_agentdetails");
            }
        });
    }
}
