/*
 * Runs as a messaging service. onCreate initialises the shared NotificationFactory instance with
 * the application context, so the factory is ready before any message reaches onMessageReceived.
 * onMessageReceived copies the message's data map into a Bundle, picks a title and body, and hands
 * them to showNotification. Failures at each level are caught here rather than passed on.
 */
package entity.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.R;
import ms.dev.notification.NotificationFactory;
import ms.dev.notification.notificationtype.UpdateRequestNotification;
import ms.dev.utility.VersionUtil;

/**
 * Shows each incoming message that has a notification payload, or data that NotificationFactory
 * builds a Notification from, as a system notification. If
 * building or posting it throws, the body text is shown as a toast instead.
 */
public class NotificationMessageEvent extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationFactory.getInstance().init(getApplicationContext());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // The data is copied into a Bundle so that createFromBundle can read it. An empty data
            // map leaves the Bundle empty, and the data branch below is then skipped.
            Bundle data = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                data.putString(entry.getKey(), entry.getValue());
            }

            // Check if message contains a remoteNotification payload.
            if (remoteMessage.getNotification() != null) {
                // A notification payload takes priority over any data. Its body is shown under the
                // fixed msg_notification string as the title, and the Bundle is not used.
                showNotification(getApplicationContext().getString(R.string.msg_notification), remoteMessage.getNotification().getBody());
            } else if (!data.isEmpty()) {
                // A data message of a registered type (e.g. "update_app") is shown as the
                // Notification the factory builds from it.
                ms.dev.notification.notificationtype.Notification notification = NotificationFactory.getInstance().createFromBundle(data);
                // For update requests the text comes from notificationEvent().getUpdateMessage()
                // rather than getDescription(). A null result from the factory shows nothing.
                if (notification instanceof UpdateRequestNotification) {
                    showNotification(notification.getTitle(), ((UpdateRequestNotification) notification).notificationEvent().getUpdateMessage());
                } else if (notification != null) {
                    showNotification(notification.getTitle(), notification.getDescription());
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Builds and posts one notification with the given title and content. Tapping it fires a
     * one-shot PendingIntent for an Intent that has only FLAG_ACTIVITY_CLEAR_TOP set.
     */
    private void showNotification(String title, String content) {
        String text = "";

        try{
            // text is assigned before any step that can throw, so the catch below still has the
            // content to fall back on.
            text = content;

            //圖示
            int icon = R.drawable.img_notification;

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            //設定時間
            long when = System.currentTimeMillis();

            String.format("%s", title);

            // Every message reuses request code 0, and the flags come from
            // VersionUtil.getPendingIntentFlagsOneShot.
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(),0, intent, VersionUtil.getPendingIntentFlagsOneShot());

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = null;
            // From API 26 a builder needs a channel id, so the channel is created first with
            // sound, badge, vibration and lights turned off. Creating it again for an id that
            // already exists does not add a second channel.
            if (Build.VERSION.SDK_INT >= 26) {

                NotificationChannel chan = new NotificationChannel("CHANNEL_LUAPLAYER_FIREBASE_SHOW",
                        "CHANNEL_LUAPLAYER_FIREBASE",
                        NotificationManager.IMPORTANCE_DEFAULT);
                chan.setSound(null, null);
                chan.setShowBadge(false);
                chan.enableVibration(false);
                chan.enableLights(false);
                notificationManager.createNotificationChannel(chan);

                builder = new NotificationCompat.Builder(getApplicationContext(), chan.getId());
            } else {
                // Below API 26 the builder is created without a channel.
                builder = new NotificationCompat.Builder(getApplicationContext());
            }


            Notification notification = builder.setContentTitle(title).setContentText(content).setWhen(when).setSmallIcon(icon).setContentIntent(pending).build();
            notification.tickerView = null;
            // The id is always 0, so each new message replaces the one still showing instead of
            // stacking under it.
            notificationManager.notify(0, notification);
        } catch (Throwable er) {
            // If posting failed, the body is shown as a long toast instead; a null body shows
            // nothing.
            if(text != null && text != ""){
                showToast(text);
            }
        }
    }

    /**
     * Shows the text as a long toast on the application context. Null text is ignored, and any
     * exception from creating or showing the toast is swallowed.
     */
    public void showToast(String text) {
        try{
            if(text != null){
                //建立Toast並設定顯示內容
                Toast toast = Toast.makeText(getApplicationContext(),
                        text, Toast.LENGTH_LONG);
                if(toast != null) {
                    toast.show();
                }
            }
        } catch (Throwable e) {

        }
    }
}
