/*
 * Binds a title_only layout, a LinearLayout holding one title text view found by the framework
 * title id. inflate builds the tree and passes it to bind, which looks the title up once and
 * throws if the layout lacks it. The binding then holds the title and root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ms.dev.legacy.textview.Text16Left;

public final class TitleOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Text16Left title;

  private TitleOnlyBinding(@NonNull LinearLayout rootView, @NonNull Text16Left title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent gives layout params and the addView below attaches, so
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.title_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleOnlyBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // With only one lookup, a failed check always reports android.R.id.title.
    missingId: {
      Text16Left title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new TitleOnlyBinding((LinearLayout) rootView, title);
    }
    // A missing title gives a message ending "android:id/title", since the id belongs to the
    // framework.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
