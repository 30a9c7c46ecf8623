/*
 * Shows the properties named in a multi-property notification, each tagged with its status.
 * navigate puts the notification into the intent. onCreate reads it back, builds the id-to-status
 * map duh, attaches the adapter and then calls startLoadingIds. That method fetches the listings
 * over the web. On success setAdapterData stamps each listing with its status from duh, flips the
 * view and passes both the notification's groups and the listings to the adapter. binding,
 * multiNotification, duh and the adapter must all be set before the fetch starts, which the order
 * in onCreate ensures.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.adapters.MultiNotificationAdapter;
import renredex.com.booj.databinding.FragmentListBinding;
import renredex.com.booj.listings.ClientListing;
import renredex.com.booj.retrofits.Gen;
import renredex.com.booj.retrofits.GeneralWebInterface;
import renredex.com.booj.webdata.CalloutViewModel;
import renredex.com.booj.webdata.ListingContract;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import notification.MultiNotification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiPushTestActivity extends AppCompatActivity implements ListingContract.BaseListingOptions {
    private final String TAG = "MultiPushTest";

    private FragmentListBinding binding;
    private MultiNotificationAdapter multiNotificationAdapter;
    /**
     * Property id to upper-cased status, filled once in onCreate and read in setAdapterData.
     */
    private HashMap<Integer, String> duh = new HashMap<>();
    private MultiNotification multiNotification;

    @Override
    public void favoriteToggled(Integer companyPropertyId, @Nullable String category, boolean didAdd) {

    }

    @Override
    public void showVisibleCategoryDialog(@Nullable ArrayList<String> populatedCategories, @Nullable
            ArrayList<String> currentlyVisibleCategories, boolean freeEntry, CalloutViewModel calloutViewModel) {

    }

    @Override
    public void launchListingDetails(@Nullable View[] view, ClientListing clientListing, Integer defaultGalleryPosition) {

    }

    @Override
    public void hideListing(ClientListing clientListing) {

    }

    @Override
    public Object showConfirmationDialog(int viewOrFragmentManager) {
        return null;
    }

    /**
     * The notification goes in as an extra and is read back in onCreate with getSerializableExtra,
     * so the key strings in both places must match.
     */
    public static void navigate(Activity activity, MultiNotification multiNotification) {
        Log.i("BoojMsgAct", "Sup navigate");
        Intent i = new Intent(activity, MultiPushTestActivity.class);
        i.putExtra("multi_notification", multiNotification);
        Log.i("BoojMsgAct", "Put the mn");
        activity.startActivity(i);
    }

    public void startLoadingIds() {
        // The notification's search_url is appended after the trailing '&', so it must be
        // query-parameter text rather than a full address.
        String url = "http://www.listings.example/rest.php/properties/search/real?mobile_app=true&app_key=YOUR_APP_KEY&user_id=381141&"
                + multiNotification.search_url;
        binding.loadingView.setLoadingText("Loading properties");
        GeneralWebInterface gwInterface = Gen.getRetrofit().create(GeneralWebInterface.class);
        gwInterface.getPushClientListings(url)
                .enqueue(new Callback<LinkedHashMap<Integer, ClientListing>>() {
                    @Override
                    public void onResponse(Call<LinkedHashMap<Integer, ClientListing>> call,
                                           Response<LinkedHashMap<Integer, ClientListing>> response) {
                        // A non-success reply or an empty body is only logged, so the loading view
                        // keeps showing "Loading properties".
                        if (response.isSuccessful() && response.body() != null) {
                            Log.i(TAG, "Property fetching good, about to notify adapter");
                            setAdapterData(response.body());
                        } else {
                            Log.i(TAG, "Body null or response not successful");
                        }
                    }

                    @Override
                    public void onFailure(Call<LinkedHashMap<Integer, ClientListing>> call,
                                          Throwable t) {
                        LogUtils.debug(TAG, "Complete fail!:" + t.getMessage());
                        // Only a transport failure changes the loading text to the error message.
                        binding.loadingView.setLoadingText("Could not load properties");
                    }
        });
    }

    public void setAdapterData(LinkedHashMap<Integer, ClientListing> propertyData) {
        // A listing whose id is not in duh gets a null status, because HashMap.get returns null
        // for a missing key.
        for (ClientListing cl : propertyData.values()) {
            cl.propertyStatus = duh.get(cl.companyPropertyId);
        }
        // Moves the flipper to its next child before the data is handed over.
        binding.viewFlipper.showNext();
        multiNotificationAdapter.setData(multiNotification.properties, propertyData);


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_list);
        // If the extra is missing the cast gives null, and the loop below then throws a
        // NullPointerException.
        multiNotification = (MultiNotification)getIntent().getSerializableExtra
                ("multi_notification");

        // Map each property id to its upper-cased status
        for (String status : multiNotification.properties.keySet()) {
            // Each id string must be numeric or parseInt throws; if an id appears under two
            // statuses, the status read later overwrites the earlier one.
            for (String propertyId : multiNotification.properties.get(status)) {
                // Locale.US keeps the casing stable on every device, so "sold" becomes "SOLD" even
                // under locales with special casing rules.
                duh.put(Integer.parseInt(propertyId), status.toUpperCase(Locale.US));
            }
        }

        multiNotificationAdapter = new MultiNotificationAdapter(this, null);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(multiNotificationAdapter);
        // Started last so the adapter and duh exist before setAdapterData can run.
        startLoadingIds();
    }
}
