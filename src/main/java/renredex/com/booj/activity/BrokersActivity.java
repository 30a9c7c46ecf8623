/*
 * Shows a broker's profile, either alone on phones or beside a broker list on other layouts, and
 * handles the row clicks, preferred toggles and contact requests raised through the two callback
 * interfaces. The static navigate method packs a request code, an optional company property id and
 * an optional broker into the intent, and onCreate reads them back before placing a
 * BrokerDetailsFragment. Adding or removing a device contact keeps the broker in
 * pendingPermissionForContactBroker across the WRITE_CONTACTS prompt and the asynchronous photo
 * fetch, then asks the details fragment to refresh its contact state.
 */
package renredex.com.booj.activity;

import renredex.com.booj.R;
import renredex.com.booj.account.ActiveAccountManager;
import renredex.com.booj.brokers.Broker;
import renredex.com.booj.config.Utility;
import renredex.com.booj.databinding.ActivityBrokerbioBinding;
import renredex.com.booj.fragment.BrokerDetailsFragment;
import renredex.com.booj.fragment.ContactNewFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import broker.BrokerInteractionCallback;
import broker.BrokerLite;
import broker.BrokerPreferredCallback;

import cfg.EntHelper;
import cfg.Utilities;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class BrokersActivity extends AppCompatActivity implements
        BrokerInteractionCallback, BrokerPreferredCallback
{
    /**
     * Launch modes, also used as request codes: DETAILS (1) and MAINTABLET (2) start this activity
     * for a result, NORMAL (0) does not.
     */
    public static final int VIEW_BROKER_FROM_NORMAL = 0;
    public static final int VIEW_BROKER_FROM_DETAILS = 1;
    public static final int VIEW_BROKER_FROM_MAINTABLET = 2;

    /**
     * Replaced in onCreate by the intent's request_code extra, defaulting to
     * VIEW_BROKER_FROM_NORMAL, and handed to every BrokerDetailsFragment created here.
     */
    public int request_code = 1;
    /**
     * Company property id from the launching intent; -1 when navigate received null.
     */
    private int companyPropertyId;

    /**
     * Broker whose contact add or delete is in progress; it survives the permission dialog and the
     * image download, and is set back to null once the work ends or permission is refused.
     */
    private Broker pendingPermissionForContactBroker;
    /**
     * Matched in onRequestPermissionsResult to retry the contact add after the WRITE_CONTACTS
     * prompt is answered.
     */
    public final int PERMISSION_REQUEST_WRITE_CONTACTS = 811;
    private ActivityBrokerbioBinding binding;

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void brokerPreferred(boolean isNowPreferred) {
        // Only a launch from the main tablet screen closes on a newly preferred broker, returning
        // RESULT_OK to the caller; un-preferring or other launch modes leave the screen open.
        if (this.request_code == VIEW_BROKER_FROM_MAINTABLET && isNowPreferred) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public static void navigate(Activity activity, int requestCode, @Nullable BrokerLite clickedBroker, @Nullable Integer companyPropertyId) {
        Intent intent = new Intent(activity, BrokersActivity.class);
        intent.putExtra("request_code", requestCode);
        // A null property id is stored as -1, the same default onCreate uses when reading it back.
        intent.putExtra("companyPropertyId", companyPropertyId == null ? -1 : companyPropertyId);
        if(clickedBroker!=null) intent.putExtra("broker", clickedBroker);
        // Modes 1 and 2 use startActivityForResult with the mode itself as request code, so the
        // RESULT_OK set in brokerPreferred reaches the caller; mode 0 expects no result.
        if (requestCode == VIEW_BROKER_FROM_DETAILS || requestCode == VIEW_BROKER_FROM_MAINTABLET) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        BrokerDetailsFragment f;
        // On phones the details fragment is added by tag in onCreate, while other layouts hold it
        // in the agent_bio container, so the lookup differs.
        if(EntHelper.isPhone) f = (BrokerDetailsFragment) getSupportFragmentManager().findFragmentByTag("f_agentbio");
        else        f =  (BrokerDetailsFragment)getSupportFragmentManager().findFragmentById(R.id.agent_bio);
        // Back first unwinds screens pushed on the details fragment's child back stack; otherwise,
        // with an active agent and no broker passed in, the activity just finishes, and in every
        // other case default back handling runs.
        if (f!=null && f.getChildFragmentManager().getBackStackEntryCount() > 0) {
            f.getChildFragmentManager().popBackStackImmediate();
        }

        else if(ActiveAccountManager.getInstance().getAgentObservable().get() != null && !getIntent().hasExtra("broker"))
            this.finish();

        else super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate and before the layout is set: portrait on
        // phones, landscape otherwise.
        setRequestedOrientation(EntHelper.isPhone ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        if(EntHelper.isPhone) getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Broker clickedBroker = null;
        // The parcelled BrokerLite is wrapped in a full Broker; without the extra, the layout's
        // inflated fragments are left as they are.
        if(getIntent().hasExtra("broker")) clickedBroker = new Broker((BrokerLite)getIntent().getParcelableExtra("broker"));
        request_code = getIntent().getIntExtra("request_code", VIEW_BROKER_FROM_NORMAL);
        companyPropertyId = getIntent().getIntExtra("companyPropertyId", -1);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_brokerbio);
        if (clickedBroker != null) {
            // A non-null agent_bio fragment means the layout shows list and details side by side,
            // so the broker loads into that pane.
            BrokerDetailsFragment tfBio = (BrokerDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.agent_bio);
            if (tfBio != null) {
                // Individual (non-company) brokers are shown alone with the list frame hidden;
                // companies keep the list visible.
                if(!clickedBroker.getIsCompany()) {
                    tfBio.setAsAlone(true);
                    binding.frameAgentList.setVisibility(View.GONE);
                }
                tfBio.setBrokerAndLoad(clickedBroker);
            }
            else {
                // Without a details pane, the inflated list fragment is removed and the list frame
                // is replaced by a details fragment tagged f_agentbio, the tag that back handling
                // and the contact refresh look up on phones.
                FragmentTransaction ftRem = getSupportFragmentManager().beginTransaction();
                ftRem.remove(getSupportFragmentManager().findFragmentById(R.id.agent_list)).commit();
                Utility.animateFragment(getSupportFragmentManager(), EntHelper.isPhone ? -1 : 2)
                        .replace(R.id.frame_AgentList, BrokerDetailsFragment.newInstance(clickedBroker, request_code), "f_agentbio").commit();
            }
        }
    }

    private void createContactWithImage(@Nullable Bitmap photo)
    {
        // The pending broker is cleared right after the contact is written, so a later permission
        // callback finds nothing pending and does nothing.
        Utility.addAsContactAutomatic(this, pendingPermissionForContactBroker, photo);
        pendingPermissionForContactBroker = null;
        BrokerDetailsFragment f;
        if(EntHelper.isPhone) f = (BrokerDetailsFragment) getSupportFragmentManager().findFragmentByTag("f_agentbio");
        else        f =  (BrokerDetailsFragment)getSupportFragmentManager().findFragmentById(R.id.agent_bio);
        // The details fragment re-checks whether its broker is in contacts so its display matches
        // the change.
        if (f != null) f.reevaluateBrokerInContacts();
    }

    @Override
    public <T extends BrokerLite> void addBrokerContact(T brokerLite)
    {
        // A null broker is ignored; a non-null one is cast to Broker, so any other BrokerLite
        // subtype would throw ClassCastException here.
        if (brokerLite == null) return;
        this.pendingPermissionForContactBroker = (Broker)brokerLite;
        // hasContact gives three outcomes: null triggers a WRITE_CONTACTS request, false adds the
        // contact, true deletes it, so repeated calls toggle the contact.
        Boolean brokerInContacts = Utility.hasContact(this, this.pendingPermissionForContactBroker);

        if (brokerInContacts == null) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, this.PERMISSION_REQUEST_WRITE_CONTACTS);
        }
        else if (!brokerInContacts) {
            // The photo URL depends on the DONT_CLIP_BIO_HEADS resource flag; an empty URL adds
            // the contact without a picture.
            String photo = this.pendingPermissionForContactBroker.getSquarePhoto(true, getResources().getBoolean(R.bool.DONT_CLIP_BIO_HEADS));
            if (!TextUtils.isEmpty(photo)) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photo)).build();
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                // The decoded image comes from Fresco's pipeline, and CallerThreadExecutor runs
                // the subscriber on whichever thread delivers the result.
                DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        // Only the final result creates the contact, and the bitmap goes through
                        // Bitmap.createBitmap before close() releases the pipeline's reference.
                        if (dataSource.isFinished()) {
                            createContactWithImage(bitmap != null ? Bitmap.createBitmap(bitmap) : null);
                            dataSource.close();
                        }
                    }
                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        // A failed download still adds the contact, without a photo.
                        createContactWithImage(null);
                        if (dataSource != null) dataSource.close();
                    }
                }, CallerThreadExecutor.getInstance());
            }
            else createContactWithImage(null);
        }
        else {
            // The details fragment refreshes only when the delete succeeds, but the pending broker
            // is cleared either way.
            if (Utility.deleteContact(this, this.pendingPermissionForContactBroker)) {
                BrokerDetailsFragment f;
                if(EntHelper.isPhone) f = (BrokerDetailsFragment) getSupportFragmentManager().findFragmentByTag("f_agentbio");
                else        f =  (BrokerDetailsFragment)getSupportFragmentManager().findFragmentById(R.id.agent_bio);
                if (f != null) f.reevaluateBrokerInContacts();
            }
            this.pendingPermissionForContactBroker = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        // The add is retried only for this request code, with a broker still pending and the first
        // result granted; addBrokerContact then calls hasContact again to pick add or delete.
        if (this.pendingPermissionForContactBroker != null && requestCode == this.PERMISSION_REQUEST_WRITE_CONTACTS &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addBrokerContact(this.pendingPermissionForContactBroker);
        }
        else {
            // Denial, a cancelled prompt (empty results) or an unrelated code drops the pending
            // broker.
            this.pendingPermissionForContactBroker = null;
        }
    }

    @Override
    public <T extends BrokerLite> void showBrokerContactForm(T brokerLite, int companyPropertyId)
    {
        ContactNewFragment.newInstance(this, 1, brokerLite, this.companyPropertyId, false).show(getSupportFragmentManager(), "f_contact");
    }

    @Override
    public <T extends BrokerLite> void brokerRowClicked(@Nullable View v, T brokerLite) {
        // this is a blank event when a dialog is closing to clear existing view (i.e. this is being used)
        if (v == null && brokerLite == null && !EntHelper.isPhone)
        {
            // A call with both view and broker null, outside phones, only clears the details pane.
            BrokerDetailsFragment tfBio = (BrokerDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.agent_bio);
            if(tfBio!=null) tfBio.clearBroker();
            return;
        }

        Utilities.closeAndroidKeyboard(this);
        // The row's fields are copied one by one into a new Broker, which the details fragment
        // then loads in full.
        Broker brokerFull = new Broker();
        brokerFull.id = brokerLite.id;
        brokerFull.rebrand = brokerLite.rebrand;
        brokerFull.first_name = brokerLite.first_name;
        brokerFull.last_name = brokerLite.last_name;
        brokerFull.phone_number = brokerLite.phone_number;
        brokerFull.office = brokerLite.office;
        brokerFull.is_team = brokerLite.is_team;
        brokerFull.photo = brokerLite.photo;

        BrokerDetailsFragment tfBio = (BrokerDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.agent_bio);
        // With a details pane the broker loads there; otherwise the details fragment opens as a
        // dialog tagged f_agentdetails.
        if (tfBio != null) {
            tfBio.setBrokerAndLoad(brokerFull);
        }
        else {
            tfBio = BrokerDetailsFragment.newInstance(brokerFull, request_code);
            tfBio.show(getSupportFragmentManager(), "f_agentdetails");
        }
    }

}
