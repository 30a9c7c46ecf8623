/*
 * Lists saved searches keyed by their Long ids, with stable item ids so rows keep their identity
 * across changes. setData takes the caller's map and builds searchIds as the display order.
 * removeTheseSearches deletes ids from both and drops them from the shared selection list. Edit
 * mode, selections and the row callback are given once to each row binding, which then reacts to
 * their changes on its own.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.R;
import renredex.com.booj.databinding.RowEditablesearchBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import search.SearchObject;
import search.SearchRowCallback;

public class SavedSearchesAdapter extends RecyclerView.Adapter<SavedSearchesAdapter.SearchRowHolder>
{
    private Context mContext;
    private SearchRowCallback mCallback;
    /**
     * Assigned directly in setData, so removeTheseSearches also removes entries from the caller's
     * map.
     */
    private LinkedHashMap<Long, SearchObject> mSavedSearches;
    /**
     * Map keys in iteration order; position p shows the search whose id is searchIds.get(p).
     */
    private ArrayList<Long> searchIds;
    private ObservableField<Integer> editDeleteMode;
    private ObservableArrayList<Long> selectedIds;

    public SavedSearchesAdapter(Context context, SearchRowCallback callback, ObservableField<Integer> editDeleteMode, ObservableArrayList<Long> selectedIds)
    {
        super();
        // Stable ids need getItemId to return the same value for a search wherever it sits; here
        // that value is the search's own id.
        setHasStableIds(true);
        mContext = context;
        mCallback = callback;
        this.editDeleteMode = editDeleteMode;
        this.selectedIds = selectedIds;
    }

    public void setData(LinkedHashMap<Long, SearchObject> newSearchObjects)
    {
        mSavedSearches = newSearchObjects;

        if (mSavedSearches != null)
        {
            searchIds = new ArrayList<>(mSavedSearches.size());
            searchIds.addAll(mSavedSearches.keySet());
            // Reported as an insert of every row from position 0, so three searches insert
            // positions 0 to 2.
            notifyItemRangeInserted(0, mSavedSearches.size());
        }
    }

    public void removeTheseSearches(Collection<Long> search_ids)
    {
        if (search_ids != null && !search_ids.isEmpty())
        {
            int removeCount = 0;

            // Removing through keySet() deletes the matching entries from the map itself.
            mSavedSearches.keySet().removeAll(search_ids);

            for (Long searchId : search_ids)
            {
                // searchId is a Long, so this calls remove(Object), which removes by value, not by
                // index, and returns whether the id was present; the selectedIds call below works
                // the same way.
                if (searchIds.remove(searchId))
                    removeCount++;

                // Any removal of a shown search triggers a refresh
                selectedIds.remove(searchId);
            }

            if (removeCount > 0)
                notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mSavedSearches == null ? 0 : mSavedSearches.size();
    }

    @Override
    public long getItemId(int position)
    {
        return searchIds.get(position);
    }

    @Override
    public SearchRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.row_editablesearch, parent, false);

        return new SearchRowHolder(binding);
    }

    @Override
    public void onBindViewHolder(SearchRowHolder holder, int position) {
        // The position maps to an id through searchIds, then the id maps to its SearchObject.
        holder.mBinding.setSearchObject(mSavedSearches.get(searchIds.get(position)));
    }

    class SearchRowHolder extends RecyclerView.ViewHolder {
        RowEditablesearchBinding mBinding;

        SearchRowHolder(ViewDataBinding binding)
        {
            super(binding.getRoot());

            mBinding = (RowEditablesearchBinding)binding;
            mBinding.setSelections(selectedIds);
            mBinding.setEditDeleteMode(editDeleteMode);
            mBinding.setCallback(mCallback);
        }

    }

}
