/*
 * Shows and edits the alert settings of one saved search handed over in the launching intent.
 * onCreate builds two sections of rows from that model: overall email and push checkboxes, then an
 * email/push checkbox pair for each filter that is present, plus two frequency rows that open
 * radio-button dialogs. Every checkbox click and every frequency pick enqueues a Retrofit call and
 * changes the screen at once. When the call fails, or returns an unsuccessful or empty response,
 * the callback puts back the earlier checkbox state or frequency. The savedSearch model and the
 * two frequency row bindings are shared by the row builders, the click listeners and those
 * callbacks.
 */
package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.config.ColorConfigurator2;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivitySavedsearchAlertsBinding;
import renredex.com.booj.databinding.RowNotificationBinding;
import renredex.com.booj.databinding.RowNotificationsCheckboxBinding;
import renredex.com.booj.databinding.RowNotificationsHeaderBinding;
import renredex.com.booj.databinding.RowNotificationsRadioBinding;
import renredex.com.booj.models.notifications.Filter;
import renredex.com.booj.models.notifications.Filters;
import renredex.com.booj.models.notifications.SavedSearch;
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

public class SavedSearchAlertsActivity extends AppCompatActivity {
    /**
     * Frequency rows, assigned in onCreate only when the email alert flag is non-null; the dialog
     * listeners and the update callbacks write their subtext.
     */
    RowNotificationBinding searchEmail;
    RowNotificationBinding searchPush;
    private ActivitySavedsearchAlertsBinding binding;
    /**
     * Model read from the intent; the frequency listeners and update callbacks change its alert
     * and push frequency in place, so later dialogs pre-check the latest value.
     */
    private SavedSearch savedSearch;
    private long startTime;

    /**
     * Stores the search under the "savedSearch" key, which onCreate reads back with getParcelable,
     * so the two keys must stay the same.
     */
    public static void navigate(Activity activity, @Nullable SavedSearch parcelable) {
        Intent intent = new Intent(activity, SavedSearchAlertsActivity.class);
        intent.putExtra("savedSearch", parcelable);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        // Orientation is requested before super.onCreate: phones are held in portrait, everything
        // else in landscape.
        setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_savedsearch_alerts);
        // Shows the flipper's child at index 1, the second child.
        binding.baseViewFlipper.setDisplayedChild(1);


        // Every later step in onCreate and in the listeners reads this model, so the activity
        // expects navigate to have supplied a search.
        savedSearch = getIntent().getExtras().getParcelable("savedSearch");

