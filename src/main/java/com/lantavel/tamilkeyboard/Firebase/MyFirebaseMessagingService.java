/*
 * Receives Firebase Cloud Messaging messages and turns the body of any notification payload into a
 * system notification that opens MainActivity when tapped. onMessageReceived builds the launch
 * intent and passes it with the body text to showNotification. showNotification creates a
 * high-importance channel on Android O and later, builds the notification on that same channel id,
 * and posts it. onNewToken only defers to the superclass.
 */
package com.lantavel.tamilkeyboard.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lantavel.tamilkeyboard.MainActivity;
import com.tamilkeyboard.inputmethod.tamillanguageapp.typing.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are finished and it is
        // brought forward rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // text of the received notification; a message of data alone has none to show
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String message = remoteMessage.getNotification().getBody();

        // pass it to showNotification method.

        showNotification(this, message, intent);
    }

    private void showNotification(Context context, String message, Intent intent) {

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The builder below must use this same channel id. Creating a channel that already
            // exists again does not change its importance.
            NotificationChannel nc = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);

            nm.createNotificationChannel(nc);

        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on each message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01");

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(uri);
        // On Android O and later, sound and importance come from the channel rather than from
        // these defaults.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
        notificationBuilder.setContentIntent(pendingIntent);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);


        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // This replaces the content intent set above, so a tap goes through the task-stack
        // PendingIntent.
        notificationBuilder.setContentIntent(resultPendingIntent);


        // The id is the low 32 bits of the current time, so successive messages usually get
        // different ids and stack rather than replace each other.
        nm.notify((int) System.currentTimeMillis(), notificationBuilder.build());

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
