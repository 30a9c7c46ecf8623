/*
 * Fills a RecyclerView from one shared row layout with either open house dates or place names
 * paired with drive time strings, fixed by which constructor runs. In drive time mode,
 * setDurations supplies duration strings that are matched to places by position, and rows show
 * "..." until it has run with a non-empty list. getItemCount caps the rows at two until
 * toggleViewingAll lifts the cap to collectionCount. The toggle posts insert or remove notices for
 * the rows past the first two and returns the label for the expand or collapse control.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.R;
import renredex.com.booj.callbacks.ClientListingDetailsCallback;
import renredex.com.booj.databinding.RowOpenhouseDateBinding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import listings.OpenHouseDate;

import places.MyPlace;

/**
 * Row adapter that can display either open house dates or drive times to places.
 */
public class DetailsDriveTimeAdapter extends RecyclerView.Adapter<DetailsDriveTimeAdapter.RowHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private OpenHouseDate[] mOpenHouseDates;
    private List<MyPlace> mPlaces;
    /**
     * Full copy of the places, so setDurations can rebuild mPlaces after a null or empty call has
     * emptied it.
     */
    private List<MyPlace> mAllPlaces;
    private ClientListingDetailsCallback mCallback;

    /**
     * Duration strings indexed like mPlaces; null or empty makes drive time rows show "..."
     * instead.
     */
    private List<String> durationLines = null;
    /**
     * Set in the constructors and by setDurations in drive time mode, and used as the full row count by getItemCount and the expand
     * and collapse notifications.
     */
    private int collectionCount = 0;

    private final int VIEW_MODE_OPENHOUSES = 0;
    private final int VIEW_MODE_DRIVETIME = 1;

    private int VIEW_MODE = VIEW_MODE_OPENHOUSES;
    /**
     * Row cap: 2 while collapsed, -1 meaning no cap while viewingAll is true.
     */
    private int maxDisplayed = 2;
    private boolean viewingAll = false;

    public DetailsDriveTimeAdapter(Context mContext, ClientListingDetailsCallback callback, OpenHouseDate[] openHouses) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mOpenHouseDates = openHouses;
        // openHouses must be non-null because its length is read here.
        collectionCount = openHouses.length;
        VIEW_MODE = VIEW_MODE_OPENHOUSES;
        mCallback = callback;
    }

    /**
     * No callback is taken in this mode, so mCallback stays null and RowHolder skips setCallback.
     */
    public DetailsDriveTimeAdapter(Context mContext, Collection<MyPlace> places) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);

        mPlaces = new ArrayList<>(places);
        mAllPlaces = new ArrayList<>(places);
        collectionCount = places.size();
        VIEW_MODE = VIEW_MODE_DRIVETIME;
    }

    /**
     * Example: three places and three durations restore mPlaces to all three and set
     * collectionCount to 3. A null or empty list empties mPlaces, and in drive time mode
     * collectionCount drops to 0, so no rows show.
     */
    public void setDurations(List<String> durations) {
        durationLines = durations;
        if (durationLines == null || durationLines.isEmpty()) {
            mPlaces = new ArrayList<>();
        } else if (VIEW_MODE == VIEW_MODE_DRIVETIME) {
            mPlaces = new ArrayList<>(mAllPlaces);
        }
        if (VIEW_MODE == VIEW_MODE_DRIVETIME) {
            collectionCount = mPlaces.size();
        }
        notifyDataSetChanged();
    }

    public String toggleViewingAll() {
        viewingAll = !viewingAll;
        String expandCollapseTitle = "";
        if (viewingAll == true) {
            maxDisplayed = -1;

            if (VIEW_MODE == VIEW_MODE_DRIVETIME) {
                expandCollapseTitle = mContext.getString(R.string.autocomplete_viewless);
            } else {
                expandCollapseTitle = mContext.getString(R.string.autocomplete_viewless);
            }
            // Example: with collectionCount 5, positions 2 to 4 are announced as inserted,
            // matching getItemCount going from 2 to 5.
            notifyItemRangeInserted(2, collectionCount - 2);
        } else {
            if (VIEW_MODE == VIEW_MODE_DRIVETIME) {
            }
            maxDisplayed = 2;
            expandCollapseTitle = mContext.getString(R.string.autocomplete_viewmore);
            notifyItemRangeRemoved(2, collectionCount - 2);
        }
        return expandCollapseTitle;
    }

    private String[] getRandomDriveTime(String placeTitle) {
        // nextInt(50) yields 0 to 49, so the minutes range from 5 to 54.
        return new String[] {placeTitle, String.format("%s mins.", new Random().nextInt(50) + 5)};
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(RowOpenhouseDateBinding.inflate(mInflater, parent, false));
    }

    @Override public void onBindViewHolder(final RowHolder holder, int position) {
        if (VIEW_MODE == VIEW_MODE_DRIVETIME) {
            // Any exception while binding, such as a durations list shorter than mPlaces, is
            // swallowed and the row keeps what it last showed.
            try {
                holder.mBinding.setStringTimes(new String[] {mPlaces.get(position).description,
                        (durationLines != null && !durationLines.isEmpty())
                                ? durationLines.get(position)
                                : "..."});
            } catch (Exception e) {

            }
        } else {
            try {
                holder.mBinding.setOpenHouseDate(mOpenHouseDates[position]);
                holder.mBinding.setStringTimes(mOpenHouseDates[position].getOpenHouseStrings());
            } catch (Exception e) {

            }
        }
    }

    @Override public int getItemCount() {
        // Example: collectionCount 5 gives 2 rows collapsed and 5 expanded; collectionCount 1
        // gives 1 row either way.
        return (maxDisplayed == -1 || maxDisplayed > collectionCount) ? collectionCount : maxDisplayed;
    }

    class RowHolder extends RecyclerView.ViewHolder {

        private RowOpenhouseDateBinding mBinding;
        private RowHolder(RowOpenhouseDateBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The mode is set only in the constructors, so every holder of one adapter gets the
            // same layout variant.
            mBinding.setForDriveTime(VIEW_MODE == VIEW_MODE_DRIVETIME);
            if (mCallback != null) {
                mBinding.setCallback(mCallback);
            }
        }
    }

}
