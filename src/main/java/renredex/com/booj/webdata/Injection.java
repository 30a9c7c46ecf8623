package renredex.com.booj.webdata;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Hands out the repositories the view models use. Both talk to the backend through the remote
 * data sources, and both are single instances.
 */
public class Injection
{
    public static ListingRepository provideListingRepository(@NonNull Context context)
    {
        return ListingRepository.getInstance(ListingRemoteDataSource.getInstance());
    }

    /**
     * The favorites repository, which loads the favorites by category.
     */
    public static FavoritePropertiesRepository provideTasksRepository(@NonNull Context context)
    {
        return FavoritePropertiesRepository.getInstance(FavoritePropertiesRemoteDataSource.getInstance());
    }
}
