/*
 * Shows a listing's rooms in a vertical list and opens the full room information dialog from its
 * view-all link.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.adapters.propertyDetails.RoomsRVAdapter;
import renredex.com.booj.databinding.DetRoomscategoryBinding;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetRoomsFragment extends Fragment
{
	DetRoomscategoryBinding binding;
	
	private ClientListing clientListing;

	public DetRoomsFragment()
	{
	}
	
	public static DetRoomsFragment newInstance(ClientListing listing)
	{
		DetRoomsFragment fragment = new DetRoomsFragment();
		
		Bundle args = new Bundle();
		args.putParcelable("CLIENT_LISTING", listing);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DetRoomscategoryBinding.inflate(inflater, container, false);
		
		// The listing must have been put in the arguments by newInstance; configureView
		// dereferences it with no null check.
		clientListing = getArguments().getParcelable("CLIENT_LISTING");
		
		configureView();
		
		return binding.getRoot();
	}
	
	private void configureView()
	{
		binding.roomsRv.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.roomsRv.setAdapter(new RoomsRVAdapter(getContext(), clientListing, false));
		
		// The dialog receives the same listing and is shown on the fragment manager holding this
		// fragment, with the tag room_info. The link is wired whatever the number of rooms.
		binding.viewAll.setOnClickListener(v -> {
			RoomInformationFragment roomInfoFrag = RoomInformationFragment.newInstance(clientListing);
			roomInfoFrag.show(getFragmentManager(), "room_info");
		});
	}
}
