package renredex.com.booj.webdata;

import renredex.com.booj.listings.ClientListing;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;

/**
 * What a screen that shows listing cards does for their view models.
 */
public interface ListingContract
{
    interface BaseListingOptions
    {
        /**
         * companyPropertyId is null when the request failed. didAdd is true when the listing was
         * added to a category.
         */
        void favoriteToggled(Integer companyPropertyId, @Nullable String category, boolean didAdd);

        /**
         * Lets the user pick the category a listing is filed under. freeEntry allows typing a new
         * category name.
         */
        void showVisibleCategoryDialog(@Nullable ArrayList<String> populatedCategories, @Nullable ArrayList<String> currentlyVisibleCategories, boolean freeEntry, CalloutViewModel calloutViewModel);

        /**
         * view holds the views shared with the details screen's entry animation, or null.
         * defaultGalleryPosition is the photo the details gallery opens at.
         */
        void launchListingDetails(@Nullable View[] view, ClientListing clientListing, Integer defaultGalleryPosition);

        void hideListing(ClientListing clientListing);

        /**
         * 0 asks for the view a confirmation prompt is anchored to, any other value for the
         * FragmentManager that shows it. The caller casts the result.
         */
        Object showConfirmationDialog(int viewOrFragmentManager);
    }
}
