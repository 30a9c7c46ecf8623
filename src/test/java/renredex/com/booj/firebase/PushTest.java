/*
 * Tests push handling by starting MessagingService with intents that carry a message's data and
 * notification keys. The notification it posts under id 6969 is read through Robolectric's
 * notification shadow, and the pending intent's saved intent shows which listings a tap opens.
 * Building MainActivity from that intent checks that it starts PropertiesListActivity with those
 * ids. Further tests cover a second message before a tap, a message type that posts nothing, the
 * splash passing notification extras on, and a new token reaching the stub server.
 */
package renredex.com.booj.firebase;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import renredex.com.booj.AppHost;
import renredex.com.booj.activity.MainActivity;
import renredex.com.booj.activity.PropertiesListActivity;
import renredex.com.booj.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @ClassRule
    public static final ExternalResource STUB_SERVER = AppHost.stubServerForTheClass();

    @Test
    public void aListingsMessagePostsANotificationThatOpensTheListings() {
        // The values extra is a JSON array of quoted ids, and the gcm.notification keys carry the
        // title and body.
        Intent delivery = new Intent()
                .putExtra("type", "property_detail")
                .putExtra("values", "[\"41001\",\"41008\"]")
                .putExtra("gcm.notification.title", "2 new listings")
                .putExtra("gcm.notification.body", "Homes matching your search");
        // startCommand(0, 1) hands the delivery intent to the newly created service, and the
        // notification is checked on the very next line.
        Robolectric.buildService(MessagingService.class, delivery).create().startCommand(0, 1);

        Notification posted = notifications().getNotification(6969);
        assertNotNull(posted);
        assertEquals("2 new listings", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The notification's intent carries the ids as strings, exactly as they appear in the
        // JSON.
        assertEquals(Arrays.asList("41001", "41008"), opens.getStringArrayListExtra("listing_ids"));

        Activity main = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        Intent list = startedActivity(main, PropertiesListActivity.class);
        // MainActivity passes the ids on as integers; sorting them keeps the check independent of
        // their order.
        assertEquals(Arrays.asList(41001, 41008), sorted(list.getIntegerArrayListExtra("listing_ids")));
    }

    @Test
    public void withTwoMessagesBeforeATapTheNotificationOpensTheSecondsListings() throws Exception {
        // Both messages post under the same id, so the tapped notification must carry the second
        // message's ids, not the first's.
        for (String values : new String[]{"[\"41001\"]", "[\"41008\",\"41015\"]"}) {
            Intent delivery = new Intent()
                    .putExtra("type", "property_detail")
                    .putExtra("values", values)
                    .putExtra("gcm.notification.title", "New listings")
                    .putExtra("gcm.notification.body", "Homes matching your search");
            Robolectric.buildService(MessagingService.class, delivery).create().startCommand(0, 1);
        }

        // send() fires the pending intent, and the activity it starts is recorded on the
        // application's shadow, not on any activity's.
        notifications().getNotification(6969).contentIntent.send();
        Intent opens = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(Arrays.asList("41008", "41015"), opens.getStringArrayListExtra("listing_ids"));
    }

    @Test
    public void aMessageOfAnotherTypePostsNothing() {
        Intent delivery = new Intent()
                .putExtra("type", "agent_message")
                .putExtra("values", "[\"5\"]")
                .putExtra("gcm.notification.title", "Hello");
        Robolectric.buildService(MessagingService.class, delivery).create().startCommand(0, 1);
        // This asserts that no notification was posted at all, not just none under id 6969.
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void theSplashHandsATappedNotificationsListingsToTheMap() {
        // Here the ids are bare JSON numbers, yet the splash still hands them on as strings.
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("type", "property_detail")
                .putExtra("values", "[41015,41022]");
        Intent next = AppHost.passSplash(tapped);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("property_detail", next.getStringExtra("from_notification"));
        assertEquals(Arrays.asList("41015", "41022"), next.getStringArrayListExtra("listing_ids"));
        // A plain notification tap carries no rebrand code.
        assertNull(next.getStringExtra("rebrand_code"));
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        Robolectric.buildService(IDService.class).create().startCommand(0, 1);
        // The token read after the service ran is the one the server must have received, and the
        // poll allows for the upload being asynchronous.
        String token = FirebaseInstanceId.getInstance().getToken();
        AppHost.idleUntil("the token on the server", () -> {
            for (Map<String, String> entry : AppHost.server().getPushTokens()) {
                if (token.equals(entry.get("token"))) return true;
            }
            return false;
        });
    }

    private static ShadowNotificationManager notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager);
    }

    private static Intent startedActivity(Activity from, Class<?> wanted) {
        Intent started;
        // Each call pops the next recorded start, so starts before the wanted one are consumed and
        // lost to later checks; running out throws an AssertionError.
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && wanted.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(wanted.getSimpleName() + " was not started");
    }

    private static List<Integer> sorted(List<Integer> ids) {
        // Sorting a copy leaves the intent's own list untouched.
        List<Integer> copy = new ArrayList<>(ids);
        Collections.sort(copy);
        return copy;
    }
}
