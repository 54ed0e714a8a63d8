/*
 * Gives typed access to the color picker layout. inflate builds the view tree from the layout
 * resource and passes its root to bind, which finds the ColorPicker by id and keeps it together
 * with the root. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * FrameLayout and the picker id sits below it.
 */
package app.databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.larswerkman.holocolorpicker.ColorPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorPicker picker;

  private ColorPickerBinding(@NonNull FrameLayout rootView, @NonNull ColorPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params for the root, but attach is false so
    // the call returns the layout root itself rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.layout_color_picker, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Records the id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.picker;
      // The lookup searches the root's descendants; a view found under this id but of another
      // class fails the cast with ClassCastException.
      ColorPicker picker = (ColorPicker) ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // The root cast happens only after the picker is found, so a non-FrameLayout root fails here
      // rather than earlier.
      return new ColorPickerBinding((FrameLayout) rootView, picker);
    }
    // Reached only through the break, so id still holds the picker id, and getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
