/*
 * Static helper that clears background and image drawables across a whole view tree, so those
 * views no longer reference them.
 */
package ms.window.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

public class ViewRecycler {

    /**
     * Private constructor; the class is used only through its static method.
     */
    private ViewRecycler() {
    }

    // Drops backgrounds and image drawables of the view and all its descendants.
    public static void recycle(View view) {
        // Null input is ignored instead of throwing.
        if (view == null) return;

        view.setBackground(null);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                // Depth-first recursion clears the children before this view's own image, and each
                // level of nesting adds one stack frame.
                recycle(group.getChildAt(i));
            }
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof ImageButton) {
            ((ImageButton) view).setImageDrawable(null);
        }
    }
}
