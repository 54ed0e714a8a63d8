/*
 * Routes lifecycle events to the app: ON_STOP calls onAppBackgrounded, ON_START calls
 * onAppForegrounded, and other events are ignored.
 */
package ms.dev.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/* Dispatches lifecycle events to PlayerApp's foreground/background callbacks */
public class PlayerApp_LifecycleAdapter implements GeneratedAdapter {
    final PlayerApp app;

    PlayerApp_LifecycleAdapter(PlayerApp app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean skipCall, MethodCallsLogger logger) {
        boolean hasLogger = (logger != null);
        // When skipCall is true, neither callback fires, whatever the event.
        if (skipCall) return;
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger, each callback runs only if approveCall accepts its name and call type
            // 1; without a logger it always runs.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1))
                app.onAppBackgrounded();
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1))
                app.onAppForegrounded();
            return;
        }
    }

}
