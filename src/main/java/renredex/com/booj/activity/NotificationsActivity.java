package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.adapters.TabPagerAdapter;
import renredex.com.booj.databinding.ActivityNotificationsBinding;
import renredex.com.booj.models.notifications.Notifications;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewTreeObserver;

import cfg.EntHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's alert settings, in two tabs: favorites first, then saved searches. The settings
 * are fetched once, when the screen opens, and handed to both tabs. Until they arrive, the tabs
 * show their loading state.
 */
public class NotificationsActivity extends AppCompatActivity {
    private ActivityNotificationsBinding binding;
    private TabPagerAdapter adapter;

    /**
     * The account must be signed in, because the settings are fetched for its id.
     */
    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, NotificationsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Same orientation rule as the other alert screens, requested before super.onCreate.
        setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications);

        setSupportActionBar(binding.toolbarView.toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Alerts");

        // The tab order matches the adapter's positions: 0 favorites, 1 saved searches.
        TabLayout tabs = binding.tabs;
        tabs.addTab(tabs.newTab().setText("Favorites"));
        tabs.addTab(tabs.newTab().setText("Saved Searches"));

        adapter = new TabPagerAdapter(getSupportFragmentManager(), tabs.getTabCount());
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewpager));

        getNotifications();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, not only the home/up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * A failed request hands null to the tabs, which then leave their loading state empty.
     */
    public void getNotifications() {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<Notifications> call = gwInterface.getNotifications(getString(R.string.client_rest_key),
                ActiveAccountManager.getInstance().getAccountIntId());

        call.enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                showNotifications(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                showNotifications(null);
            }
        });
    }

    /**
     * The adapter hands the settings to both tab fragments, which exist only once the pager has
     * been laid out. An answer that comes earlier waits for that layout.
     */
    private void showNotifications(final Notifications notifications) {
        if (ViewCompat.isLaidOut(binding.viewpager)) {
            adapter.setNotifications(notifications);
        } else {
            binding.viewpager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.viewpager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.setNotifications(notifications);
                }
            });
        }
    }
}
