/*
 * Builds the custom_notification layout as a RemoteViews and, during construction, wires its play,
 * forward, backward and close buttons to broadcasts with fixed action strings. Callers then use
 * updateContent to change the text and the play button's icon.
 */
package ms.dev.mvc.view.remoteview;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.R;

/** lightweight wrapper for RemoteViews to hide some boilerplate */
public class ExtendedRemoteView extends RemoteViews {
	private Context context;

	public ExtendedRemoteView(Context context, String packageName) {
		super(packageName, R.layout.custom_notification);
		this.context = context;
		// Runs only after context is assigned, because every PendingIntent.getBroadcast call needs
		// it.
		bindButtonActions();
	}

	/** hook up the buttons to their actions */
	private void bindButtonActions() {
        Intent play = new Intent("ms.dev.luaplayer.notification.play");
        Intent forward = new Intent("ms.dev.luaplayer.notification.forward");
        Intent backward = new Intent("ms.dev.luaplayer.notification.backward");
        Intent exit = new Intent("ms.dev.luaplayer.notification.exit");
        // All four share request code 0 but stay distinct because Intent matching compares
        // actions; FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of adding
        // another.
        PendingIntent pendingButtonPlay = PendingIntent.getBroadcast(context, 0, play, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingButtonForward = PendingIntent.getBroadcast(context, 0, forward, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingButtonbackward = PendingIntent.getBroadcast(context, 0, backward, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingButtonExit = PendingIntent.getBroadcast(context, 0, exit, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(R.id.play, pendingButtonPlay);
        setOnClickPendingIntent(R.id.backward, pendingButtonbackward);
        setOnClickPendingIntent(R.id.forward, pendingButtonForward);
        setOnClickPendingIntent(R.id.close, pendingButtonExit);
	}

	public void updateContent(String newContent,boolean mContentPlay) {
		setTextViewText(R.id.content_text, newContent);
		// true sets the ic_action_noti_play image and false sets ic_action_noti_pause.
		setImageViewResource(R.id.play,mContentPlay ? R.drawable.ic_action_noti_play : R.drawable.ic_action_noti_pause);
	}

}
