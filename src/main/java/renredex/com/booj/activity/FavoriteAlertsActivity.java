package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivitySavedsearchAlertsBinding;
import renredex.com.booj.databinding.RowNotificationBinding;
import renredex.com.booj.databinding.RowNotificationsCheckboxBinding;
import renredex.com.booj.databinding.RowNotificationsHeaderBinding;
import renredex.com.booj.databinding.RowNotificationsRadioBinding;
import renredex.com.booj.models.notifications.Favorite;
import renredex.com.booj.models.notifications.Filter;
import renredex.com.booj.models.notifications.Filters;
import renredex.com.booj.models.notifications.UpdateOptions;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cfg.EntHelper;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one favorites category's alerts, laid out like a saved search's alert screen: the
 * per-filter email and push toggles on top, then the push and email frequency pickers. Each change
 * is sent to the server as soon as it is made.
 */
public class FavoriteAlertsActivity extends AppCompatActivity {
    RowNotificationBinding favoriteEmail;
    RowNotificationBinding favoritePush;
    private ActivitySavedsearchAlertsBinding binding;
    private Favorite favorite;

    /**
     * The category is passed as a parcelable extra under the "favorite" key. It must not be null,
     * because onCreate reads its name, filters and actions without checking.
     */
    public static void navigate(Activity activity, @Nullable Favorite parcelable) {
        Intent intent = new Intent(activity, FavoriteAlertsActivity.class);
        intent.putExtra("favorite", parcelable);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Phones are locked to portrait and all other devices to landscape, as on the saved search
        // alert screen.
        setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_savedsearch_alerts);
        binding.baseViewFlipper.setDisplayedChild(1);

        // This reads the extra written by navigate, so the key must stay the same in both places.
        favorite = getIntent().getExtras().getParcelable("favorite");

        setSupportActionBar(binding.toolbarView.toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(favorite.getName());

        LinearLayout pushLayout = binding.pushLayout;
        LinearLayout emailLayout = binding.emailLayout;

        Filters favFilters = favorite.getFilters();
        // Same fixed order as the favorites alert tab: price changed, recently sold, open house. A
        // null filter gets no row.
        Filter[] filters = new Filter[]{favFilters.getPriceChanged(), favFilters.getRecentlySold(), favFilters.getOpenHouse()};

        RowNotificationsHeaderBinding notifyHeader = RowNotificationsHeaderBinding.inflate(getLayoutInflater(), pushLayout, true);
        notifyHeader.setPushVisibility(View.VISIBLE);
        notifyHeader.setEmailVisibility(View.VISIBLE);
        notifyHeader.setTitle("Notify me about");

        for (Filter filter : filters) {
            if (filter != null) {
                RowNotificationsCheckboxBinding checkboxRowBinding = RowNotificationsCheckboxBinding.inflate(getLayoutInflater(), pushLayout, true);
                setCheckBoxes(filter, checkboxRowBinding);
            }
        }

        // Each frequency row shows whenever its flag is present, true or false. With both flags
        // null the lower section is hidden and both rows stay null.
        Boolean pushState = favorite.getPushEnabled();
        if (pushState != null) {
            favoritePush = RowNotificationBinding.inflate(getLayoutInflater(), emailLayout, true);
            favoritePush.setTitle("Push Frequency");
            favoritePush.setSubtext(favorite.getPrettyPushFrequency());
            favoritePush.getRoot().setOnClickListener(getUpdatePushDialog(favorite.getActions().getUpdatePushOptions()));
        }

        Boolean emailState = favorite.getIsEmailAlert();
        if (emailState != null) {
            favoriteEmail = RowNotificationBinding.inflate(getLayoutInflater(), emailLayout, true);
            favoriteEmail.setTitle("Email Frequency");
            favoriteEmail.setSubtext(favorite.getPrettyAlertFrequency());
            favoriteEmail.getRoot().setOnClickListener(getUpdateEmailDialog(favorite.getActions().getUpdateEmailOptions()));
        }

        if (pushState == null && emailState == null) {
            emailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The alert category id must be a numeric string. Integer.parseInt throws on anything else,
     * and that aborts onCreate.
     */
    private void setCheckBoxes(final Filter filter, RowNotificationsCheckboxBinding row) {
        row.setTitle(filter.getPrettyName());
        row.setPushState(filter.getPushEnabled());
        row.setPushTag(filter.getActions().getTogglePushFilter());
        row.setPushOnClick(getTogglePushFavoritesFilter(Integer.parseInt(filter.getAlertCategoryId())));
        Utility.setCheckboxColorStateList(row.pushCheck);
        row.setEmailState(filter.getIsEmailAlert());
        row.setEmailTag(filter.getActions().getToggleEmailFilter());
        row.setEmailOnClick(getToggleEmailFavoritesFilter(Integer.parseInt(filter.getAlertCategoryId())));
        Utility.setCheckboxColorStateList(row.emailCheck);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, not only the home/up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * The category id is captured per row, so each filter checkbox toggles only its own filter.
     */
    public View.OnClickListener getToggleEmailFavoritesFilter(final int categoryId) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                toggleEmailFavoritesFilter(v, categoryId);
            }
        };
    }

