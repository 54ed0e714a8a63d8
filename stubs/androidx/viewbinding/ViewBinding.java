// Stand-in for androidx.databinding:viewbinding's ViewBinding, which is not served here: the
// interface the generated layout bindings implement (their root view).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
