package renredex.com.booj.adapters;

import renredex.com.booj.fragment.TabFavoriteAlertsFragment;
import renredex.com.booj.fragment.TabSavedSearchAlertsFragment;
import renredex.com.booj.models.notifications.Notifications;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Position 0 is the favorite alerts tab and position 1 is the saved search alerts tab. Other
 * positions return null.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Notifications notifications;
    TabFavoriteAlertsFragment tab1;
    TabSavedSearchAlertsFragment tab2;

    public TabPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // The fragment is stored so that setNotifications can push later data into it.
                tab1 = TabFavoriteAlertsFragment.newInstance(notifications);

                return tab1;
            case 1:
                tab2 = TabSavedSearchAlertsFragment.newInstance(notifications);

                return tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;

        // Both tabs must already have been created by getItem, or tab1 or tab2 is null here.
        tab1.setNotifications(notifications);
        tab2.setNotifications(notifications);

        notifyDataSetChanged();
    }
}
