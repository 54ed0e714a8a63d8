/*
 * Maps four custom notification actions (play, forward, backward, exit) onto the matching
 * NotificationPlayerController callback, and passes each one the controller's own
 * getNotificationTarget() result. The controller must be set with setController before a broadcast
 * arrives. If it is still null, the call throws inside the try, the exception is swallowed, and
 * the action is lost.
 */
package entity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ms.dev.mvc.controller.player.NotificationPlayerController;

public class NotificationEventReceiver extends BroadcastReceiver {
    public static final int DEFAULT_ID = 0;
    private NotificationPlayerController controller = null;

    public void setController(NotificationPlayerController controller){
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null)
            return;

        String action = intent.getAction();
        // Actions other than these four fall through without effect.
        try {
            if (action.equals("ms.dev.luaplayer.notification.play")) {
                controller.onNotificationPlay(controller.getNotificationTarget());
            } else if(action.equals("ms.dev.luaplayer.notification.forward")) {
                controller.onNotificationForward(controller.getNotificationTarget());
            } else if(action.equals("ms.dev.luaplayer.notification.backward")) {
                controller.onNotificationBackward(controller.getNotificationTarget());
            } else if(action.equals("ms.dev.luaplayer.notification.exit")) {
                controller.onNotificationExit(controller.getNotificationTarget());
            }
        } catch (Exception e) {

        }
    }

}
