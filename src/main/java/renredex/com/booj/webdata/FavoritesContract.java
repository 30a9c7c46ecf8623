package renredex.com.booj.webdata;

import renredex.com.booj.listings.ClientListing;

import java.util.Collection;

/**
 * The favorites screen, which lists the favorite listings under one header per category.
 */
public interface FavoritesContract
{
    interface View extends ListingContract.BaseListingOptions
    {
        /**
         * A category header was tapped.
         */
        void categoryHeaderClick(String categoryName);

        /**
         * The visible categories changed. listings are those of the categories now shown.
         */
        void favoriteCategoriesToggled(Collection<ClientListing> listings);

        /**
         * true when loading starts and false when it ends with data.
         */
        void favoritesLoadingStartStop(boolean isLoading);
    }
}
