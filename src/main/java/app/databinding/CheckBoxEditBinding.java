/*
 * Wraps an inflated check_box_edit layout so callers reach its check box and text field through
 * typed fields instead of repeated lookups. Callers either go through inflate, which builds the
 * view tree and hands it to bind, or call bind directly on a tree they already have. bind resolves
 * every child once, and the instance then holds those references for as long as it lives.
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
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.EditText;

public final class CheckBoxEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText edit;

  private CheckBoxEditBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText edit) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are applied to the root; attaching is done
    // separately by the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.check_box_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // A null lookup stores its id and breaks out of this block, which skips every later lookup;
    // only a complete set of views reaches the constructor.
    missingId: {
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.edit_check_box);
      if (checkBox == null) {
        id = R.id.edit_check_box;
        break missingId;
      }
      EditText edit = ViewBindings.findChildViewById(rootView, R.id.edit);
      if (edit == null) {
        id = R.id.edit;
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout.
      return new CheckBoxEditBinding((LinearLayout) rootView, checkBox, edit);
    }
    // Turns the numeric id into its resource name for the message, e.g. a name ending in
    // id/edit_check_box when the check box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
