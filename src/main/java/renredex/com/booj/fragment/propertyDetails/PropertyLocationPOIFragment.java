/*
 * Lists the POI results for the category chosen in the parent map fragment. It reads the selected
 * index and the candidate list through PropertyLocationPOICallback each time its view is built,
 * and takes the listing and a schools flag from its arguments. Tapping its header asks the
 * callback to remove it.
 */
package renredex.com.booj.fragment.propertyDetails;

import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.adapters.POICandidatesRVAdapter;
import renredex.com.booj.callbacks.PropertyLocationPOICallback;
import renredex.com.booj.databinding.FragmentPropertydetailspoiBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.models.POICategory;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lists the POI candidates of the selected category.
 */
public class PropertyLocationPOIFragment extends Fragment {

    /**
     * Set per instance by newInstance, or taken from the parent fragment or host when recreated.
     * It is not kept in the arguments bundle.
     */
    PropertyLocationPOICallback mCallback;

    ArrayList<POICategory> poiCategories;
    ClientListing clientListing;
    boolean isSchools = false;

    FragmentPropertydetailspoiBinding binding;

    /**
     * The callback is set only on this instance; the listing and the flag go into arguments so
     * onCreate can restore them.
     */
    public static PropertyLocationPOIFragment newInstance(PropertyLocationPOICallback mCallback, ClientListing clientListing, boolean isSchools) {
        PropertyLocationPOIFragment fragment = new PropertyLocationPOIFragment();
        fragment.mCallback = mCallback;
        Bundle b = new Bundle();
        b.putParcelable("CLIENT_LISTING", clientListing);
        b.putBoolean("IS_SCHOOLS", isSchools);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a callback set by newInstance; otherwise it tries the parent fragment first, then
        // the host context.
        if (mCallback == null) {
            if (getParentFragment() instanceof PropertyLocationPOICallback) {
                mCallback = (PropertyLocationPOICallback) getParentFragment();
            } else if (context instanceof PropertyLocationPOICallback) {
                mCallback = (PropertyLocationPOICallback) context;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the host is MainActivity.
        this.poiCategories = ((MainActivity) getContext()).poiCategories;
        this.isSchools = getArguments().getBoolean("IS_SCHOOLS");
        this.clientListing = getArguments().getParcelable("CLIENT_LISTING");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentPropertydetailspoiBinding.inflate(inflater, container, false);
        configureView();

        return binding.getRoot();
    }

    private void configureView() {
        // mCallback must be set by now, since it is dereferenced here; the title comes from the
        // parent's selected category index.
        String title = poiCategories.get(mCallback.getSelectedPOICategory()).name;
        // The count is always followed by "places found", so 1 shows as "1 places found".
        String placesFound = Integer.toString(mCallback.getPOICandidates().size()) + " places found";

         binding.poiTitle.setText(title);
         binding.poiPlacesFound.setText(placesFound);

        // Eat touches
         binding.propertyDetailsPoiFrag.setOnClickListener(view -> {
         });

        // Remove fragment
        binding.poiContainer.setOnClickListener(view -> mCallback.removePropertyLocationPOIFrag());

        // Setup recyclerview and adapters
        binding.poiCandidatesRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the candidate list from the callback, plus the listing and the schools
        // flag from the arguments.
        binding.poiCandidatesRv.setAdapter(new POICandidatesRVAdapter(getContext(), mCallback.getPOICandidates(), clientListing, isSchools));
    }
}
