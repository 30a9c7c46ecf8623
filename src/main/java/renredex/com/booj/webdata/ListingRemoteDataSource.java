/*
 * Performs the per-listing web calls behind ListingRepository: hiding or unhiding a listing,
 * adding or removing a favorite, and loading full details. Each method builds a Retrofit interface
 * from Gen, sends the active account's id with a client REST key, and enqueues the request so it
 * returns at once; results reach only the supplied callback. On success, it also updates the
 * shared SearchHandler before the callback runs. The class is a lazily created singleton, and
 * FavoritePropertiesRemoteDataSource extends it.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.search.SearchHandler;

import android.content.Context;
import android.support.annotation.NonNull;

import cfg.EntHelper;

import java.util.Calendar;

import retrofit.SuccessOnlyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingRemoteDataSource implements ListingDataSource
{
    private static ListingRemoteDataSource INSTANCE;

    public static ListingRemoteDataSource getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new ListingRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * The current isDismissed flag picks the call: a dismissed listing is unhidden and any other
     * is hidden. Here the key comes from EntHelper.CLIENT.restKey rather than from the string
     * resource the other methods use.
     */
    @Override
    public void setDismissed(@NonNull Context context, @NonNull final ClientListing clientListing, @NonNull final ToggleDismissedCallback mCallback) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<SuccessOnlyResult> call;
        if (clientListing.getIsDismissed())
        {
            call = gwInterface.unhideListing(EntHelper.CLIENT.restKey, ActiveAccountManager.getInstance().getAccountIntId(), clientListing.companyPropertyId);
        }
        else
        {
            call = gwInterface.hideListing(EntHelper.CLIENT.restKey, ActiveAccountManager.getInstance().getAccountIntId(), clientListing.companyPropertyId);
        }

        call.enqueue(new Callback<SuccessOnlyResult>() {
            @Override
            public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {
                // Both the HTTP status and the body's success flag must hold; otherwise the
                // listing keeps its state and dismissedToggleFail is called.
                if (response.isSuccessful() && response.body().success)
                {
                    // The local flag flips only after the server confirms. A listing with
                    // isDismissed true is unhidden, becomes false, and is reported as
                    // dismissedToggled(listing, false).
                    clientListing.setIsDismissed(!clientListing.getIsDismissed());
                    // Records the listing's id with SearchHandler as changed.
                    SearchHandler.getInstance().addChangedPropertyId(clientListing.companyPropertyId);
                    mCallback.dismissedToggled(clientListing, clientListing.getIsDismissed());
                }
                else
                {
                    mCallback.dismissedToggleFail();
                }
            }

            @Override
            public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {
                mCallback.dismissedToggleFail();
            }
        });
    }

    @Override
    public void removeFavorite(@NonNull Context context, @NonNull final ClientListing clientListing, @NonNull final ToggleFavoriteCallback mCallback) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<SuccessOnlyResult> call = gwInterface.removeFavoriteListing(context.getString(R.string.client_rest_key), clientListing.companyPropertyId, ActiveAccountManager.getInstance().getAccountIntId());
        call.enqueue(new Callback<SuccessOnlyResult>() {
            @Override
            public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {
                if (response.isSuccessful() && response.body().success)
                {
                    // SearchHandler marks the listing as no longer a favorite before the callback
                    // learns of the change.
                    SearchHandler.getInstance().setListingAsFavorite(clientListing, false, true);
                    mCallback.favoriteToggled(clientListing, false);
                }
                else
                {
                    mCallback.favoriteToggleFail();
                }
            }

            @Override
            public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {
                mCallback.favoriteToggleFail();
            }
        });
    }

    @Override
    public void makeFavorite(@NonNull Context context, @NonNull final ClientListing clientListing, @NonNull String category, @NonNull final ToggleFavoriteCallback mCallback) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<SuccessOnlyResult> call = gwInterface.makeFavoriteListing(context.getString(R.string.client_rest_key), clientListing.companyPropertyId, ActiveAccountManager.getInstance().getAccountIntId(), category);
        call.enqueue(new Callback<SuccessOnlyResult>() {
            @Override
            public void onResponse(Call<SuccessOnlyResult> call, Response<SuccessOnlyResult> response) {
                if (response.isSuccessful() && response.body().success)
                {
                    SearchHandler.getInstance().setListingAsFavorite(clientListing, true, true);
                    mCallback.favoriteToggled(clientListing, true);
                }
                else
                {
                    mCallback.favoriteToggleFail();
                }
            }

            @Override
            public void onFailure(Call<SuccessOnlyResult> call, Throwable t) {
                mCallback.favoriteToggleFail();
            }
        });
    }

    @Override
    public void getDetails(@NonNull Context context, @NonNull Integer companyPropertyId, @NonNull final DetailsLoadCallback mCallback)
    {
        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        Call<ClientListing> listingCall = gwInterface.getPropertyDetails(
                companyPropertyId,
                context.getString(R.string.client_rest_key),
                ActiveAccountManager.getInstance().getAccountIntId());

        listingCall.enqueue(new Callback<ClientListing>() {
            @Override
            public void onResponse(Call<ClientListing> call, Response<ClientListing> response) {
                if (response.isSuccessful() && response.body() != null)
                {
                    // Stamps the reply with the current time in milliseconds as its details load
                    // time before it is shared.
                    response.body().details_load_ts = Calendar.getInstance().getTimeInMillis();
                    // SearchHandler replaces its copy of this listing if it holds one, so the
                    // fresh details are seen there too.
                    SearchHandler.getInstance().updateListingIfPresent(response.body());
                    mCallback.detailsLoaded(response.body());
                }
                else
                {
                    mCallback.detailsLoaded(null);
                }
            }

            @Override
            public void onFailure(Call<ClientListing> call, Throwable t) {
                mCallback.detailsLoaded(null);
            }
        });
    }
}