        setSupportActionBar(binding.toolbarView.toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The up arrow enabled here arrives in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(savedSearch.getName());

        LinearLayout pushLayout = binding.pushLayout;
        LinearLayout emailLayout = binding.emailLayout;

        Filters ssFilters = savedSearch.getFilters();
        // Fixed order of the filter rows: just listed, new price, back on market, open house;
        // filters that are null are skipped in the loop below.
        Filter[] favoriteList = new Filter[]{ssFilters.getJustListed(), ssFilters.getNewPrice(), ssFilters.getBackOnMarket(), ssFilters.getOpenHouse()};

        // Setting the two push rows for Global Push controls
        RowNotificationsHeaderBinding emailHeader = RowNotificationsHeaderBinding.inflate(getLayoutInflater(), pushLayout, true);
        // The header shows both column titles, and each row below hides one of its two checkboxes
        // so that a single box sits under its column.
        emailHeader.setPushVisibility(View.VISIBLE);
        emailHeader.setEmailVisibility(View.VISIBLE);
        emailHeader.setTitle("Notifications on");

        RowNotificationsCheckboxBinding emailRow = RowNotificationsCheckboxBinding.inflate(getLayoutInflater(), pushLayout, true);
        emailRow.setTitle("Email");
        // INVISIBLE rather than GONE keeps the unused checkbox's space, so the email box stays
        // lined up under the header's email column.
        emailRow.setPushVisibility(View.INVISIBLE);
        emailRow.setEmailState(savedSearch.getIsEmailAlert());
        emailRow.setEmailOnClick(getToggleEmailSearch());
        Utility.setCheckboxColorStateList(emailRow.emailCheck);


        RowNotificationsCheckboxBinding pushRow = RowNotificationsCheckboxBinding.inflate(getLayoutInflater(), pushLayout, true);
        pushRow.setTitle("Push");
        pushRow.setPushState(savedSearch.getPushEnabled());
        pushRow.setPushOnClick(getTogglePushSearch());
        Utility.setCheckboxColorStateList(pushRow.pushCheck);
        pushRow.setEmailVisibility(View.INVISIBLE);

        // Setting the rows for the search filters
        RowNotificationsHeaderBinding notifyHeader = RowNotificationsHeaderBinding.inflate(getLayoutInflater(), emailLayout, true);
        notifyHeader.setPushVisibility(View.VISIBLE);
        notifyHeader.setEmailVisibility(View.VISIBLE);
        notifyHeader.setTitle("Notify me about");

        // Each filter that is present gets one row with both a push and an email checkbox, added
        // to emailLayout beneath the "Notify me about" header.
        for (Filter favorite : favoriteList) {
            if (favorite != null) {
                RowNotificationsCheckboxBinding checkboxRowBinding = RowNotificationsCheckboxBinding.inflate(getLayoutInflater(), emailLayout, true);
                setCheckBoxes(favorite, checkboxRowBinding);
            }
        }

        // A null email flag hides the whole emailLayout, including the filter rows just added, and
        // leaves searchEmail and searchPush null.
        Boolean isEmail = savedSearch.getIsEmailAlert();
        if (isEmail != null) {
            searchEmail = RowNotificationBinding.inflate(getLayoutInflater(), emailLayout, true);
            searchEmail.setTitle("Email Frequency");
            searchEmail.setSubtext(savedSearch.getPrettyAlertFrequency());
            // The update options are read now and captured by the listener, so a dialog lists the
            // options that were known when the screen was built.
            searchEmail.getRoot().setOnClickListener(getUpdateEmailDialog(savedSearch.getActions().getUpdateEmailOptions()));
            searchPush = RowNotificationBinding.inflate(getLayoutInflater(), emailLayout, true);
            searchPush.setTitle("Push Frequency");
            searchPush.setSubtext(savedSearch.getPrettyPushFrequency());
            searchPush.getRoot().setOnClickListener(getUpdatePushDialog(savedSearch.getActions().getUpdatePushOptions()));
        } else {
            emailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one filter row: the title, both checked states, the filter's toggle actions stored as
     * view tags, and click listeners bound to the filter's category id.
     */
    private void setCheckBoxes(final Filter filter, RowNotificationsCheckboxBinding favorite) {


        favorite.setTitle(filter.getPrettyName());
        favorite.setPushState(filter.getPushEnabled());
        favorite.setPushTag(filter.getActions().getTogglePushFilter());
        // Integer.parseInt throws NumberFormatException if the category id string is not a decimal
        // integer; for example "3" becomes 3 and is sent with each toggle request.
        favorite.setPushOnClick(getTogglePushSearchFilter(Integer.parseInt(filter.getAlertCategoryId())));
        Utility.setCheckboxColorStateList(favorite.pushCheck);
        favorite.setEmailState(filter.getIsEmailAlert());
        favorite.setEmailTag(filter.getActions().getToggleEmailFilter());
        favorite.setEmailOnClick(getToggleEmailSearchFilter(Integer.parseInt(filter.getAlertCategoryId())));
        Utility.setCheckboxColorStateList(favorite.emailCheck);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, the up arrow included, finishes the activity before the item is
        // passed on to the superclass.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listener for the overall email checkbox; the clicked view is passed on so that a failed
     * request can flip it back.
     */
    public View.OnClickListener getToggleEmailSearch() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                toggleEmailSearch(v);
            }
        };
    }

