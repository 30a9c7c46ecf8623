/*
 * Shows favorite listings grouped by category through SectionedRecyclerAdapter: each category name
 * becomes a header section, and that category's listings become item rows with no footers. setData
 * stores the FavoriteCategoryWrapper, takes the section order from getAllCategoryNames, rebuilds
 * the index of property id to adapter position and refreshes the list. A row's listing is found
 * through categoryChildCount, which lists for each category the keys into that category's map in
 * data.data. When the Context implements FavoritesContract.View, it is handed to header bindings
 * and to each card's CalloutViewModel so their actions reach it.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.databinding.CardClientlistingBinding;
import renredex.com.booj.databinding.RowListingcategoryBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.FavoritesContract;
import renredex.com.booj.webdata.Injection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends SectionedRecyclerAdapter<FavoritesAdapter.CategoryHeaderViewHolder,
        FavoritesAdapter.ListingViewHolder, FavoritesAdapter.ListingFooterRowHolder> {
    private final LayoutInflater mInflater;
    private Context mContext;

    public FavoriteCategoryWrapper data;
    /**
     * Starts empty, so getSectionCount is 0 and no section methods read data before setData runs.
     */
    private List<String> categorySectionNames = new ArrayList<>();

    public FavoritesAdapter(Context mContext) {
        if (mContext instanceof FavoritesContract.View) {
            favContractView = (FavoritesContract.View) mContext;
        }
        this.mContext = mContext;
        clientListingSparseArray = new SparseArray<>();
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(FavoriteCategoryWrapper data) {
        // A null wrapper is ignored and the previous data stays shown.
        if (data == null) return;
        this.data = data;
        categorySectionNames = data.getAllCategoryNames();
        setupPositions();
        notifyDataSetChanged();
    }

    private FavoritesContract.View favContractView;

    private SparseArray<Integer> clientListingSparseArray;

    /**
     * An id missing from the index makes SparseArray return null, and unboxing that to int throws
     * NullPointerException.
     */
    public int getPositionForListing(int propId) {
        return clientListingSparseArray.get(propId);
    }

    //wipes the old position index and builds a new one from the current data
    public void setupPositions() {
        // data must be set first, since data.data is read below. Example: category A with two
        // listings and B with one puts A's header at 0, its listings at 1 and 2, B's header at 3
        // and B's listing at 4. Positions follow the iteration order of data.data and its inner
        // maps.
        if (clientListingSparseArray.size() > 0) {
            clientListingSparseArray.clear();
        }
        int l = 0;
        for (String mappedKey : data.data.keySet()) {
            //each category header takes a position but is not listed in data
            for (ClientListing clientListing : data.data.get(mappedKey).values()) {
                l++;
                clientListingSparseArray.put(clientListing.companyPropertyId, l);
            }
            l++;
        }
    }

    public void removeCategory(String category) {

    }

    @Override
    public int getSectionCount() {
        return categorySectionNames.size();
    }

    @Override protected int getItemCountForSection(int section) {
        // Counts the category's key list in categoryChildCount, the same list getChildItem
        // indexes.
        return data.categoryChildCount.get(categorySectionNames.get(section)).size();
    }

    @Override protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override protected CategoryHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHeaderViewHolder(RowListingcategoryBinding.inflate(mInflater, parent, false));
    }

    @Override protected ListingFooterRowHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // No footer holder is built; hasFooterInSection reports none for every section.
        return null;
    }

    @Override
    protected ListingViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ListingViewHolder(CardClientlistingBinding.inflate(mInflater, parent, false));
    }

    @Override protected void onBindSectionHeaderViewHolder(final CategoryHeaderViewHolder holder, final int section) {
        String theCategory = categorySectionNames.get(section);
        //assign data to the ViewHolder
        holder.rowListingcategoryBinding.ivFavoriteCategoryExpand.setTag(theCategory);
        holder.rowListingcategoryBinding.setCategoryTitle(theCategory);
    }

    private ClientListing getChildItem(int section, int position) {
        // Resolves the row position to a key through categoryChildCount, then to the listing in
        // that category's map.
        return data.data.get(categorySectionNames.get(section))
                .get(data.categoryChildCount.get(categorySectionNames.get(section)).get(position));
    }

    @Override protected void onBindSectionFooterViewHolder(final ListingFooterRowHolder holder, final int section) {

    }

    @Override protected void onBindItemViewHolder(ListingViewHolder holder, int section, int position) {
        // The holder's own view model is reused and only its listing changes; the colors are read
        // from ColorConfigurator2 again on each bind.
        holder.viewModel.updateClientListing(getChildItem(section, position));
        holder.cBinding.dtListingtext.setColor(ColorConfigurator2.getIconColors());
        holder.cBinding.dtListingtext.setAddressLine1Color(ColorConfigurator2.getAddressLabelTextTop());
        holder.cBinding.dtListingtext.setAddressLine2Color(ColorConfigurator2.getAddressLabelTextBottom());
    }

    class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {
        RowListingcategoryBinding rowListingcategoryBinding;

        CategoryHeaderViewHolder(RowListingcategoryBinding bindingView) {
            super(bindingView.getRoot());
            rowListingcategoryBinding = bindingView;
            rowListingcategoryBinding.setViewContract(favContractView);
        }

    }

    class ListingViewHolder extends RecyclerView.ViewHolder {
        private CalloutViewModel viewModel;
        private CardClientlistingBinding cBinding;

        ListingViewHolder(CardClientlistingBinding bindingView) {
            super(bindingView.getRoot());
            // Each card holder builds one CalloutViewModel with the listing repository and the
            // contract view, and keeps it for every later bind.
            viewModel = new CalloutViewModel(mContext, Injection.provideListingRepository(mContext),
                    favContractView, null);
            bindingView.setElevate(true);
            cBinding = bindingView;
            cBinding.setViewModel(viewModel);
        }

    }

    class ListingFooterRowHolder extends RecyclerView.ViewHolder {
        private CardClientlistingBinding cBinding;

        ListingFooterRowHolder(CardClientlistingBinding bindingView) {
            super(bindingView.getRoot());
            bindingView.setElevate(true);
            cBinding = bindingView;
        }
    }
}
