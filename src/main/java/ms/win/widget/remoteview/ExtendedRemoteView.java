/*
 * Builds the custom notification layout and wires its play, forward, backward and close buttons to
 * broadcasts whose actions are the app's package name plus a fixed suffix. A receiver registered
 * for those actions handles the taps. The constructor binds the buttons once, and updateContent
 * then changes the text and the play image.
 */
package ms.win.widget.remoteview;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.RemoteViews;

import ms.dev.luaplayer_va.R;

public class ExtendedRemoteView extends RemoteViews {

    private Context context;

    public ExtendedRemoteView(@NonNull Context context, String packageName) {
        super(packageName, R.layout.custom_notification);
        this.context = context;
        bindNotificationButtons();
    }

    private void bindNotificationButtons() {
        // All four PendingIntents use request code 0, so these distinct actions are what keep them
        // from matching and replacing one another.
        Intent playAction = new Intent(context.getPackageName()+".notification.play");
        Intent forwardAction = new Intent(context.getPackageName()+".notification.forward");
        Intent backwardAction = new Intent(context.getPackageName()+".notification.backward");
        Intent exitAction = new Intent(context.getPackageName()+".notification.exit");

        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and refreshes its extras.
        PendingIntent playIntent = PendingIntent.getBroadcast(context, 0, playAction, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent forwardIntent = PendingIntent.getBroadcast(context, 0, forwardAction, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent backwardIntent = PendingIntent.getBroadcast(context, 0, backwardAction, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent exitIntent = PendingIntent.getBroadcast(context, 0, exitAction, PendingIntent.FLAG_UPDATE_CURRENT);

        setOnClickPendingIntent(R.id.play, playIntent);
        setOnClickPendingIntent(R.id.backward, backwardIntent);
        setOnClickPendingIntent(R.id.forward, forwardIntent);
        setOnClickPendingIntent(R.id.close, exitIntent);
    }

    /**
     * Only changes this view set; nothing on screen changes until it is posted to the notification
     * again.
     */
    public void updateContent(String contentText, boolean isPlaying) {
        setTextViewText(R.id.content_text, contentText);
        if (isPlaying) {
            setImageViewResource(R.id.play, R.drawable.ic_action_noti_play);
        } else {
            setImageViewResource(R.id.play, R.drawable.ic_action_noti_pause);
        }
    }
}
