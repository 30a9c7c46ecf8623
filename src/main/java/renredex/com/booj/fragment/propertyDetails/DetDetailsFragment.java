/*
 * Shows a listing's detail category pairs in a vertical RecyclerView. Its "view all" button opens
 * a PropDetailsFragment dialog for the same listing, which arrives in the CLIENT_LISTING argument.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.adapters.propertyDetails.PropertyDetailsRVAdapter;
import renredex.com.booj.databinding.DetPropertydetailsBinding;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetDetailsFragment extends Fragment {
    DetPropertydetailsBinding binding;
    ClientListing clientListing;

    public static DetDetailsFragment newInstance(ClientListing clientListing) {
        DetDetailsFragment fragment = new DetDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetPropertydetailsBinding.inflate(inflater, container, false);
        // Must be read before configureView, which takes the category pairs from the listing's
        // details.
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView() {
        binding.detailsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.detailsRv.setAdapter(new PropertyDetailsRVAdapter(getActivity(),
                clientListing.getDetails().categoryPairs, false));
        binding.viewAll.setOnClickListener(v -> {
            // The dialog is built from the listing itself rather than from the pairs shown here.
            PropDetailsFragment propertyDetailsFrag = PropDetailsFragment.newInstance(clientListing);
            propertyDetailsFrag.show(getFragmentManager(), "prop_details");
        });
    }
}
