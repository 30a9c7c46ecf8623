/*
 * Dialog that lists a listing's open houses in a RecyclerView, full screen on phones. onCreate
 * reads the listing stored by newInstance and sets the style. onCreateDialog and onCreateView each
 * inflate the layout and hand it to configureView, which wires the close button to dismiss and
 * attaches an OpenHousesRVAdapter built from the listing.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.OpenHousesRVAdapter;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentOpenhousesBinding;
import renredex.com.booj.listings.ClientListing;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.EntHelper;

public class OpenHousesFragment extends DialogFragment {

    FragmentOpenhousesBinding binding;
    private ClientListing clientListing;

    public static OpenHousesFragment newInstance(ClientListing listing) {
        OpenHousesFragment fragment = new OpenHousesFragment();
        Bundle args = new Bundle();
        args.putParcelable("CLIENT_LISTING", listing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientListing = getArguments().getParcelable("CLIENT_LISTING");
        // The full-screen style is applied on phones only, before any dialog exists.
        if (EntHelper.isPhone) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        }
        setShowsDialog(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_openhouses, null, false);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(configureView(binding.getRoot()));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a fresh binding and replaces any earlier one, so configureView wires up this
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_openhouses, null, false);
        binding.openHouseContainer.setFitsSystemWindows(true);
        return configureView(binding.getRoot());
    }

    private View configureView(View root) {
        binding.toolbarView.toolbar.setTitle("Open Houses");
        binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_clear));
        binding.toolbarView.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A LinearLayoutManager lays the rows out in a single vertical column.
        binding.openHousesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the whole listing plus a true flag, and OpenHousesRVAdapter builds
        // the rows from them.
        binding.openHousesRv.setAdapter(new OpenHousesRVAdapter(getContext(), clientListing, true));

        return root;
    }

}
