/*
 * Backs the favorites screen through data binding. start loads the account's favorites via the
 * repository, and the reply sets the category wrapper. configureVisibleCategories then turns the
 * chosen categories into a heading, a loading status and the collection pushed to the view
 * contract. populatedCategories lists the categories that hold listings, while visibleCategories
 * is the subset currently shown; both are rebuilt whenever the wrapper changes.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.R;
import renredex.com.booj.dialogs.PickCategoryDialog;
import renredex.com.booj.listings.FavoriteCategoryWrapper;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import java.util.ArrayList;

public class FavoritesViewModel extends BaseObservable implements PickCategoryDialog.CategoryToggledCallback
{
    private final String visibleCategoriesFormat = "Viewing %1$s %2$s";

    /**
     * Status codes as set in this class: -1 before start, 0 while loading or when categories are
     * shown, 1 when there is nothing to show, 2 when the favorites could not be fetched.
     */
    public final ObservableInt mLoadingStatus = new ObservableInt(-1);
    public final ObservableField<String> mVisibleCategoryText = new ObservableField<>();
    public final ObservableField<FavoriteCategoryWrapper> mFavoriteCategoryWrapper = new ObservableField<>();
    public final ArrayList<String> populatedCategories = new ArrayList<>();
    private final ArrayList<String> visibleCategories = new ArrayList<>();

    private Context mContext;
    private FavoritePropertiesRepository mRepository;
    private FavoritesContract.View mContract;

    public FavoritesViewModel(Context context, FavoritePropertiesRepository repository, FavoritesContract.View contract)
    {
        // Keeps the application context, so the view model holds no reference to the caller's own
        // context.
        mContext = context.getApplicationContext();
        mRepository = repository;
        mContract = contract;
        mVisibleCategoryText.set(context.getString(R.string.title_noresults));
    }

    public void start()
    {
        this.mLoadingStatus.set(0);
        this.mContract.favoritesLoadingStartStop(true);
        getFavorites();
    }

    /**
     * The wrapper is stored before configureVisibleCategories runs, because that method reads it
     * to build the collection for the view.
     */
    private void setFavoriteCategoryWrapper(FavoriteCategoryWrapper wrapper)
    {
        this.populatedCategories.clear();
        this.populatedCategories.addAll(wrapper.getPopulatedCategoryNames());
        this.mFavoriteCategoryWrapper.set(wrapper);
        this.mContract.favoritesLoadingStartStop(false);
        this.configureVisibleCategories(false);
    }

    /**
     * Hands the contract the same visibleCategories list that this class reads when
     * configureVisibleCategories is called with true.
     */
    public void launchVisibleCategoryDialog()
    {
        this.mContract.showVisibleCategoryDialog(this.populatedCategories, this.visibleCategories, false, null);
    }

    @Override
    public void configureVisibleCategories(boolean fromDialog)
    {
        int visibleCategoryCount;
        // Outside the dialog, every populated category becomes visible again; when called from the
        // dialog, the list is taken as it stands.
        if (!fromDialog)
        {
            this.visibleCategories.clear();
            this.visibleCategories.addAll(this.populatedCategories);
            visibleCategoryCount = this.visibleCategories.size();
        }
        else
        {
            visibleCategoryCount = this.visibleCategories.size();
        }

        if (visibleCategoryCount == 0)
        {
            this.mLoadingStatus.set(1);
            this.mVisibleCategoryText.set(mContext.getString(R.string.title_noresults));
        }
        else
        {
            this.mLoadingStatus.set(0);
            // For example, three visible categories give "Viewing 3 categories" and one gives
            // "Viewing 1 category".
            this.mVisibleCategoryText.set(String.format(this.visibleCategoriesFormat, visibleCategoryCount, (visibleCategoryCount == 1) ? "category" : "categories"));
        }
        // Requires a loaded wrapper; when no categories are visible, the wrapper receives an empty
        // list.
        this.mContract.favoriteCategoriesToggled(this.mFavoriteCategoryWrapper.get().getCollectionForCategories(this.visibleCategories));
    }

    private void getFavorites()
    {
        this.mRepository.getFavorites(mContext, new FavoritePropertiesDataSource.GetFavoritesCallback() {
            @Override
            public void onFavoritesLoaded(FavoriteCategoryWrapper favoriteCategoryWrapper) {
                setFavoriteCategoryWrapper(favoriteCategoryWrapper);
            }

            @Override
            public void onDataNotAvailable(boolean justEmpty) {
                // true means the account has no favorites (status 1); false means the request or
                // the reply failed (status 2).
                mLoadingStatus.set(justEmpty ? 1 : 2);
            }
        });
    }

    /**
     * A null categoryName makes the wrapper look up the listing's category first. After the
     * removal, the visible selection resets to every category that still holds listings.
     */
    public void removeFavoriteFromWrapper(String categoryName, Integer companyPropertyId)
    {
        String s = categoryName;
        if (s == null)
        {
            s = this.mFavoriteCategoryWrapper.get().getCategoryForListing(companyPropertyId);
        }
        this.mFavoriteCategoryWrapper.get().removeListingFromCategory(s, companyPropertyId);
        this.populatedCategories.clear();
        this.populatedCategories.addAll(this.mFavoriteCategoryWrapper.get().getPopulatedCategoryNames());
        this.configureVisibleCategories(false);
    }
}
