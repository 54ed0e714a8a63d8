// Stand-in for appcompat's DrawableWrapper (androidx.appcompat.graphics.drawable), which is not
// served here: appcompat 1.7 names it DrawableWrapperCompat. The jetified rey material ListView
// (ListViewCompat's selector wrapper) extends it by its old name.
package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.Drawable;

public class DrawableWrapper extends DrawableWrapperCompat {
    public DrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
