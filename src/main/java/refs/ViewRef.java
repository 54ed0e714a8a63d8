/*
 * Weak reference to a View, so holding it doesn't keep the view from being collected.
 */
package refs;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View referent) {
        super(referent);
    }
}
