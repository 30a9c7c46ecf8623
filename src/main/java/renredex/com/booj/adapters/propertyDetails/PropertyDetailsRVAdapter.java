/*
 * Shows a listing's detail categories, each as a header over a nested list of its name/value rows.
 * Category keys are copied in the map's insertion order, so row i shows the i-th category. Each
 * bind attaches a new DetailsCategoryRVAdapter with a NoScrollLayoutManager to the row's inner
 * RecyclerView. The compact view shows only the first category, without its header, and the nested
 * adapter limits it to four rows.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.adapters.NoScrollLayoutManager;
import renredex.com.booj.databinding.VPropertydetailscategoriesBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PropertyDetailsRVAdapter extends RecyclerView.Adapter<PropertyDetailsRVAdapter.PropertyDetailsViewHolder> {

    private LinkedHashMap<String, List<String[]>> categories;
    /**
     * Maps a row index to a map key; filled once in the constructor from the key set, in insertion
     * order.
     */
    private ArrayList<String> keys = new ArrayList<>();
    private Context mContext;
    private VPropertydetailscategoriesBinding binding;
    private boolean isFullView;
    public PropertyDetailsRVAdapter(Context context, LinkedHashMap<String,
            List<String[]>> categories, boolean isFullView) {
        mContext = context;
        this.categories = categories;
        this.isFullView = isFullView;

        keys.addAll(categories.keySet());
    }

    @Override
    public PropertyDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.v_propertydetailscategories, viewGroup, false);
        PropertyDetailsViewHolder binding = new PropertyDetailsViewHolder(this.binding.getRoot());
        return binding;
    }

    @Override
    public void onBindViewHolder(PropertyDetailsViewHolder propertyDetailsViewHolder, int i) {
        String key = keys.get(i);
        // The header is hidden only in compact mode and is never set back to visible. Because
        // isFullView is fixed for the adapter's life, every recycled holder needs the same state
        // anyway.
        if (!isFullView) {
            propertyDetailsViewHolder.categoryName.setVisibility(View.GONE);
        }
        propertyDetailsViewHolder.categoryName.setText(key);
        // A new layout manager and adapter are created on every bind, so a recycled row drops the
        // previous category's rows and shows the list for the current key.
        propertyDetailsViewHolder.categoryRV.setLayoutManager(new NoScrollLayoutManager(mContext));
        propertyDetailsViewHolder.categoryRV.setAdapter(
                new DetailsCategoryRVAdapter(mContext, categories.get(key), isFullView));
    }

    @Override
    public int getItemCount() {
        // Full view gives one row per category, for example 3 for three categories. Compact view
        // always gives 1 and still binds keys.get(0), so it needs at least one category.
        return isFullView ? categories.size() : 1;
    }


    class PropertyDetailsViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;
        private RecyclerView categoryRV;

        public PropertyDetailsViewHolder(View itemView) {
            super(itemView);
            this.categoryName = (TextView) itemView.findViewById(R.id.categoryName);
            this.categoryRV = (RecyclerView) itemView.findViewById(R.id.categoriesRV);
        }
    }
}
