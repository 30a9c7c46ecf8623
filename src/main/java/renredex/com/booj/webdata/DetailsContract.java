package renredex.com.booj.webdata;

import android.view.View;

/**
 * A listing's details screen: the card options plus the details load and the contact menu.
 */
public interface DetailsContract extends ListingContract.BaseListingOptions
{
    /**
     * didLoad is false when the full details could not be fetched.
     */
    void detailsDidLoad(boolean didLoad);

    /**
     * Opens the ways to contact the listing's agent, anchored to view.
     */
    void contactListing(View view);
}
