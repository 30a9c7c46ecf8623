/*
 * Shows company and office broker details, with the flow split between phones and larger screens.
 * On a phone it either adds a brokerage list fragment and loads the list, or loads only the
 * company bio and shows it as a details screen. On a larger screen it fetches the company bio
 * first, and only that request's successful response triggers the list load. A loaded list marks
 * every entry as an office and passes the list to whichever list and details fragments exist. Row
 * clicks add a details fragment on a phone, or update the selection in the side-by-side fragments
 * otherwise, skipping a repeat selection.
 */
package renredex.com.booj.activity;

import renredex.com.booj.LogUtils;
import renredex.com.booj.R;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.Utility;
import renredex.com.booj.dialogs.DisabledDialog;
import renredex.com.booj.fragment.BrokerageDetailsFragment;
import renredex.com.booj.fragment.BrokerageListFragment;
import renredex.com.booj.fragment.ContactNewFragment;
import renredex.com.booj.retrofits.BrokerWebInterface;
import renredex.com.booj.retrofits.Gen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import broker.BrokerInteractionCallback;
import broker.BrokerLite;

import cfg.EntHelper;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrokerageActivity extends AppCompatActivity implements BrokerInteractionCallback {
    public static final String TAG = "BrokerageActivity";
    public Broker companyBroker;
    /**
     * -1 means nothing is selected yet. It is compared with broker.id on larger screens to skip
     * re-selecting the same row.
     */
    private int selectedBrokerId = -1;
    /**
     * When true on a phone, no list fragment is added, and the details fragment is not put on the
     * back stack.
     */
    private boolean companyBioOnly = false;
    /**
     * Read from the launch extra, defaulting to -1, and passed on to the contact form.
     */
    private int companyPropertyId;

    public static void navigate(Activity activity, boolean showCompanyInfo, int companyPropertyId) {
        Intent i = new Intent(activity, BrokerageActivity.class);
        i.putExtra("companyBio", showCompanyInfo);
        i.putExtra("companyPropertyId", companyPropertyId);
        activity.startActivity(i);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brokerage);
        setRequestedOrientation((EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        companyPropertyId = getIntent().getIntExtra("companyPropertyId", -1);

        companyBioOnly = getIntent().getBooleanExtra("companyBio", false);
        // On larger screens the company bio is loaded first; its callback then loads the broker
        // list.
        if (!EntHelper.isPhone) {
            //grab company bio before doing broker list
            loadCompanyBio();
        } else {
            if (!companyBioOnly) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The list fragment is added under the tag f_brokerlist, so
                // notifyBrokerageListLoaded can find it by tag on a phone.
                ft.replace(R.id.content_boss, new BrokerageListFragment(), "f_brokerlist");
                ft.commit();
                loadBrokerList();
            } else {
                loadCompanyBio();
            }
        }
    }

    public void loadCompanyBio() {
        BrokerWebInterface gwInterface = Gen.getRetrofit().create(BrokerWebInterface.class);
        gwInterface.getCompanyBio(getString(R.string.client_rest_key)).enqueue(new Callback<Broker>() {
            @Override
            public void onResponse(Call<Broker> call, Response<Broker> response) {
                if (response.isSuccessful()) {
                    companyBroker = response.body();
                    // The company is shown as if its row had been clicked; on larger screens this
                    // also records its id as selected. If the response is not successful, the list
                    // is never requested on larger screens.
                    brokerRowClicked(null, companyBroker);
                    if (!EntHelper.isPhone)
                        loadBrokerList();
                }
            }

            @Override
            public void onFailure(Call<Broker> call, Throwable t) {
                LogUtils.debug(TAG, "Error loading company details:" + t.getMessage());
            }
        });
    }

    public void loadBrokerList() {
        BrokerWebInterface gwInterface = Gen.getRetrofit().create(BrokerWebInterface.class);
        // The list request uses EntHelper.CLIENT.restKey, while the bio request uses the string
        // resource key.
        gwInterface.getBrokerageListNew(EntHelper.CLIENT.restKey).enqueue(new Callback<LinkedHashMap<Integer, Broker>>() {
            @Override
            public void onResponse(Call<LinkedHashMap<Integer, Broker>> call, Response<LinkedHashMap<Integer, Broker>> response) {
                // An unsuccessful HTTP response notifies no fragment at all, while a network
                // failure notifies them with null.
                if (response.isSuccessful())
                    notifyBrokerageListLoaded(response.body());
            }

            @Override
            public void onFailure(Call<LinkedHashMap<Integer, Broker>> call, Throwable t) {
                notifyBrokerageListLoaded(null);
            }
        });
    }

    private void notifyBrokerageListLoaded(LinkedHashMap<Integer, Broker> offices) {
        // A null map skips the office marking but is still passed on to both fragments.
        if (offices != null) {
            for (Broker broker : offices.values()) {
                broker.isOffice = true;
            }
        }
        BrokerageDetailsFragment fragmentBrokerageDetails;
        BrokerageListFragment fragmentBrokerageList;
        // On a phone the list fragment is looked up by tag because it was added in code. On larger
        // screens it is looked up by its layout id. The details fragment is looked up by id in
        // both cases.
        if (EntHelper.isPhone) {
            fragmentBrokerageDetails = ((BrokerageDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_brokerage));
            fragmentBrokerageList = ((BrokerageListFragment) getSupportFragmentManager().findFragmentByTag("f_brokerlist"));
        } else {
            fragmentBrokerageDetails = ((BrokerageDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_brokerage));
            fragmentBrokerageList = ((BrokerageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_brokerlist));
        }
        // Each fragment may be absent; for example, a phone in company-bio-only mode has no list
        // fragment.
        if (fragmentBrokerageDetails != null) {
            fragmentBrokerageDetails.setOfficesForDefault(offices);
        }
        if (fragmentBrokerageList != null) {
            fragmentBrokerageList.setBrokerageList(offices);
        }
    }

    @Override
    public <T extends BrokerLite> void addBrokerContact(T broker) {

    }

    @Override
    public <T extends BrokerLite> void showBrokerContactForm(T broker, int companyPropertyId) {
        // For one specific client name, a disabled dialog is shown instead of the contact form.
        if (EntHelper.CLIENT.client_name.equals("remax")) {
            DisabledDialog.newInstance().show(getSupportFragmentManager(), "d_login");
        } else {
            // The property id passed on is the one read from the launch extra.
            ContactNewFragment.newInstance(this, 0, broker, this.companyPropertyId, false)
                    .show(getSupportFragmentManager(), "f_contact");
        }
    }

    @Override
    public <T extends BrokerLite> void brokerRowClicked(@Nullable View v, T broker) {
        if (broker != null) {
            if (EntHelper.isPhone) {
                // On a phone the details fragment is added, animated, on top of content_boss. It
                // goes on the back stack only when a list exists, so back returns to the list. In
                // bio-only mode back leaves the screen.
                FragmentTransaction ft = Utility.animateFragment(getSupportFragmentManager(), 0)
                        .add(R.id.content_boss, BrokerageDetailsFragment.newInstance(((Broker) broker),
                                null), "f_brokeragedetails");
                if (!companyBioOnly) {
                    ft.addToBackStack("f_brokeragedetails");
                }
                ft.commit();
            } else {
                // On larger screens a click on the already selected id does nothing. Otherwise the
                // list's observable highlight and the details fragment are both updated to the new
                // broker.
                if (selectedBrokerId != broker.id) {
                    selectedBrokerId = broker.id;
                    BrokerageListFragment fragmentBrokerageList = ((BrokerageListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_brokerlist));
                    fragmentBrokerageList.selectedOfficeId.set(selectedBrokerId);
                    BrokerageDetailsFragment fragmentBrokerageDetails = ((BrokerageDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_brokerage));
                    fragmentBrokerageDetails.setOffice(((Broker) broker));
                }
            }
        }
    }
}
