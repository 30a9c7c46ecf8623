/*
 * Shows a listing's detail categories as a list inside a dialog with a close toolbar. newInstance
 * puts the listing in the arguments, and onCreate reads it back and picks a full-screen style on
 * phones. Whichever of onCreateDialog or onCreateView the framework calls inflates the layout into
 * the shared binding field. Both then pass the root to configureView, which titles the toolbar,
 * wires the close icon to dismiss and fills the recycler view from the listing's category pairs.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.propertyDetails.PropertyDetailsRVAdapter;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.FragmentPropertydetailsBinding;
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

public class PropDetailsFragment extends DialogFragment{
	private ClientListing clientListing;
	private FragmentPropertydetailsBinding binding;
	
	public static PropDetailsFragment newInstance(ClientListing listing){
		PropDetailsFragment fragment = new PropDetailsFragment();
		Bundle b = new Bundle();
		b.putParcelable("CLIENT_LISTING", listing);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The key must match the one newInstance writes; onCreate runs before either creation
		// path, so configureView can rely on clientListing being read.
		clientListing = getArguments().getParcelable("CLIENT_LISTING");
		if (EntHelper.isPhone){
			setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
		}
		setShowsDialog(true);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		// configureView works through the binding field rather than its argument, so the field
		// must be assigned before that call.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_propertydetails, null, false);
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setContentView(configureView(binding.getRoot()));
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_propertydetails, null, false);
		// Only the embedded path sets this; in the dialog path the dialog window holds the layout
		// instead.
		binding.propDetailsLayout.setFitsSystemWindows(true);
		return configureView(binding.getRoot());
	}
	
	private View configureView(View v){
		binding.toolbarView.toolbar.setTitle("Details");
		binding.toolbarView.toolbar.setNavigationIcon(Utility.tintAndReturnDrawable(v.getContext(), R.drawable.ic_clear));
		binding.toolbarView.toolbar.setNavigationOnClickListener(view -> dismiss());
		binding.propertyDetailsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.propertyDetailsRV.setAdapter(new PropertyDetailsRVAdapter(getActivity(), clientListing.getDetails().categoryPairs, true));
		
		return v;
	}
}