    /**
     * categoryId is captured per listener, so each filter row sends its own id when its box is
     * clicked.
     */
    public View.OnClickListener getToggleEmailSearchFilter(final int categoryId) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                toggleEmailSearchFilter(v, categoryId);
            }
        };
    }

    public View.OnClickListener getTogglePushSearch() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                togglePushSearch(v);
            }
        };
    }

    /**
     * Push counterpart of the filter email listener, again bound to one category id.
     */
    public View.OnClickListener getTogglePushSearchFilter(final int categoryId) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                togglePushSearchFilter(v, categoryId);
            }
        };
    }

    /**
     * A new dialog is built on each click, with one radio row for each frequency option in the
     * captured update options.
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
                    binding.setOnClick(getUpdateEmailSearch(dialog, frequencyOption));
                    // Only the option equal to the model's current alert frequency starts checked;
                    // if none match, no radio is checked.
                    if (frequencyOption.contentEquals(savedSearch.getAlertFrequency())) {
                        binding.setCheckState(true);
                    }
                }

                dialog.show();
            }
        };
    }

    /**
     * Same dialog as the email one, but the options come from the push update options and are
     * compared with the push frequency.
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
                    binding.setOnClick(getUpdatePushSearch(dialog, frequencyOption));
                    if (frequencyOption.contentEquals(savedSearch.getPushFrequency())) {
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
    public View.OnClickListener getUpdateEmailSearch(final Dialog dialog, final String frequencyOption) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // updateEmailSearch records the current frequency before the model is changed on
                // the next line; in the other order the recorded value would already be the new
                // pick and a failure would restore nothing.
                updateEmailSearch(v, frequencyOption);
                savedSearch.setAlertFrequency(frequencyOption);
                searchEmail.setSubtext(frequencyOption);
                dialog.dismiss();
            }
        };
    }

    /**
     * Push counterpart of the email frequency picker, with the same ordering: updatePushSearch
     * records the old push frequency before the model is set.
     */
    public View.OnClickListener getUpdatePushSearch(final Dialog dialog, final String frequencyOption) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                updatePushSearch(v, frequencyOption);
                savedSearch.setPushFrequency(frequencyOption);
                searchPush.setSubtext(frequencyOption);
                dialog.dismiss();
            }
        };
    }

    /**
     * Sends only the API key and the search id, with no new state, so the server is left to flip
     * the overall email alert itself.
     */
    public void toggleEmailSearch(final View v) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<JsonObject> call = gwInterface.toggleEmailSearch(getString(R.string.client_rest_key),
                savedSearch.getId());

        // The response is queued off the main thread. If the request fails, the checkbox is
        // flipped back so it matches the server.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // On success the checkbox keeps the state the user's click already gave it; an
                // unsuccessful status and an empty body are both treated as failure.
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    revertToggle(v);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                revertToggle(v);
            }
        });

    }

    /**
     * Flips a checkbox or any other CompoundButton back; views of other kinds are left as they
     * are.
     */
    private void revertToggle(View v) {
        if (v instanceof CompoundButton) {
            ((CompoundButton) v).toggle();
        }
    }

    /**
     * Toggles email alerts for one filter category of this search, and flips the clicked checkbox
     * back when the request does not succeed.
     */
    public void toggleEmailSearchFilter(final View v, int categoryId) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<JsonObject> call = gwInterface.toggleEmailSearchFilter(getString(R.string.client_rest_key),
                savedSearch.getId(), categoryId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    revertToggle(v);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                revertToggle(v);
            }
        });

    }

    /**
     * Toggles the overall push alert, and flips the checkbox back when the request does not
     * succeed.
     */
    public void togglePushSearch(final View v) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<JsonObject> call = gwInterface.togglePushSearch(getString(R.string.client_rest_key),
                savedSearch.getId());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    revertToggle(v);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                revertToggle(v);
            }
        });

    }

    /**
     * Toggles push alerts for one filter category of this search, and flips the checkbox back when
     * the request does not succeed.
     */
    public void togglePushSearchFilter(final View v, int categoryId) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<JsonObject> call = gwInterface.togglePushSearchFilter(getString(R.string.client_rest_key),
                savedSearch.getId(), categoryId);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    revertToggle(v);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                revertToggle(v);
            }
        });

    }

    /**
     * Sends the chosen email frequency for this search, and on failure restores both the model and
     * the row subtext.
     */
    public void updateEmailSearch(View v, String frequency) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<JsonObject> call = gwInterface.updateEmailSearch(getString(R.string.client_rest_key),
                savedSearch.getId(), frequency);
        // Captured when the request is built. For example, with the current value X and the user
        // picking Y, a failed call sets the model and the subtext back to X.
        final String previousFrequency = savedSearch.getAlertFrequency();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit on Android runs these callbacks on the main thread, so the row's
                // subtext can be set here directly.
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    savedSearch.setAlertFrequency(previousFrequency);
                    searchEmail.setSubtext(previousFrequency);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                savedSearch.setAlertFrequency(previousFrequency);
                searchEmail.setSubtext(previousFrequency);
            }
        });

    }

    /**
     * Sends the chosen push frequency for this search, and on failure restores both the model and
     * the push row subtext.
     */
    public void updatePushSearch(View v, String frequency) {
        AccountWebInterface gwInterface = Gen.getRetrofit().create(AccountWebInterface.class);
        Call<JsonObject> call = gwInterface.updatePushSearch(getString(R.string.client_rest_key),
                savedSearch.getId(), frequency);
        // The push frequency is captured before the caller stores the new pick, so it is the value
        // to put back if the request fails.
        final String previousFrequency = savedSearch.getPushFrequency();

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                } else {
                    savedSearch.setPushFrequency(previousFrequency);
                    searchPush.setSubtext(previousFrequency);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                savedSearch.setPushFrequency(previousFrequency);
                searchPush.setSubtext(previousFrequency);
            }
        });

    }
}
