/*
 * Shows a dialog that lists point-of-interest categories and reports the one the user picks.
 * newInstance puts the category list, the preselected index and the school flag into the fragment
 * arguments, and onCreateDialog reads them back to build a LayersRVAdapter. Cancel only closes the
 * dialog. OK closes it and then passes the adapter's current selection to the callback. onAttach
 * fills in the callback from the parent fragment or the activity, but only when newInstance did
 * not already set one.
 */
package renredex.com.booj.dialogs;

import renredex.com.booj.R;
import renredex.com.booj.adapters.LayersRVAdapter;
import renredex.com.booj.callbacks.POICallback;
import renredex.com.booj.databinding.DialogLayersBinding;
import renredex.com.booj.models.POICategory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;

public class LayersDialog extends DialogFragment {

    /**
     * Each instance reports to the callback given to its own newInstance call. The callback is not
     * kept in the arguments, so after recreation the host is used when it implements POICallback.
     */
    POICallback mCallback;
    private DialogLayersBinding binding;
    /**
     * Starts at 0 but is always overwritten in onCreateDialog by the SELECTED_POI_CATEGORY
     * argument.
     */
    int selectedPOICategory = 0;
    private ArrayList<POICategory> poiCategories = new ArrayList<>();
    boolean isValidSchoolPoi= false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback passed to newInstance takes precedence. After that the parent fragment is
        // checked before the activity, so a nested dialog reports to its fragment.
        if (mCallback == null) {
            if (getParentFragment() instanceof POICallback) {
                mCallback = (POICallback) getParentFragment();
            } else if (context instanceof POICallback) {
                mCallback = (POICallback) context;
            }
        }
    }

    /**
     * The three keys written here must match the keys read in onCreateDialog. The callback goes
     * into a field rather than the Bundle.
     */
    public static LayersDialog newInstance(POICallback callback, ArrayList<POICategory> categories, int selectedPoiCat, boolean validSchoolPoi) {
        LayersDialog frag = new LayersDialog();
        frag.mCallback = callback;
        Bundle args = new Bundle();
        args.putParcelableArrayList("POI_CATEGORIES", categories);
        args.putInt("SELECTED_POI_CATEGORY", selectedPoiCat);
        args.putBoolean("VALID_SCHOOL_POI", validSchoolPoi);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // Reading from the arguments on every dialog creation lets a recreated fragment rebuild
        // the same list and preselection.
        poiCategories = getArguments().getParcelableArrayList("POI_CATEGORIES");
        selectedPOICategory = getArguments().getInt("SELECTED_POI_CATEGORY");
        isValidSchoolPoi = getArguments().getBoolean("VALID_SCHOOL_POI");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_layers, null, false);
        binding.layerRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter owns the selection while the user changes it. The dialog reads it only when
        // OK is pressed.
        final LayersRVAdapter adapter = new LayersRVAdapter(getActivity(), poiCategories, selectedPOICategory, isValidSchoolPoi);
        binding.layerRV.setAdapter(adapter);

        binding.layersCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.layersOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback fires. With no callback the choice
                // is simply dropped.
                dismiss();
                if (mCallback != null) {
                    mCallback.updateSelectedPOICategory(adapter.getSelectedPoiCategory());
                }
            }
        });

        // No builder buttons are added, because the OK and Cancel controls live inside the
        // inflated layout.
        AlertDialog dialog = builder
                .setView(binding.getRoot())
                .create();

        return dialog;
    }

}
