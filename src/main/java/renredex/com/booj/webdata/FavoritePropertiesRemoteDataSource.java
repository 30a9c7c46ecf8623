/*
 * Fetches the active account's favorite listings, grouped by category, from the web service. It
 * sorts the reply into three outcomes for a GetFavoritesCallback: loaded, empty or unavailable.
 * The class is a lazily created singleton and inherits the per-listing calls (dismiss, favorite,
 * details) from ListingRemoteDataSource.
 */
package renredex.com.booj.webdata;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.listings.FavoriteCategoryWrapper;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.content.Context;
import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritePropertiesRemoteDataSource extends ListingRemoteDataSource implements FavoritePropertiesDataSource
{
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static FavoritePropertiesRemoteDataSource INSTANCE;

    public static FavoritePropertiesRemoteDataSource getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new FavoritePropertiesRemoteDataSource();
        }
        return INSTANCE;
    }

    // Prevent direct instantiation.
    private FavoritePropertiesRemoteDataSource() {}

    @Override
    public void getFavorites(@NonNull Context context, @NonNull final GetFavoritesCallback mCallback)
    {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<FavoriteCategoryWrapper> call = gwInterface.getFavoritesWithCategoriesNew(context.getString(R.string.client_rest_key), ActiveAccountManager.getInstance().getAccountIntId());
        // The request runs asynchronously, so this method returns at once and the outcome arrives
        // only through mCallback.
        call.enqueue(new Callback<FavoriteCategoryWrapper>() {
            @Override
            public void onResponse(Call<FavoriteCategoryWrapper> call, Response<FavoriteCategoryWrapper> response) {
                if (response.isSuccessful() && response.body() != null)
                {
                    // A successful reply whose countOfAllChildren is below 1 counts as empty. It
                    // is reported with true so callers can tell it apart from an error.
                    if (response.body().countOfAllChildren < 1)
                    {
                        mCallback.onDataNotAvailable(true);
                    }
                    else
                    {
                        mCallback.onFavoritesLoaded((response.body()));
                    }
                }
                else
                {
                    // An unsuccessful status or a missing body is reported as unavailable with
                    // false, the same as the network failure below.
                    mCallback.onDataNotAvailable(false);
                }
            }

            @Override
            public void onFailure(Call<FavoriteCategoryWrapper> call, Throwable t) {
                mCallback.onDataNotAvailable(false);
                LogUtils.debug("ActivityFavorites", "Error fetching favorites with categories:" + t.getMessage());
            }
        });
    }
}
