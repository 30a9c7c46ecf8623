/*
 * Shows listing cards for a map of property id to ClientListing, keeping the map's order in
 * listingIds and using each property id as the stable item id. Each card holder owns a
 * CalloutViewModel wired to the given BaseListingOptions, and binding swaps in the listing at that
 * position. evaluateChanges asks SearchHandler for the changed property ids and refreshes only the
 * rows this adapter holds.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.search.SearchHandler;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.Injection;
import renredex.com.booj.webdata.ListingContract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cfg.EntHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Returns a BindingViewHolder with the CardClientListingBinding with VM.
 */
public class GridListingsAdapter extends RecyclerView.Adapter<GridListingsAdapter.ListingRowHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Snapshot of the map's keys taken in the constructor; row count and order come from this
     * list, not from later changes to the map.
     */
    private List<Integer> listingIds = new ArrayList<>();
    private LinkedHashMap<Integer, ClientListing> listings;
    private ListingContract.BaseListingOptions nCallback;

    public GridListingsAdapter(Context mContext, LinkedHashMap<Integer, ClientListing> newListings, ListingContract.BaseListingOptions
            viewListingContract) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.nCallback = viewListingContract;
        // Set in the constructor, before any RecyclerView observes the adapter, which
        // setHasStableIds requires.
        setHasStableIds(true);
        listings = newListings;
        // A null map leaves listingIds empty, so the grid shows no rows.
        if (listings != null) {
            listingIds.addAll(listings.keySet());
        }
    }

    //refreshes only the rows whose property ids were marked as changed
    public void evaluateChanges() {
        // Iterates over a copy of SearchHandler's changed ids; ids absent from listingIds get
        // indexOf -1 and are skipped.
        List<Integer> changedPropIds = new ArrayList<>(SearchHandler.getInstance().getChangedPropertyIds());
        for (Integer changedId : changedPropIds) {
            int positionOfThis = listingIds.indexOf(changedId);
            if (positionOfThis != -1) {
                notifyItemChanged(positionOfThis);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The int property id widens to long, so distinct property ids give distinct item ids.
        int theListingId = listingIds.get(position);
        return theListingId;
    }

    @Override
    public int getItemCount() {
        return listingIds.size();
    }

    // Allow getting the client listing at a certain position
    public ClientListing getItem(int position) {
        // Returns null if the map no longer holds the id at that position.
        return listings.get(listingIds.get(position));
    }

    @Override
    public ListingRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListingRowHolder(CardClientlistingBinding.inflate(mInflater, parent, false));

    }

    @Override public void onBindViewHolder(final ListingRowHolder holder, int position) {
        holder.viewModel.updateClientListing(getItem(position));
    }

    class ListingRowHolder extends RecyclerView.ViewHolder {
        private CardClientlistingBinding cBinding;
        CalloutViewModel viewModel;

        ListingRowHolder(CardClientlistingBinding bindingView) {
            super(bindingView.getRoot());
            viewModel = new CalloutViewModel(mContext, Injection.provideListingRepository(mContext),
                    nCallback, null);
            bindingView.setViewModel(viewModel);
            bindingView.setElevate(true);
            // Action buttons are hidden on every card; the banner and status are also hidden when
            // EntHelper.isPhone is false.
            bindingView.dtListingtext.setHideButtons(true); //do not show
            if (!EntHelper.isPhone) {
                bindingView.setHideBanner(true);
                bindingView.dtListingtext.setHideStatus(true);
            }
            this.cBinding = bindingView;
        }
    }
}
