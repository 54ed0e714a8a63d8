/*
 * Passes three system broadcasts on to an optional SystemClassWindow. A close-system-dialogs
 * broadcast whose reason is the home key calls onHomeKeyPressed, and screen off and screen on call
 * onScreenOff(0) and onScreenOn(0). The window is supplied through setWindow; until one is set, or
 * after it is set to null, every broadcast is ignored.
 */
package entity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ms.win.widget.SystemClassWindow;

public class MsgServiceReceiver extends BroadcastReceiver {
    private SystemClassWindow window = null;

    public void setWindow(SystemClassWindow window){
        this.window = window;
    }

    // for CLOSE_SYSTEM_DIALOGS
    static final String EXTRA_REASON = "reason";

    // for CLOSE_SYSTEM_DIALOGS
    static final String RECENT_APPS_REASON = "recentapps";

    // for CLOSE_SYSTEM_DIALOGS
    static final String HOME_KEY_REASON = "homekey";

    // for CLOSE_SYSTEM_DIALOGS
    static final String GLOBAL_ACTIONS_REASON = "globalactions";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null)
            return;

        String action = intent.getAction();
        // Any exception thrown while dispatching is swallowed here, including the one
        // action.equals throws when the intent has no action.
        try {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(EXTRA_REASON);
                // A missing reason is ignored, and so are the recent-apps and global-actions
                // reasons; only the home-key reason reaches the window.
                if (reason == null)
                    return;

                if (reason.equals(HOME_KEY_REASON)) {
                    if(window != null)
                        window.onHomeKeyPressed();
                }
            } else if(action.equals(Intent.ACTION_SCREEN_OFF)) {
                if(window != null)
                    window.onScreenOff(0);
            } else if(action.equals(Intent.ACTION_SCREEN_ON)) {
                if(window != null)
                    window.onScreenOn(0);
            }
        } catch (Exception e) {

        }
    }

}
