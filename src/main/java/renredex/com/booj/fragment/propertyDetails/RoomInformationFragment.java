/*
 * Shows the listing's rooms in a dialog, full-screen on phones, with a close button and a vertical
 * rooms list. The listing travels in the arguments and is read in onCreate. onCreateDialog and
 * onCreateView each inflate a binding and pass its root through configureView.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.RoomsRVAdapter;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentRoomsinformationBinding;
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

public class RoomInformationFragment extends DialogFragment {

    FragmentRoomsinformationBinding binding;
    private ClientListing clientListing;

    /**
     * The listing goes into the arguments so it can be read back after recreation.
     */
    public static RoomInformationFragment newInstance(ClientListing clientListing) {
        RoomInformationFragment fragment = new RoomInformationFragment();
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", clientListing);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clientListing = getArguments().getParcelable("CLIENT_LISTING");

        // On phones the dialog uses the full-screen style; elsewhere the default dialog style
        // stays.
        if (EntHelper.isPhone) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
        }

        setShowsDialog(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_roomsinformation, null, false);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // configureView returns the root it was given, so it can be passed straight to
        // setContentView.
        dialog.setContentView(configureView(binding.getRoot()));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_roomsinformation, null, false);
        binding.roomsInfoLayout.setFitsSystemWindows(true); // Make room for status bar

        return configureView(binding.getRoot());
    }

    private View configureView(View root) {
        binding.toolbarView.toolbar.setTitle("Room Information");
        binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(getContext(), R.drawable.ic_clear));
        // Navigation dismisses the whole dialog, as there is no child screen to close first.
        binding.toolbarView.toolbar.setNavigationOnClickListener(view -> dismiss());

        // Rooms list without the view-all button
        binding.roomsCategory.detRoomsLayout.setPadding(24, 8, 24, 8);
        binding.roomsCategory.viewAllContainer.setVisibility(View.GONE);
        binding.roomsCategory.roomsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built from the listing when the view is built, using the listing read in
        // onCreate.
        binding.roomsCategory.roomsRv.setAdapter(new RoomsRVAdapter(getActivity(), clientListing, true));

        return root;
    }
}
