/*
 * Shows a listing's open house dates in a vertical list and, when there are more than two, reveals
 * a link that opens the full list in a dialog.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.adapters.propertyDetails.OpenHousesRVAdapter;
import renredex.com.booj.databinding.DetOpenhousesBinding;
import renredex.com.booj.listings.ClientListing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetOpenHousesFragment extends Fragment
{
	DetOpenhousesBinding binding;
	
	ClientListing clientListing;
	
	public DetOpenHousesFragment()
	{
	}
	
	public static DetOpenHousesFragment newInstance(ClientListing listing)
	{
		DetOpenHousesFragment fragment = new DetOpenHousesFragment();
		
		Bundle args = new Bundle();
		args.putParcelable("CLIENT_LISTING", listing);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DetOpenhousesBinding.inflate(inflater, container, false);
		
		clientListing = getArguments().getParcelable("CLIENT_LISTING");
		
		configureView();
		
		return binding.getRoot();
	}
	
	private void configureView()
	{
		binding.openHousesRv.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.openHousesRv.setAdapter(new OpenHousesRVAdapter(getContext(), clientListing, false));
		
		// With zero to two dates the container keeps the visibility set in the layout; three is
		// the first count that shows it. openHouseDates must not be null here.
		if(clientListing.openHouseDates.length > 2)
		{
			binding.viewAllContainer.setVisibility(View.VISIBLE);
		}
		
		// The listener is attached even when the container stays hidden; the dialog gets the same
		// listing and is shown with the tag det_open_houses.
		binding.viewAll.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OpenHousesFragment openHousesFrag = OpenHousesFragment.newInstance(clientListing);
				openHousesFrag.show(getFragmentManager(), "det_open_houses");
			}
		});
	}
}
