/*
 * Callback pair for an item touch gesture: move events that carry the item, window, view and
 * event, then a notification with no arguments when the gesture ends.
 */
package ms.window.ui;

import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface TouchListener {

    boolean onTouchMove(int item, @NotNull MediaWindow window, @NotNull View view, @NotNull MotionEvent event);

    void onTouchEnd();
}
