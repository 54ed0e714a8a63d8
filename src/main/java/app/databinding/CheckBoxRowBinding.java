/*
 * Builds a typed holder for the check-box row layout. inflate creates the view unattached, adds it
 * to the parent when asked, and passes it to bind. bind finds the check box by id and reuses the
 * LinearLayout root as contentLayout, so getRoot() and contentLayout return the same object.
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

import com.rey.material.widget.CheckBox;

import app.R;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  /**
   * This is the same LinearLayout as root, not a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private CheckBoxRowBinding(@NonNull LinearLayout root, @NonNull CheckBox checkBox,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.check_box_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    int id;
    // A missing check box breaks out of the labeled block with id still set to R.id.check_box, so
    // the code after the block can report it by name.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // contentLayout is taken from the root by a cast, not found by a search. A root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new CheckBoxRowBinding((LinearLayout) rootView, checkBox, contentLayout);
    }
    // Reached only through a break, and id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
