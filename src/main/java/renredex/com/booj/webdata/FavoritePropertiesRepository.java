/*
 * Gives view models access to favorite listings by passing getFavorites straight to a
 * FavoritePropertiesDataSource. As a lazily created singleton, it keeps the data source from its
 * first getInstance call.
 */
package renredex.com.booj.webdata;

import android.content.Context;
import android.support.annotation.NonNull;

public class FavoritePropertiesRepository extends ListingRepository
{
    private static FavoritePropertiesRepository INSTANCE = null;
    private final FavoritePropertiesDataSource mFavoritePropertiesDatasource;

    /**
     * Later calls return the existing instance and ignore dataSource.
     */
    public static FavoritePropertiesRepository getInstance(FavoritePropertiesRemoteDataSource dataSource)
    {
        if (INSTANCE == null)
        {
            INSTANCE = new FavoritePropertiesRepository(dataSource);
        }
        return INSTANCE;
    }

    // Prevent direct instantiation.
    private FavoritePropertiesRepository(@NonNull FavoritePropertiesDataSource dataSource)
    {
        mFavoritePropertiesDatasource = dataSource;
    }

    public void getFavorites(@NonNull Context context, @NonNull final FavoritePropertiesDataSource.GetFavoritesCallback mCallback)
    {
        mFavoritePropertiesDatasource.getFavorites(context, mCallback);
    }
}
