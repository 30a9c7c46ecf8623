package renredex.com.booj.webdata;

import renredex.com.booj.listings.ClientListing;

import android.support.annotation.Nullable;

/**
 * Answer of a details request. It fires once, with the full listing, or with null when the
 * request failed or came back empty.
 */
public interface DetailsLoadCallback
{
    void detailsLoaded(@Nullable ClientListing clientListing);
}
