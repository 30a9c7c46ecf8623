/*
 * Builds a settings list of alert options for each favorite in a Notifications parcel and sends
 * each change to the account web service. newInstance stores the parcel as an argument.
 * onCreateView inflates the binding and hands the parcel to setNotifications, which lays out a
 * header, filter checkbox rows and frequency rows for each favorite. Checkbox clicks go to the
 * toggle methods, and frequency rows open a radio dialog whose choice goes to the update methods.
 * Every request is enqueued with Retrofit, so the screen shows the change before the reply, and
 * each failure path restores the earlier checkbox or frequency.
 */
package renredex.com.booj.fragment;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.RowNotificationBinding;
import renredex.com.booj.databinding.RowNotificationsCheckboxBinding;
import renredex.com.booj.databinding.RowNotificationsHeaderBinding;
import renredex.com.booj.databinding.RowNotificationsRadioBinding;
import renredex.com.booj.databinding.TabFavoriteBinding;
import renredex.com.booj.models.notifications.Favorite;
import renredex.com.booj.models.notifications.Filter;
import renredex.com.booj.models.notifications.Filters;
import renredex.com.booj.models.notifications.Notifications;
import renredex.com.booj.models.notifications.UpdateOptions;
import renredex.com.booj.retrofits.AccountWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFavoriteAlertsFragment extends Fragment {
    /**
     * Root binding. setNotifications needs it inflated first because it adds rows to
     * binding.linearLayout.
     */
    private TabFavoriteBinding binding;
    /**
     * Favorites from the last setNotifications call, or null when the parcel lacks them.
     */
    private List<Favorite> favorites;
    private long startTime;
 
    public static TabFavoriteAlertsFragment newInstance(Notifications notifications) {
        TabFavoriteAlertsFragment fragment = new TabFavoriteAlertsFragment();
        Bundle b = new Bundle();
        // The key must match the one read back in onCreateView.
        b.putParcelable("NOTIFICATIONS", notifications);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabFavoriteBinding.inflate(inflater, container, false);
        // Runs after inflate because setNotifications writes into binding. getArguments() is null
        // if the fragment was built without newInstance, and this line would then throw.
        setNotifications((Notifications) getArguments().getParcelable("NOTIFICATIONS"));
        return binding.getRoot();
    }

    /**
     * Fills one filter row with its title, both checked states, tags taken from the filter's
     * actions, and click listeners for both checkboxes. The alert category id arrives as a string
     * and goes through Integer.parseInt, so a non-numeric value throws NumberFormatException while
     * the list is being built.
     */
    private void setCheckBoxes(Filter filter, RowNotificationsCheckboxBinding binding, Favorite favorite) {
        binding.setTitle(filter.getPrettyName());
        binding.setPushState(filter.getPushEnabled());
        binding.setPushTag(filter.getActions().getTogglePushFilter());
        binding.setPushOnClick(this.getTogglePushFavoritesFilter(Integer.parseInt(filter.getAlertCategoryId()), favorite));
        Utility.setCheckboxColorStateList(binding.pushCheck);
        binding.setEmailState(filter.getIsEmailAlert());
        binding.setEmailTag(filter.getActions().getToggleEmailFilter());
        binding.setEmailOnClick(this.getToggleEmailFavoritesFilter(Integer.parseInt(filter.getAlertCategoryId()), favorite));
        Utility.setCheckboxColorStateList(binding.emailCheck);
    }

    public void setNotifications(Notifications notifications) {
        // Each step of the chain is null-checked, so a missing data object or favorites list
        // leaves favorites null instead of throwing.
        if (notifications != null && notifications.getData() != null && notifications.getData().getFavorites() != null) {
            this.favorites = notifications.getData().getFavorites();
        } else {
            this.favorites = null;
        }

        // Old rows are cleared only when there is something new to show. A null or empty list
        // keeps whatever the layout already holds.
        if (this.favorites != null && this.favorites.size() > 0) {
            binding.linearLayout.removeAllViews();
            // Example: a favorite with all three filters and both push and email states set adds a
            // header, three checkbox rows and two frequency rows, then this divider, seven views
            // in all.
            for (Favorite favorite: this.favorites) {
                this.updateFavorite(favorite);
                this.getLayoutInflater().inflate(R.layout.divider, binding.linearLayout, true);
            }
        }

        // Child 1 is shown whether or not any rows were added.
        binding.baseViewFlipper.setDisplayedChild(1);
    }

    private void updateFavorite(Favorite favorite) {
        Filters favFilters = favorite.getFilters();
        // Rows follow this fixed order: price changed, recently sold, open house. A null filter is
        // skipped below, so a favorite gets zero to three checkbox rows.
        Filter[] filters = new Filter[] { favFilters.getPriceChanged(), favFilters.getRecentlySold(), favFilters.getOpenHouse() };

        // Passing true attaches each inflated row to linearLayout, so the rows stack in the order
        // they are inflated.
        RowNotificationsHeaderBinding favoriteHeader = RowNotificationsHeaderBinding.inflate(this.getLayoutInflater(), binding.linearLayout, true);
        favoriteHeader.setPushVisibility(View.VISIBLE);
        favoriteHeader.setEmailVisibility(View.VISIBLE);
        favoriteHeader.setTitle(favorite.getName());

        for (Filter filter: filters) {
            if (filter != null) {
                RowNotificationsCheckboxBinding favoriteRow = RowNotificationsCheckboxBinding.inflate(this.getLayoutInflater(), binding.linearLayout, true);
                this.setCheckBoxes(filter, favoriteRow, favorite);
            }
        }

        // A null pushEnabled drops the push frequency row altogether. True and false both show it.
        Boolean pushState = favorite.getPushEnabled();
        if (pushState != null) {
            RowNotificationBinding favoritePush = RowNotificationBinding.inflate(this.getLayoutInflater(), binding.linearLayout, true);
            favoritePush.setTitle("Push Frequency");
            favoritePush.setSubtext(favorite.getPrettyPushFrequency());
            // The listener captures this row's binding so the chosen frequency can later be
            // written into its subtitle.
            favoritePush.getRoot().setOnClickListener(this.getUpdatePushDialog(favoritePush, favorite.getActions().getUpdatePushOptions(), favorite));
        }

        Boolean emailState = favorite.getIsEmailAlert();
        // Same rule for email: the row exists only when isEmailAlert is non-null, whatever its
        // value.
        if (emailState != null) {
            RowNotificationBinding favoriteEmail = RowNotificationBinding.inflate(this.getLayoutInflater(), binding.linearLayout, true);
            favoriteEmail.setTitle("Email Frequency");
            favoriteEmail.setSubtext(favorite.getPrettyAlertFrequency());
            favoriteEmail.getRoot().setOnClickListener(this.getUpdateEmailDialog(favoriteEmail, favorite.getActions().getUpdateEmailOptions(), favorite));
        }
    }

    /**
     * Binds the favorite and the parsed filter category into the listener. The clicked view is
     * passed on so a failed request can toggle that checkbox back.
     */
    public View.OnClickListener getToggleEmailFavoritesFilter(final int categoryId, final Favorite favorite) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                TabFavoriteAlertsFragment.this.toggleEmailFavoritesFilter(v, categoryId, favorite);
            }
        };
    }

    public View.OnClickListener getTogglePushFavoritesFilter(final int categoryId, final Favorite favorite) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                TabFavoriteAlertsFragment.this.togglePushFavoritesFilter(v, categoryId, favorite);
            }
        };
    }

    /**
     * Each click builds a new dialog and fills its RadioGroup with one radio row per frequency,
     * taken from the options captured when the row was made.
     */
    public View.OnClickListener getUpdateEmailDialog(final RowNotificationBinding favoriteEmail, final UpdateOptions options, final Favorite favorite) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.dialog_notification_frequency);

                RadioGroup group = (RadioGroup) dialog.findViewById(R.id.notification_frequency_layout);
                for (String frequency: options.getParameters().getAlertFrequency()) {
                    RowNotificationsRadioBinding button = RowNotificationsRadioBinding.inflate(TabFavoriteAlertsFragment.this.getLayoutInflater(), group, true);
                    Utility.setRadioButtonTintList(button.radioButton, ColorConfigurator2.getRadioSelectorStateList());
                    button.setTitle(frequency);
                    button.setOnClick(TabFavoriteAlertsFragment.this.getUpdateEmailFavorite(favoriteEmail, dialog, frequency, favorite));
                    // The radio whose text equals the favorite's stored email frequency starts
                    // checked. If none matches, none is checked.
                    if (frequency.contentEquals(favorite.getAlertFrequency())) {
                        button.setCheckState(true);
                    }
                }
                dialog.show();
            }
        };
    }

    /**
     * Push version of getUpdateEmailDialog. It uses the same dialog layout and the same list
     * accessor on its options, but the pre-checked radio and the chosen value refer to the push
     * frequency.
     */
    public View.OnClickListener getUpdatePushDialog(final RowNotificationBinding favoritePush, final UpdateOptions options, final Favorite favorite) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.dialog_notification_frequency);

                RadioGroup group = (RadioGroup) dialog.findViewById(R.id.notification_frequency_layout);
                for (String frequency: options.getParameters().getAlertFrequency()) {
                    RowNotificationsRadioBinding button = RowNotificationsRadioBinding.inflate(TabFavoriteAlertsFragment.this.getLayoutInflater(), group, true);
                    Utility.setRadioButtonTintList(button.radioButton, ColorConfigurator2.getRadioSelectorStateList());
                    button.setTitle(frequency);
                    button.setOnClick(TabFavoriteAlertsFragment.this.getUpdatePushFavorite(favoritePush, dialog, frequency, favorite));
                    if (frequency.contentEquals(favorite.getPushFrequency())) {
                        button.setCheckState(true);
                    }
                }
                dialog.show();
            }
        };
    }

    /**
     * The request is only enqueued, not awaited. The model and the row subtitle change at once,
     * before any response, and go back if the request fails.
     */
    public View.OnClickListener getUpdateEmailFavorite(final RowNotificationBinding favoriteEmail, final Dialog dialog, final String frequency, final Favorite favorite) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Called before setAlertFrequency, so updateEmailFavorite records the old
                // frequency as its rollback value.
                TabFavoriteAlertsFragment.this.updateEmailFavorite(favoriteEmail, v, frequency, favorite);
                favorite.setAlertFrequency(frequency);
                favoriteEmail.setSubtext(frequency);
                dialog.dismiss();
            }
        };
    }

    public View.OnClickListener getUpdatePushFavorite(final RowNotificationBinding favoritePush, final Dialog dialog, final String frequency, final Favorite favorite) {
        return new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Same order as the email listener: the request method reads the old push
                // frequency before the model is changed below.
                TabFavoriteAlertsFragment.this.updatePushFavorite(favoritePush, v, frequency, favorite);
                favorite.setPushFrequency(frequency);
                favoritePush.setSubtext(frequency);
                // The dialog closes without waiting for the reply. A later failure only rewrites
                // the row's subtitle and the model.
                dialog.dismiss();
            }
        };
    }

    /**
     * favorite.getCategoryId() identifies the favorite, and categoryId is the parsed alert
     * category of the filter being toggled. If the request fails or returns an error, the clicked
     * checkbox is toggled back to its previous state.
     */
    public void toggleEmailFavoritesFilter(final View view, int categoryId, Favorite favorite) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        // The raw Call is enqueued, so this method returns at once, and the checkbox keeps the
        // state the click gave it until a reply arrives.
        Call call = gwInterface.toggleEmailFavoritesFilter(this.getString(R.string.client_rest_key), favorite.getCategoryId(), categoryId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A successful response with a body leaves the new checkbox state as shown. An
                // error status or an empty body is handled the same as a network failure.
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    revertCheckBox(view);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                revertCheckBox(view);
            }
        });
    }

    /**
     * Push counterpart of toggleEmailFavoritesFilter. The favorite id and filter category are sent
     * the same way, and a failure toggles the checkbox back.
     */
    public void togglePushFavoritesFilter(final View view, int categoryId, Favorite favorite) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call call = gwInterface.togglePushFavoritesFilter(this.getString(R.string.client_rest_key), favorite.getCategoryId(), categoryId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    revertCheckBox(view);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                revertCheckBox(view);
            }
        });
    }

    /**
     * Sends the chosen email frequency for this favorite. If the request fails or returns an
     * error, the frequency and the favoriteEmail subtitle go back to the previous value.
     */
    public void updateEmailFavorite(final RowNotificationBinding favoriteEmail, View view, String frequency, final Favorite favorite) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call call = gwInterface.updateEmailFavorite(this.getString(R.string.client_rest_key), favorite.getCategoryId(), frequency);
        // Read before enqueue and before the caller's setAlertFrequency, so it holds the value to
        // restore.
        final String previousFrequency = favorite.getAlertFrequency();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    // Both the model and the row subtitle are restored, so the next email dialog
                    // pre-checks the old choice.
                    favorite.setAlertFrequency(previousFrequency);
                    favoriteEmail.setSubtext(previousFrequency);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                favorite.setAlertFrequency(previousFrequency);
                favoriteEmail.setSubtext(previousFrequency);
            }
        });
    }

    /**
     * Sends the chosen push frequency. If the request fails or returns an error, the frequency
     * and the favoritePush subtitle go back to the previous value.
     */
    public void updatePushFavorite(final RowNotificationBinding favoritePush, View view, String frequency, final Favorite favorite) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call call = gwInterface.updatePushFavorite(this.getString(R.string.client_rest_key), favorite.getCategoryId(), frequency);
        // The caller sets the new frequency only after this returns, so this is still the old one.
        final String previousFrequency = favorite.getPushFrequency();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    // Restoring the model as well as the subtitle keeps the next push dialog's
                    // pre-checked radio in step with the subtitle.
                    favorite.setPushFrequency(previousFrequency);
                    favoritePush.setSubtext(previousFrequency);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                favorite.setPushFrequency(previousFrequency);
                favoritePush.setSubtext(previousFrequency);
            }
        });
    }

    /**
     * toggle() inverts the current checked state, which undoes the flip the click made. Views that
     * are not CompoundButtons are left alone.
     */
    private static void revertCheckBox(View view) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).toggle();
        }
    }
}
