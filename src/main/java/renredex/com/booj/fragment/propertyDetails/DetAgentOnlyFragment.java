/*
 * Lists a listing's agent-only entries in a vertical RecyclerView through AgentOnlyRVAdapter, with
 * the listing passed in the CLIENT_LISTING argument.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.adapters.propertyDetails.AgentOnlyRVAdapter;
import renredex.com.booj.databinding.DetAgentonlyBinding;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetAgentOnlyFragment extends Fragment {
    DetAgentonlyBinding binding;
    ClientListing clientListing;

    public static DetAgentOnlyFragment newInstance(ClientListing clientListing) {
        DetAgentOnlyFragment fragment = new DetAgentOnlyFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetAgentonlyBinding.inflate(inflater, container, false);
        // The listing must be present under CLIENT_LISTING, as newInstance stores it, before
        // configureView reads it.
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView() {
        binding.agentonlyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the activity and the listing's agent-only data; this fragment adds
        // no click handling of its own.
        binding.agentonlyRv.setAdapter(new AgentOnlyRVAdapter(getActivity(), clientListing.getAgentOnly()));
    }
}
