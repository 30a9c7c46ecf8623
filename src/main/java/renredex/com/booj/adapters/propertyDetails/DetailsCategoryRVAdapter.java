/*
 * Lists the name/value pairs of one property-details category, each pair given as a String array
 * with the name at index 0 and the value at index 1. The holder keeps the row binding, and
 * onBindViewHolder writes both texts and sets the divider state. In compact mode getItemCount caps
 * the list at four rows.
 */
package renredex.com.booj.adapters.propertyDetails;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowPropertydetailsBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DetailsCategoryRVAdapter extends RecyclerView.Adapter<DetailsCategoryRVAdapter.DetailsCategoryViewHolder> {

    Context mContext;
    List<String[]> categories;
    /**
     * Fixed at construction; false gives the compact view.
     */
    boolean isFullView = false;

    public DetailsCategoryRVAdapter(
            Context context, List<String[]> categories, boolean isFullView) {
        mContext = context;
        this.categories = categories;
        this.isFullView = isFullView;
    }

    @Override
    public DetailsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowPropertydetailsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), R.layout.row_propertydetails, parent, false);
        DetailsCategoryViewHolder holder = new DetailsCategoryViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsCategoryViewHolder holder, int position) {
        String[] categoryInfo = categories.get(position);
        holder.binding.name.setText(categoryInfo[0]);
        // An array with fewer than two elements throws here.
        holder.binding.value.setText(categoryInfo[1]);

        // This check uses the full list size, not the visible count: with six pairs in compact
        // view, row 3 is the last row shown but still gets a divider.
        if (position == categories.size() - 1) {
            holder.binding.divider.setVisibility(View.GONE);
        } else {
            holder.binding.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Examples: full view with 6 pairs gives 6; compact with 6 gives 4; compact with 3 gives
        // 3.
        int count = isFullView ? categories.size() : (categories.size() > 4 ? 4 : categories.size());
        return count;
    }

    class DetailsCategoryViewHolder extends RecyclerView.ViewHolder {

        RowPropertydetailsBinding binding;

        public DetailsCategoryViewHolder(RowPropertydetailsBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
