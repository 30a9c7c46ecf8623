/*
 * Displays listings grouped under titled sections through SectionedRecyclerAdapter. setData takes
 * a map of section title to arrays of listing id strings, plus a map of id to ClientListing, and
 * each id string is parsed on bind to look up the listing for a card. Sections follow the title
 * map's insertion order and have no footers. isEmptyState starts true and setData clears it, after
 * which clicks on a header's view-more text do nothing. Card holders send their actions to the
 * host Context when it implements BaseListingOptions.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.R;
import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.databinding.RowAutocompletesectionBinding;
import renredex.com.booj.databinding.RowRecentsearchBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.Injection;
import renredex.com.booj.webdata.ListingContract;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import search.AutocompleteClickCallback;

public class MultiNotificationAdapter extends SectionedRecyclerAdapter<MultiNotificationAdapter.AutoHeaderViewHolder,
        MultiNotificationAdapter.AutoChildViewHolder, MultiNotificationAdapter.AutoFooterViewHolder> {

    private final LayoutInflater mInflater;
    private Context mContext;
    private LinkedHashMap<String, String[]> objects = new LinkedHashMap<>(); //section title to listing id strings
    private ArrayList<String> sectionTitles;
    private LinkedHashMap<Integer, ClientListing> listings = new LinkedHashMap<>();

    private ListingContract.BaseListingOptions baseListingOptions;
    private AutocompleteClickCallback mCallback;
    /**
     * True until the first setData; header clicks toggle extra items only while this is true.
     */
    public boolean isEmptyState = true;

    public MultiNotificationAdapter(Context mContext, AutocompleteClickCallback callback) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCallback = callback;
        // The listing rows' actions go to the host screen, which implements the listing options.
        if (mContext instanceof ListingContract.BaseListingOptions)
            this.baseListingOptions = (ListingContract.BaseListingOptions) mContext;

        // Sets the base class fields keepNumber to 3 and notifyClickHeaderIndexChanged to true.
        keepNumber = 3;
        notifyClickHeaderIndexChanged = true;
    }

    public void setData(LinkedHashMap<String, String[]> data, LinkedHashMap<Integer, ClientListing> listings) {
        Log.i("AppMsgDude", "Adapter set the data buddy");
        objects = data;
        this.listings = listings;
        sectionTitles = new ArrayList<>();
        sectionTitles.addAll(data.keySet());
        // Clears the base class's expansion flags so those set for the old sections don't carry
        // over to the new ones.
        expandedSections.clear(); //reset the data
        isEmptyState = false;
        notifyDataSetChanged();
        Log.i("AppMsgDude", "Section titles all:" + TextUtils.join(", ", sectionTitles) + " get sect count:" + getSectionCount());
        Log.i("AppMsgDude", "Objects count:" + objects.size());
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getSectionCount() {
        // Before the first setData, sectionTitles is null and the list has no sections.
        return sectionTitles == null ? 0 : sectionTitles.size();
    }

    @Override protected int getItemCountForSection(int section) {
        // Counts the id strings stored under this section's title.
        return objects == null ? 0 : objects.get(sectionTitles.get(section)).length;
    }

    @Override protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override protected AutoHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        Log.i("AppMsgDude", "Section header created!");
        return new AutoHeaderViewHolder(RowAutocompletesectionBinding.inflate(mInflater, parent, false));
    }

    @Override protected AutoFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Footer holders are built from the recent search row layout and have an empty click
        // handler.
        return new AutoFooterViewHolder(RowRecentsearchBinding.inflate(mInflater, parent, false));
    }

    @Override
    protected AutoChildViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Log.i("AppMsgDude", "Section child created!");
        CardClientlistingBinding cBinding = DataBindingUtil.inflate(mInflater, R.layout.card_clientlisting, parent, false);
        return new AutoChildViewHolder(cBinding);
    }

    @Override protected void onBindSectionHeaderViewHolder(final AutoHeaderViewHolder holder, final int section) {
        Log.i("AppMsgDude", "Bind header:" + sectionTitles.get(section));
        holder.sectionBinding.setAutoDisplayText(sectionTitles.get(section));
        // The view-more control is hidden and the header marked collapsed on every bind.
        holder.sectionBinding.setAutoDisplayViewMore(false); //never shown
        holder.sectionBinding.setAutoDisplayIsExpanded(false);
    }

    @Override protected void onBindSectionFooterViewHolder(final AutoFooterViewHolder holder, final int section) {

    }

    @Override protected void onBindItemViewHolder(AutoChildViewHolder holder, int section, int position) {
        Log.i("AppMsgDude", "Section child created!" + objects.get(sectionTitles.get(section))[position]);
        // Example: a section mapping to {"1234", "5678"} at position 1 parses 5678 and binds
        // listings.get(5678). A non-numeric string throws NumberFormatException; an id missing
        // from listings passes null to the view model.
        int idkey = Integer.parseInt(objects.get(sectionTitles.get(section))[position]);
        holder.viewModel.updateClientListing(listings.get(idkey));
    }

    class AutoHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowAutocompletesectionBinding sectionBinding;

        AutoHeaderViewHolder(RowAutocompletesectionBinding bindingView) {
            super(bindingView.getRoot());
            sectionBinding = bindingView;
            sectionBinding.tvViewMore.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            if (isEmptyState) {
                // Passes the header's adapter position to the base class to show or hide that
                // section's extra items.
                MultiNotificationAdapter.this.toggleAdditionalItemsVisible(getAdapterPosition());
            }
        }
    }

    class AutoChildViewHolder extends RecyclerView.ViewHolder {
        private CalloutViewModel viewModel;
        private CardClientlistingBinding cBinding;

        AutoChildViewHolder(CardClientlistingBinding bindingView) {
            super(bindingView.getRoot());
            // Each card holder keeps one CalloutViewModel, built with the listing repository and
            // baseListingOptions, which stays null when the Context does not implement the
            // interface.
            viewModel = new CalloutViewModel(mContext, Injection.provideListingRepository(mContext),
                    baseListingOptions, null);
            bindingView.setElevate(true);
            cBinding = bindingView;
            cBinding.setViewModel(viewModel);
        }
    }

    class AutoFooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RowRecentsearchBinding footerBinding;

        AutoFooterViewHolder(RowRecentsearchBinding bindingView) {
            super(bindingView.getRoot());
            footerBinding = bindingView;
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View view) {

        }
    }
}
