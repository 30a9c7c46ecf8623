/*
 * Supplies two alert tabs to a ViewPager, favorites at position 0 and saved searches at position
 * 1, and keeps one Notifications value in step with both. Fragments built by getItem or restored
 * by the FragmentManager are stored in tab1 and tab2, so setNotifications can push new data into
 * whichever tabs exist. Tabs created later get the stored value through newInstance.
 */
package renredex.com.booj.adapters;

import renredex.com.booj.fragment.TabFavoriteAlertsFragment;
import renredex.com.booj.fragment.TabSavedSearchAlertsFragment;
import renredex.com.booj.models.notifications.Notifications;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count for getCount; getItem returns null for any position past 1.
     */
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
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a fragment restored from saved state without calling getItem, so
        // the references are reset here to point at the live fragments.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            tab1 = (TabFavoriteAlertsFragment) item;
        } else if (position == 1) {
            tab2 = (TabSavedSearchAlertsFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;

        // A tab that has not been created or restored yet is still null here.
        if (tab1 != null) {
            tab1.setNotifications(notifications);
        }
        if (tab2 != null) {
            tab2.setNotifications(notifications);
        }

        notifyDataSetChanged();
    }
}
