/*
 * Checks that NotificationPoster turns a NotificationConfig into one notification on the shared
 * notification manager. The title comes from the config, the posting tag and id come from its
 * "notifyTag" and "notifyId", and the content intent uses its "requestCode". Posting happens on
 * the main looper, so the shadow looper has to be idled before the notification can be seen.
 * Showing again with the same tag and id replaces the notification rather than adding one.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.config.NotificationConfig;

/** Local notification: show() posts one notification with the config's title, tag and id. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPosterTest {

    @Test
    public void showPostsOneNotificationOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config is built from a JSON object, with null as its second argument.
        NotificationConfig config = new NotificationConfig(new JSONObject()
                .put("contentTitle", "Game ready").put("notifyTag", "t").put("notifyId", 5).put("requestCode", 9), null);
        NotificationPoster poster = new NotificationPoster(app, config);
        // An intent provider must be set before show so the notification gets a content intent.
        poster.setIntentProvider(new ActivityIntentProvider(new Intent(app, Object.class), config, app));
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Right after show nothing is posted yet; the post is queued on the main looper and
        // happens only when the looper is idled.
        poster.show();
        assertEquals(0, manager.size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, manager.size());
        // The notification is looked up by the config's tag "t" and id 5.
        Notification n = manager.getNotification("t", 5);
        assertNotNull(n);
        assertEquals("Game ready", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(n.contentIntent);
        // The pending intent carries the config's request code, 9.
        assertEquals(9, shadowOf(n.contentIntent).getRequestCode());
        // The channel id is fixed at "sdk_notification" and is not taken from the config.
        assertEquals("sdk_notification", n.getChannelId());

        // Showing again with the same tag and id replaces it.
        poster.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.size());
    }
}
