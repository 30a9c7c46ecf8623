/*
 * Single entry point for per-listing operations. Each ListingDataSource method is passed unchanged
 * to the data source given to getInstance, with no caching and no change to arguments or results.
 * The repository is a lazily created singleton.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.listings.ClientListing;

import android.content.Context;
import android.support.annotation.NonNull;

public class ListingRepository implements ListingDataSource
{
    private static ListingRepository INSTANCE = null;
    /**
     * Delegate for all four operations; it is set only by the private constructor.
     */
    private ListingDataSource mListingDataSource = null;

    /**
     * Leaves mListingDataSource null. FavoritePropertiesRepository is built through this
     * constructor and keeps its own data source.
     */
    public ListingRepository() {}

    /**
     * Only the first call's dataSource is used; later calls return that instance and ignore the
     * argument.
     */
    public static ListingRepository getInstance(ListingDataSource dataSource)
    {
        if (INSTANCE == null)
        {
            INSTANCE = new ListingRepository(dataSource);
        }
        return INSTANCE;
    }

    // Prevent direct instantiation.
    private ListingRepository(@NonNull ListingDataSource dataSource)
    {
        mListingDataSource = dataSource;
    }

    @Override
    public void setDismissed(@NonNull Context context, @NonNull ClientListing clientListing, @NonNull ToggleDismissedCallback mCallback)
    {
        mListingDataSource.setDismissed(context, clientListing, mCallback);
    }

    @Override
    public void removeFavorite(@NonNull Context context, @NonNull ClientListing clientListing, @NonNull ToggleFavoriteCallback mCallback)
    {
        mListingDataSource.removeFavorite(context, clientListing, mCallback);
    }

    @Override
    public void makeFavorite(@NonNull Context context, @NonNull ClientListing clientListing, @NonNull String category, @NonNull ToggleFavoriteCallback mCallback)
    {
        mListingDataSource.makeFavorite(context, clientListing, category, mCallback);
    }

    @Override
    public void getDetails(@NonNull Context context, @NonNull Integer companyPropertyId, @NonNull DetailsLoadCallback mCallback)
    {
        mListingDataSource.getDetails(context, companyPropertyId, mCallback);
    }
}
