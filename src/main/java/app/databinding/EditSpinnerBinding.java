/*
 * Gives typed access to an edit_spinner layout, a LinearLayout holding a text field and a spinner.
 * The inflate overloads build the tree and delegate to bind, which finds both children once and
 * fails fast if the layout lacks either. The finished binding only holds references; it adds no
 * behaviour to the views.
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
import com.rey.material.widget.EditText;
import com.rey.material.widget.Spinner;

public final class EditSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final Spinner spinner;

  private EditSpinnerBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.edit = edit;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root is
    // free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent only supplies layout params, and the addView
    // below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.edit_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Lookups run text field first, so if both children are missing the message names
    // spinner_edit; the edit field is bound to the id spinner_edit, not edit.
    missingId: {
      EditText edit = ViewBindings.findChildViewById(rootView, R.id.spinner_edit);
      if (edit == null) {
        id = R.id.spinner_edit;
        break missingId;
      }
      Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        id = R.id.spinner;
        break missingId;
      }
      // Casting assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditSpinnerBinding((LinearLayout) rootView, edit, spinner);
    }
    // Resource name for the message, e.g. one ending in id/spinner when only the spinner is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
