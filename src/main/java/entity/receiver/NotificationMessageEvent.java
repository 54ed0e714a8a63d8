package entity.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ms.dev.luaplayer_va.R;

/**
 * Shows each incoming message that has a notification payload as a system notification. If
 * building or posting it throws, the body text is shown as a toast instead.
 */
public class NotificationMessageEvent extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Anything thrown while reading the message ends handling quietly, so such a message shows
        // nothing.
        try {
            remoteMessage.c().size();

            // Check if message contains a remoteNotification payload.
            if (remoteMessage.i() != null) {
                showNotification(remoteMessage);
            }
        } catch (Throwable e) {

        }
    }

    private void showNotification(RemoteMessage message) {
        String text = "";

        try{
            text = message.i().d();

            //圖示
            int icon = R.drawable.img_notification;

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            //設定時間
            long when = System.currentTimeMillis();

            //標題
            String title = getApplicationContext().getString(R.string.msg_notification);

            //訊息內容
            String content = message.i().d();
            String.format("%s", title);

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(),0, intent, PendingIntent.FLAG_ONE_SHOT);

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            android.support.v4.app.NotificationCompat.Builder builder = null;
            // Android 8.0 (API 26) and later need a channel. Creating an existing channel id again
            // leaves its sound and vibration settings as the user last set them.
            if (Build.VERSION.SDK_INT >= 26) {

                NotificationChannel chan = new NotificationChannel("CHANNEL_LUAPLAYER_FIREBASE_SHOW",
                        "CHANNEL_LUAPLAYER_FIREBASE",
                        NotificationManager.IMPORTANCE_DEFAULT);
                // The channel is silent: no sound, vibration, lights or badge.
                chan.setSound(null, null);
                chan.setShowBadge(false);
                chan.enableVibration(false);
                chan.enableLights(false);
                notificationManager.createNotificationChannel(chan);

                builder = new android.support.v4.app.NotificationCompat.Builder(getApplicationContext(), chan.getId());
            } else {
                builder = new android.support.v4.app.NotificationCompat.Builder(getApplicationContext());
            }


            Notification notification = builder.setContentTitle(title).setContentText(content).setWhen(when).setSmallIcon(icon).setContentIntent(pending).build();
            notification.tickerView = null;
            // The fixed id 0 makes each message replace the previous notification instead of
            // adding another.
            notificationManager.notify(0, notification);
        } catch (Throwable er) {
            // The toast is shown only if the body text was read before the failure.
            if(text != null && text != ""){
                showToast(text);
            }
        }
    }

    /**
     * With null text nothing is shown. Any failure while creating or showing the toast is
     * swallowed.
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
