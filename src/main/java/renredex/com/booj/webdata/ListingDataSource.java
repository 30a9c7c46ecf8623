package renredex.com.booj.webdata;

import renredex.com.booj.listings.ClientListing;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The listing requests the screens make: hide or unhide, favorite or unfavorite, and load the
 * details. Each one answers through its callback, once.
 */
public interface ListingDataSource
{
    /**
     * Outcome of a hide or unhide request.
     */
    interface ToggleDismissedCallback
    {
        /**
         * isNowDismissed is the listing's state after the server confirmed the change.
         */
        void dismissedToggled(ClientListing clientListing, boolean isNowDismissed);

        void dismissedToggleFail();
    }

    /**
     * Outcome of a favorite or unfavorite request.
     */
    interface ToggleFavoriteCallback
    {
        /**
         * isNowFavorite is true after makeFavorite and false after removeFavorite.
         */
        void favoriteToggled(ClientListing clientListing, boolean isNowFavorite);

        void favoriteToggleFail();
    }

    /**
     * Hides the listing when it is shown and shows it again when it is hidden.
     */
    void setDismissed(@NonNull Context context, @NonNull ClientListing clientListing, @NonNull ToggleDismissedCallback mCallback);

    void removeFavorite(@NonNull Context context, @NonNull ClientListing clientListing, @NonNull ToggleFavoriteCallback mCallback);

    /**
     * category names the favorites category the listing is filed under.
     */
    void makeFavorite(@NonNull Context context, @NonNull ClientListing clientListing, @NonNull String category, @NonNull ToggleFavoriteCallback mCallback);

    void getDetails(@NonNull Context context, @NonNull Integer companyPropertyId, @NonNull DetailsLoadCallback mCallback);
}
