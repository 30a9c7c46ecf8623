/*
 * Lists notification items in one RecyclerView, with header rows mixed in among saved-search and
 * favorite entries, and opens an alerts screen when an entry is tapped. setData replaces the list
 * and redraws it. Each row uses the row_notification binding, which the holder looks up from its
 * itemView. Binding stores the item in the row's view tag, and the holder's click handler reads
 * the tag back to choose the screen to open.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.R;
import renredex.com.booj.activity.FavoriteAlertsActivity;
import renredex.com.booj.activity.SavedSearchAlertsActivity;
import renredex.com.booj.databinding.RowNotificationBinding;
import renredex.com.booj.models.notifications.Favorite;
import renredex.com.booj.models.notifications.Header;
import renredex.com.booj.models.notifications.NotificationItem;
import renredex.com.booj.models.notifications.SavedSearch;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.SearchRowHolder>
{
    private Context mContext;
    private Activity activity;
    /**
     * Items in display order; null until setData, which getItemCount treats as zero rows.
     */
    private List<NotificationItem> mSavedSearches;

    public NotificationsAdapter(Activity activity)
    {
        this.activity = activity;
        mContext = activity;
    }

    @Override
    public SearchRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_notification, parent, false);

        return new SearchRowHolder(binding);
    }

    public void setData(List<NotificationItem> searchObjects) {
        mSavedSearches = searchObjects;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchRowHolder holder, int position) {
        NotificationItem nsi = mSavedSearches.get(position);

        // An exact class test: only items whose runtime class is Header itself take this branch.
        if (nsi.getClass() == Header.class) {
            holder.getBinding().setTitle(((Header)nsi).getTitle());
            // Header rows are unclickable and get no new tag, so onClick is not reached from them.
            holder.getBinding().getRoot().setClickable(false);
            holder.getBinding().setSubtext(null);
            holder.getBinding().setSubtext2(null);
        }
        else {
            holder.getBinding().setTitle(nsi.getName());
            holder.getBinding().getRoot().setClickable(true);
            // The tag carries the item to onClick; it is rewritten on each bind, so a recycled row
            // opens the item it now shows.
            holder.getBinding().getRoot().setTag(nsi);
            holder.getBinding().setSubtext2(nsi.getPrettyFrequency());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's layoutId() serves as its view type, while onCreateViewHolder inflates
        // row_notification for every type.
        return mSavedSearches.get(position).layoutId();
    }

    @Override
    public int getItemCount() {
        return mSavedSearches == null ? 0 : mSavedSearches.size();
    }

    class SearchRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SearchRowHolder(ViewDataBinding binding)
        {
            super(binding.getRoot());

            binding.getRoot().setOnClickListener(this);
        }

        /**
         * Fetches the binding from itemView on each call instead of keeping it in a field.
         */
        public RowNotificationBinding getBinding() {
            return DataBindingUtil.getBinding(this.itemView);
        }

        @Override
        public void onClick(View v)
        {
            NotificationItem nsi = (NotificationItem) v.getTag();

            Class objectType = nsi.getClass();

            // Any item that is not exactly a SavedSearch is cast to Favorite, so every other
            // clickable item must be a Favorite or the cast throws.
            if (objectType == SavedSearch.class)
                SavedSearchAlertsActivity.navigate(activity, (SavedSearch)nsi);
            else
                FavoriteAlertsActivity.navigate(activity, (Favorite)nsi);

        }
    }
}
