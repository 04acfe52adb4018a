/*
 * Builds messages from raw bundles and checks what MyFirebaseMessagingService posts, as read from
 * the NotificationManager's shadow. A message with a notification part must post one notification
 * on channel "channel-01". Its text must be the message body, and its content intent must open
 * MainActivity. A data-only message must post nothing.
 */
package com.lantavel.tamilkeyboard.Firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lantavel.tamilkeyboard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessagePostsNotificationThatOpensMainActivity() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // The gcm.n keys make RemoteMessage carry a notification part; only its flag and body are
        // set, so the service must supply the rest itself.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.body", "New words today");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws if nothing was posted, so the test fails then too.
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals("New words today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // Without any gcm.n key the message has only data, which the service must not turn into a
        // notification.
        data.putString("word", "vanakkam");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
