/*
 * Lists point-of-interest categories as single-choice radio rows and tracks the selected index,
 * which the caller reads through getSelectedPoiCategory. Tapping a row's container stores that
 * row's position and rebinds all rows, so only the matching row shows checked. When
 * isValidSchoolPoi is false, the last category in the list is left out of the count and never
 * shown.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.VLayerItemBinding;
import renredex.com.booj.models.POICategory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class LayersRVAdapter extends RecyclerView.Adapter<LayersRVAdapter.LayersViewHolder> {
    Context mContext;
    ArrayList<POICategory> poiCategories;
    private int selectedPoiCategory;
    boolean isValidSchoolPoi;

    public LayersRVAdapter(Context context, ArrayList<POICategory> poiCategories, int selectedPoiCategory, boolean isValidSchoolPoi) {
        mContext = context;
        this.poiCategories = poiCategories;
        this.selectedPoiCategory = selectedPoiCategory;
        this.isValidSchoolPoi = isValidSchoolPoi;
    }

    @Override
    public LayersViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        VLayerItemBinding binding = VLayerItemBinding.inflate(LayoutInflater.from(mContext), viewGroup, false);
        return new LayersViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final LayersViewHolder holder, final int i) {
        Utility.setRadioButtonTintList(holder.binding.layerItemCb, ColorConfigurator2.getRadioSelectorStateList());
        // The radio button takes no clicks, so taps reach the container listener and the checked
        // state comes only from selectedPoiCategory.
        holder.binding.layerItemCb.setClickable(false);
        holder.binding.layerItemName.setText(poiCategories.get(i).name);
        holder.binding.layerItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the selection; rebinding everything
                // unchecks the previously selected row.
                selectedPoiCategory = i;
                notifyDataSetChanged();
            }
        });
        // A selectedPoiCategory outside the shown range leaves every row unchecked.
        if (i == selectedPoiCategory) {
            holder.binding.layerItemCb.setChecked(true);
        } else {
            holder.binding.layerItemCb.setChecked(false);
        }
    }

    public int getSelectedPoiCategory() {
        return selectedPoiCategory;
    }

    @Override public int getItemCount() {
        // Example: five categories with isValidSchoolPoi false give four rows, so index 4 is never
        // bound.
        return isValidSchoolPoi ? poiCategories.size() : poiCategories.size() - 1;
    }

    class LayersViewHolder extends RecyclerView.ViewHolder {
        VLayerItemBinding binding;

        public LayersViewHolder(VLayerItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
