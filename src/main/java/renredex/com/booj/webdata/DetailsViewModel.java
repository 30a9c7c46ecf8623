/*
 * Holds a listing's detail state for data binding. The constructor stores the context, repository
 * and contract in fields inherited from CalloutViewModel, and seeds the listing when one is given.
 * fetchDetails then asks the repository for fresh details and reports the outcome to the
 * DetailsContract, and isLoading is true only while that request is pending.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.listings.ClientListing;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DetailsViewModel extends CalloutViewModel
{
    public DetailsViewModel(Context context, ListingRepository repository, @NonNull DetailsContract contract, @Nullable ClientListing listing)
    {
        this.mContext = context;
        this.mRepository = repository;
        this.mContract = contract;

        if (listing != null)
        {
            updateClientListing(listing);
        }
    }

    public final ObservableBoolean isLoading = new ObservableBoolean(false);

    public DetailsContract getContract()
    {
        return (DetailsContract)this.mContract;
    }

    /**
     * A listing must already be set, because its companyPropertyId keys the request. A null reply
     * signals failure and leaves the current listing unchanged.
     */
    public void fetchDetails()
    {
        this.isLoading.set(true);
        this.mRepository.getDetails(this.mContext, getClientListing().companyPropertyId, clientListing -> {
            isLoading.set(false);

            if (clientListing != null)
            {
                updateClientListing(clientListing);
                getContract().detailsDidLoad(true);
            }
            else
            {
                getContract().detailsDidLoad(false);
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);

    }
}
