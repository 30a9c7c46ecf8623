/*
 * Shows a listing's nearby schools under a district header and opens the school district's web
 * page in a dialog when the district info is tapped. The header and list are set once in
 * configureView; the district URL is built only at tap time.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.SchoolsRVAdapter;
import renredex.com.booj.databinding.DetSchooldistrictBinding;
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

import cfg.EntHelper;

public class DetSchoolsFragment extends Fragment
{
	DetSchooldistrictBinding binding;
	
	ClientListing clientListing;

	public DetSchoolsFragment()
	{
	}
	
	public static DetSchoolsFragment newInstance(ClientListing listing)
	{
		DetSchoolsFragment fragment = new DetSchoolsFragment();
		
		Bundle args = new Bundle();
		args.putParcelable("CLIENT_LISTING", listing);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DetSchooldistrictBinding.inflate(inflater, container, false);
		
		clientListing = getArguments().getParcelable("CLIENT_LISTING");
		
		configureView();
		
		return binding.getRoot();
	}
	
	private void configureView()
	{
		// A null or empty title falls back to the fixed text Closest schools.
		if(clientListing.schools.getTitle() != null && !clientListing.schools.getTitle().isEmpty()) {
			binding.schoolDistrictHeader.setText(clientListing.schools.getTitle());
		} else {
			binding.schoolDistrictHeader.setText("Closest schools");
		}

		binding.schoolsRV.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.schoolsRV.setAdapter(new SchoolsRVAdapter(getContext(), getChildFragmentManager(), clientListing.getSchoolsDictionary()));
		
		binding.schoolDistrictInfo.setOnClickListener(view -> {
			// The id comes from the "id" member of the listing's district JSON and must be
			// readable as an int.
			int districtId = clientListing.getSchoolDistrict().get("id").getAsInt();
			// url_SchoolDistrict is a format string filled with the client's base URL first and
			// the district id, as text, second.
			String schoolDistrictUrl = String.format(getContext().getString(R.string.url_SchoolDistrict), EntHelper.CLIENT.baseUrl, Integer.toString(districtId));

			//launch WebFragment
			WebFragment.Builder builder = new WebFragment.Builder();
			// The title is the first address line, or the client_name string when that line is
			// empty.
			builder.titleText(TextUtils.isEmpty(clientListing.addressLineOne) ? getResources().getString(R.string.client_name) : clientListing.addressLineOne)
					.url(schoolDistrictUrl)
					.requestCode(913)
					.showAsDialog(true);
			builder.build().show(getFragmentManager(), "d_remarks");
		});
	}
}
