/*
 * Gives typed access to a layout with a LinearLayout root and a Text14LeftEmphasis title. inflate
 * builds the layout and calls bind, which finds the title by the platform's title id and throws
 * naming that id if it is absent. bind also accepts trees inflated elsewhere with that shape.
 */
package app.databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ms.dev.legacy.textview.Text14LeftEmphasis;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleEmphasisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Text14LeftEmphasis title;

  private TitleEmphasisBinding(@NonNull LinearLayout rootView, @NonNull Text14LeftEmphasis title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleEmphasisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleEmphasisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here, so the returned view is the layout
    // root and attaching happens below when asked.
    View root = inflater.inflate(R.layout.title_emphasis, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleEmphasisBinding bind(@NonNull View rootView) {
    // Records the id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The id comes from the platform's android.R, not the app's R, so a failed lookup produces
      // the name android:id/title in the message.
      id = android.R.id.title;
      // A view under this id that is not a Text14LeftEmphasis makes the cast throw
      // ClassCastException.
      Text14LeftEmphasis title = (Text14LeftEmphasis) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only once the title is found, so a non-LinearLayout root throws
      // ClassCastException at this step.
      return new TitleEmphasisBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
