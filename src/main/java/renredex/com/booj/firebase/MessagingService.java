/*
 * Turns incoming Firebase messages into a custom expanded notification that opens MainActivity.
 * onMessageReceived reads the data payload, builds an Intent and a (key, id) pair, and hands them
 * to loadPhoto. loadPhoto fetches the "icon" URL as a bitmap through the Fresco image pipeline, or
 * skips the fetch when the URL is empty, and every outcome ends in sendNotification.
 * sendNotification adds the pair to the intent as an extra, fills the notification_big
 * RemoteViews, creates a high-importance channel on Android O and later, and posts under the
 * pair's integer id. Both branches use id 6969, so each new notification replaces the one before
 * it.
 */
package renredex.com.booj.firebase;

import renredex.com.booj.R;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.config.Utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class MessagingService extends FirebaseMessagingService {

    public static final String TAG = "BoojMsgSvc";

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The notification and data payloads are only logged here; the routing decision below
        // looks only at the data map.
        if (remoteMessage.getNotification() != null) {
            Log.d("Remote Message: Noti", remoteMessage.getNotification().toString());
        }
        if (remoteMessage.getData() != null) {
            Log.d("Remote Message: Data", remoteMessage.getData().toString());
        }
        Log.i(TAG, "Receive some msg!");
        if (remoteMessage.getData() != null) {
            Log.i(TAG, "Remote message not null...");
            for (String s : remoteMessage.getData().keySet()) {
                Log.i(TAG, "Key in data:"+s);
            }
            // Only a data map with a "type" key takes this branch, and within it only the value
            // property_detail posts anything; any other type value ends the method with no
            // notification.
            if (remoteMessage.getData().containsKey("type")) {
                String typeValue = remoteMessage.getData().get("type");

                if (typeValue.equals("property_detail")) {
                    String values = remoteMessage.getData().get("values");
                    // The "values" entry becomes the listing id list through Utility.parseValues,
                    // and MainActivity receives it as listing_ids along with from_notification set
                    // to the type string.
                    ArrayList<String> valuesArray = Utility.parseValues(values);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("from_notification", typeValue);
                    intent.putStringArrayListExtra("listing_ids", valuesArray);
                    String image = remoteMessage.getData().get("icon");
                    // In this branch the title and body come from the notification payload, or
                    // from the data payload when there is no notification payload.
                    RemoteMessage.Notification notif = remoteMessage.getNotification();
                    String title = notif != null ? notif.getTitle() : remoteMessage.getData().get("title");
                    String body = notif != null ? notif.getBody() : remoteMessage.getData().get("body");
                    List<String> strings = new ArrayList<>(remoteMessage.getData().values());
                    // The pair becomes both an intent extra and the notification id; here the
                    // intent gets property_detail=6969 and the notification is posted under id
                    // 6969.
                    Pair<String, Integer> companyIdPair = new Pair<String, Integer>("property_detail", 6969);
                    loadPhoto(image, title, body, strings, companyIdPair, intent);
                }
            } else {
                // Without a "type" key, title, body and icon come only from the data map, even
                // when a notification payload is present. The pair here puts
                // company_property_id=6969 on the intent.
                Intent intent = new Intent(this, MainActivity.class);
                String title = remoteMessage.getData().get("title");
                String body = remoteMessage.getData().get("body");
                String image = remoteMessage.getData().get("icon");
                List<String> strings = new ArrayList<>(remoteMessage.getData().values());
                Pair<String, Integer> companyIdPair = new Pair<String, Integer>("company_property_id", 6969);
                loadPhoto(image, title, body, strings, companyIdPair, intent);
            }
        }
        else {
            Log.i(TAG, "Remote message was null...");
        }
    }

    /**
     * Each path through this method ends in sendNotification. The success callback passes the
     * decoded bitmap, which may be null, and the cancel and failure callbacks pass none, so a
     * failed image still yields a text-only notification.
     */
    private void loadPhoto(String imageURL, final String title, final String messageBody, final List<String> strings, final Pair<String, Integer> uniqueId, final Intent intent) {
        Log.i(TAG, "Load photo hit, url:"+imageURL);
        // TextUtils.isEmpty is true for both null and "", so a missing "icon" key skips the
        // network fetch entirely.
        if (TextUtils.isEmpty(imageURL)) {
            sendNotification(title, messageBody, strings, null, uniqueId, intent);
        } else {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(imageURL))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The service itself is the caller context for this fetch; the data source must be
            // closed in each callback to release the decoded image.
            final DataSource<com.facebook.common.references.CloseableReference<CloseableImage>>
                    dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);

            // CallerThreadExecutor runs these callbacks on whichever thread delivers the result,
            // so sendNotification may run off the main thread.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // The notification is built and posted before close() releases the decoded
                    // image, so the bitmap is used while it is still held.
                    sendNotification (title, messageBody, strings, bitmap, uniqueId, intent);
                    if (dataSource != null) {
                        dataSource.close();
                    }
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    super.onCancellation(dataSource);
                    Log.i(TAG, "Bitmap loading cancelled");
                    if (dataSource != null) {
                        dataSource.close();
                    }
                    sendNotification (title, messageBody, strings, null, uniqueId, intent);
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    Log.i(TAG, "Failed to load bitmap");
                    if (dataSource != null) {
                        dataSource.close();
                    }
                    sendNotification (title, messageBody, strings, null, uniqueId, intent);
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    private void sendNotification(String title, String messageBody, List<String> strings, Bitmap bitmap, Pair<String, Integer> uniqueId, Intent intent) {
        // The pair's key names the extra and its integer is the value, e.g. property_detail ->
        // 6969; MainActivity can tell which branch produced the tap by which extra is present.
        if (uniqueId != null) {
            intent.putExtra(uniqueId.first, uniqueId.second);
        }

        // This custom layout becomes the expanded view; the image view is left at its layout
        // default when no bitmap arrived.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_big);
        remoteViews.setTextViewText(R.id.tv_NotificationText1, title);
        remoteViews.setTextViewText(R.id.tv_NotificationText2, messageBody);
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_NotificationImage,bitmap);
        }

        // CLEAR_TOP makes a running MainActivity in the task come to the front with the activities
        // above it removed, rather than stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every notification uses request code 90. FLAG_ONE_SHOT lets this pending intent be sent
        // only once; FLAG_UPDATE_CURRENT gives one still waiting this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 90, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // channelId stays empty only below Android O, where the channel-less builder is used and
        // the value is never read.
        String channelId = "";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder;
        // Channels exist from Android O on. Creating a channel with an existing id on every
        // message leaves its importance and any user changes as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "MY_CHANNEL";
            CharSequence name = "TEST";
            String description = "My notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        // setDefaults(-1) is DEFAULT_ALL, which turns on default sound, vibration and lights.
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder
                .setSmallIcon(R.drawable.ic_house)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.company_logo))
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.toolbar_contents))
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setCustomBigContentView(remoteViews)
                .setDefaults(-1)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Posting under an id that is already showing replaces that notification instead of adding
        // another.
        notificationManager.notify(uniqueId.second, notificationBuilder.build());
    }
}