    public View.OnClickListener getTogglePushFavoritesFilter(final int categoryId) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                togglePushFavoritesFilter(v, categoryId);
            }
        };
    }

    /**
     * A new dialog is built on every click, with one radio row per server-supplied option. The
     * option equal to the current alert frequency starts checked. String.contentEquals throws on
     * null, so the current frequency must be set.
     */
    public View.OnClickListener getUpdateEmailDialog(final UpdateOptions updateEmailOptions) {
        return new View.OnClickListener() {
            public void onClick(final View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.dialog_notification_frequency);
                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.notification_frequency_layout);
                for (String frequencyOption : updateEmailOptions.getParameters().getAlertFrequency()) {
                    final RowNotificationsRadioBinding binding = RowNotificationsRadioBinding.inflate(getLayoutInflater(), radioGroup, true);
                    Utility.setRadioButtonTintList(binding.radioButton, ColorConfigurator2.getRadioSelectorStateList());
                    binding.setTitle(frequencyOption);
                    binding.setOnClick(getUpdateEmailFavorite(dialog, frequencyOption));
                    if (frequencyOption.contentEquals(favorite.getAlertFrequency())) {
                        binding.setCheckState(true);
                    }
                }

                dialog.show();
            }
        };
    }

    /**
     * This mirrors the email dialog, but reads and compares the push frequency.
     */
    public View.OnClickListener getUpdatePushDialog(final UpdateOptions updatePushOptions) {
        return new View.OnClickListener() {
            public void onClick(final View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.dialog_notification_frequency);
                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.notification_frequency_layout);
                for (String frequencyOption : updatePushOptions.getParameters().getAlertFrequency()) {
                    final RowNotificationsRadioBinding binding = RowNotificationsRadioBinding.inflate(getLayoutInflater(), radioGroup, true);
                    Utility.setRadioButtonTintList(binding.radioButton, ColorConfigurator2.getRadioSelectorStateList());
                    binding.setTitle(frequencyOption);
                    binding.setOnClick(getUpdatePushFavorite(dialog, frequencyOption));
                    if (frequencyOption.contentEquals(favorite.getPushFrequency())) {
                        binding.setCheckState(true);
                    }
                }

                dialog.show();
            }
        };
    }

    /**
     * The request is queued first. Then the model and the row subtext change to the picked option,
     * and are put back if the request fails, and the dialog closes.
     */
    public View.OnClickListener getUpdateEmailFavorite(final Dialog dialog, final String frequencyOption) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                updateEmailFavorite(v, frequencyOption);
                favorite.setAlertFrequency(frequencyOption);
                favoriteEmail.setSubtext(frequencyOption);
                dialog.dismiss();
            }
        };
    }

    public View.OnClickListener getUpdatePushFavorite(final Dialog dialog, final String frequencyOption) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                updatePushFavorite(v, frequencyOption);
                favorite.setPushFrequency(frequencyOption);
                favoritePush.setSubtext(frequencyOption);
                dialog.dismiss();
            }
        };
    }

    /**
     * favorite.getCategoryId() picks the favorites category and categoryId the filter toggled in
     * it. Only the ids are sent, so each click flips the stored setting once. If the request
     * fails, the checkbox is flipped back.
     */
    public void toggleEmailFavoritesFilter(final View v, int categoryId) {
        send(alerts().toggleEmailFavoritesFilter(getString(R.string.client_rest_key),
                favorite.getCategoryId(), categoryId), () -> revertToggle(v));
    }

    public void togglePushFavoritesFilter(final View v, int categoryId) {
        send(alerts().togglePushFavoritesFilter(getString(R.string.client_rest_key),
                favorite.getCategoryId(), categoryId), () -> revertToggle(v));
    }

    private void revertToggle(View v) {
        if (v instanceof CompoundButton) {
            ((CompoundButton) v).toggle();
        }
    }

    /**
     * The frequency is sent as the exact option string the server listed in the update options.
     */
    public void updateEmailFavorite(View v, String frequency) {
        final String previousFrequency = favorite.getAlertFrequency();
        send(alerts().updateEmailFavorite(getString(R.string.client_rest_key),
                favorite.getCategoryId(), frequency), () -> {
            favorite.setAlertFrequency(previousFrequency);
            favoriteEmail.setSubtext(previousFrequency);
        });
    }

    public void updatePushFavorite(View v, String frequency) {
        final String previousFrequency = favorite.getPushFrequency();
        send(alerts().updatePushFavorite(getString(R.string.client_rest_key),
                favorite.getCategoryId(), frequency), () -> {
            favorite.setPushFrequency(previousFrequency);
            favoritePush.setSubtext(previousFrequency);
        });
    }

    private static AccountWebInterface alerts() {
        return Gen.getRetrofit().create(AccountWebInterface.class);
    }

    /** Queues the change; the screen has already shown it, so a failed request runs undo. */
    private static void send(Call<JsonObject> call, final Runnable undo) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    undo.run();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                undo.run();
            }
        });
    }
}
