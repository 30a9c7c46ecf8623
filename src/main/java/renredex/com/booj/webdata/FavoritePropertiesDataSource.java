package renredex.com.booj.webdata;

import renredex.com.booj.listings.FavoriteCategoryWrapper;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Loads the signed-in account's favorite listings, grouped by category.
 */
public interface FavoritePropertiesDataSource
{
    interface GetFavoritesCallback
    {
        void onFavoritesLoaded(FavoriteCategoryWrapper favoriteCategoryWrapper);

        /**
         * justEmpty is true when the request worked but there are no favorites, and false when
         * the request failed.
         */
        void onDataNotAvailable(boolean justEmpty);
    }

    void getFavorites(@NonNull Context context, @NonNull GetFavoritesCallback mCallback);
}
