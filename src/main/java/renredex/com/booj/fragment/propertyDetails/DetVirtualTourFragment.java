/*
 * Shows a listing's virtual tour entry; a tap opens the tour URL in a WebFragment shown as a
 * dialog and titled with the street address.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.DetVirtualtourBinding;
import renredex.com.booj.fragment.WebFragment;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetVirtualTourFragment  extends Fragment {

    DetVirtualtourBinding binding;
    ClientListing clientListing;

    public static DetVirtualTourFragment newInstance(ClientListing listing) {
        DetVirtualTourFragment fragment = new DetVirtualTourFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", listing);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DetVirtualtourBinding.inflate(inflater, container, false);
        // Expects the arguments from newInstance, where the listing is stored under
        // "CLIENT_LISTING".
        clientListing = (ClientListing) getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView(){
        binding.virtualTourContainer.setOnClickListener(v -> {

            WebFragment.Builder builder = new WebFragment.Builder();
            // TextUtils.isEmpty is true for both null and "", so a listing without a first address
            // line is titled with the client_name string instead.
            builder.titleText(TextUtils.isEmpty(clientListing.addressLineOne) ? getResources().getString(R.string.client_name) : clientListing.addressLineOne)
                    .url(clientListing.virtual_tour_url)
                    .requestCode(913)
                    .showAsDialog(true);
            WebFragment webFragment = builder.build();
            // The dialog is shown on the fragment manager this fragment belongs to, not on its
            // child manager.
            webFragment.show(getFragmentManager(), "d_remarks");
        });
    }
}
