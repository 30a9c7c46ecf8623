/*
 * Shows a listing's area scores in a vertical RecyclerView. Its "view more" button opens the full
 * area statistics page for the listing's zip code in a WebFragment dialog. The listing arrives in
 * the CLIENT_LISTING argument that newInstance sets.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.AreaScoresRVAdapter;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.DetRatingsBinding;
import renredex.com.booj.fragment.WebFragment;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetAreaScoresFragment extends Fragment {
    DetRatingsBinding binding;
    ClientListing clientListing;

    public static DetAreaScoresFragment newInstance(ClientListing clientListing) {
        DetAreaScoresFragment fragment = new DetAreaScoresFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetRatingsBinding.inflate(inflater, container, false);
        // Read before configureView, which needs the listing for both the adapter and the click
        // handler.
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        configureView();
        return binding.getRoot();
    }

    private void configureView() {
        binding.areaScoresRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.areaScoresRv.setAdapter(new AreaScoresRVAdapter(getContext(), clientListing.getAreaScores()));
        binding.viewMore.setOnClickListener(v -> getFullAreaStats());
    }

    /** Open the full area stats overlay */
    private void getFullAreaStats() {
        WebFragment.Builder builder = new WebFragment.Builder();
        // The dialog is titled with the first address line, or with the client_name string
        // resource when that line is empty. The page URL is built from the zip code alone.
        builder.titleText(
                TextUtils.isEmpty(clientListing.addressLineOne)
                        ? getResources().getString(R.string.client_name) : clientListing.addressLineOne)
                .url(ColorConfigurator2.getAreaStatsURL(clientListing.zipCode, false))
                .requestCode(913)
                .showAsDialog(true);
        // The dialog is shown with the parent fragment manager, not the child one.
        builder.build().show(getFragmentManager(), "d_remarks");
    }

}
