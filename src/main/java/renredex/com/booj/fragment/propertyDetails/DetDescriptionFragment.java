/*
 * Shows a listing's remarks inline. Its "view all" button opens the full remarks text as the body
 * of a WebFragment dialog, titled with the address or, failing that, the client name.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.DetPropertydescriptionBinding;
import renredex.com.booj.fragment.WebFragment;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetDescriptionFragment extends Fragment {
    DetPropertydescriptionBinding binding;
    ClientListing clientListing;

    public static DetDescriptionFragment newInstance(ClientListing clientListing) {
        DetDescriptionFragment fragment = new DetDescriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetPropertydescriptionBinding.inflate(inflater, container, false);
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView() {
        // The inline text comes from the details object's remarks. The dialog below uses
        // getRemarks() instead.
        binding.descriptionTv.setText(clientListing.getDetails().remarks);
        binding.viewAll.setOnClickListener(v -> {
            WebFragment.Builder builder = new WebFragment.Builder();
            // An empty first address line falls back to the client_name string resource as the
            // title.
            builder.titleText(TextUtils.isEmpty(clientListing.addressLineOne) ? getResources().getString(R.string.client_name) : clientListing.addressLineOne)
                    .body(clientListing.getRemarks())
                    .requestCode(913)
                    .showAsDialog(true);
            builder.build().show(getFragmentManager(), "d_remarks");
        });
    }
}
