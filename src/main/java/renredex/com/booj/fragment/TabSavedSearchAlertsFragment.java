/*
 * Shows the saved searches from a Notifications parcel in a RecyclerView. After a delay measured
 * from view creation, it swaps the loading view for either an empty state or the list.
 * onCreateView records the start time and builds the adapter, then calls setNotifications, which
 * fills the adapter and hands the list to processOutput.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.adapters.NotificationsAdapter;
import renredex.com.booj.databinding.TabSavedSearchBinding;
import renredex.com.booj.models.notifications.NotificationItem;
import renredex.com.booj.models.notifications.Notifications;
import renredex.com.booj.models.notifications.SavedSearch;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cfg.BoojGlobal;

import java.util.ArrayList;
import java.util.List;

public class TabSavedSearchAlertsFragment extends Fragment {
    private TabSavedSearchBinding binding;
    private List<NotificationItem> data;
    private List<SavedSearch> savedSearches;
    private NotificationsAdapter adapter;
    /**
     * Set in onCreateView and passed by processOutput to BoojGlobal.waitThisManyMS, together with
     * 3000 ms, to time when the loading view gives way.
     */
    private long startTime;
 
    public static TabSavedSearchAlertsFragment newInstance(Notifications notifications) {
        TabSavedSearchAlertsFragment fragment = new TabSavedSearchAlertsFragment();
        Bundle b = new Bundle();
        b.putParcelable("NOTIFICATIONS", notifications);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        binding = TabSavedSearchBinding.inflate(inflater, container, false);

        adapter = new NotificationsAdapter(this.getActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // the adapter must exist before the saved searches are handed to it
        this.setNotifications((Notifications) getArguments().getParcelable("NOTIFICATIONS"));

        return binding.getRoot();
    }

    public void setNotifications(Notifications notifications) {
        if (notifications != null && notifications.getData() != null && notifications.getData().getSavedSearches() != null) {
            this.savedSearches = notifications.getData().getSavedSearches();
        } else {
            this.savedSearches = null;
        }

        // A fresh list is made on each call, so processOutput receives an empty list rather than
        // null when there are no saved searches. In that case the adapter is not given it.
        data = new ArrayList<NotificationItem>();
        if (savedSearches != null && savedSearches.size() > 0) {
            data.addAll(savedSearches);
            adapter.setData(data);
        }

        this.processOutput(data);
    }

    private void processOutput(final List<NotificationItem> output) {
        // Handler() binds to the looper of the calling thread, which is the main thread during
        // onCreateView, so the runnable can touch the views.
        Handler h = new Handler();
        h.postDelayed(new Runnable() { public void run() {
            if (output == null) {
                binding.loadingView.setViewState(2);
            } else if (output.size() == 0) {
                binding.loadingView.setViewState(1);
            } else {
                binding.baseViewFlipper.setDisplayedChild(1);
            }
        }}, BoojGlobal.waitThisManyMS(startTime, 3000L));
    }
}
