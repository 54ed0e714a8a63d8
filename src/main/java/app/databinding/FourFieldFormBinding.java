/*
 * Binds a four_field_form layout: one check box, four text fields and two nested LinearLayouts
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which looks up all
 * seven children in a fixed order and either builds the binding or throws for the first one
 * absent. The resulting object just exposes the found views as final fields.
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

public final class FourFieldFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final EditText fourthEdit;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final EditText thirdEdit;

  /**
   * Parameters follow the field order rather than the lookup order in bind, so bind must pass its
   * locals by name into these positions; swapping two EditText arguments would compile but bind
   * the wrong fields.
   */
  private FourFieldFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText firstEdit, @NonNull LinearLayout firstLayout, @NonNull EditText fourthEdit,
      @NonNull LinearLayout secondLayout, @NonNull EditText secondEdit,
      @NonNull EditText thirdEdit) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstEdit = firstEdit;
    this.firstLayout = firstLayout;
    this.fourthEdit = fourthEdit;
    this.secondLayout = secondLayout;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourFieldFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourFieldFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent only lends layout params, and attaching happens
    // through the addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.four_field_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourFieldFormBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // The order of checks decides the error: with second_edit and fourth_edit both absent,
    // second_edit is looked up first, so it is the one reported and fourth_edit is never searched.
    missingId: {
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
      if (checkBox == null) {
        id = R.id.check_box;
        break missingId;
      }
      EditText firstEdit = ViewBindings.findChildViewById(rootView, R.id.first_edit);
      if (firstEdit == null) {
        id = R.id.first_edit;
        break missingId;
      }
      EditText secondEdit = ViewBindings.findChildViewById(rootView, R.id.second_edit);
      if (secondEdit == null) {
        id = R.id.second_edit;
        break missingId;
      }
      EditText thirdEdit = ViewBindings.findChildViewById(rootView, R.id.third_edit);
      if (thirdEdit == null) {
        id = R.id.third_edit;
        break missingId;
      }
      EditText fourthEdit = ViewBindings.findChildViewById(rootView, R.id.fourth_edit);
      if (fourthEdit == null) {
        id = R.id.fourth_edit;
        break missingId;
      }
      // The two nested layouts are checked only after all four text fields have been found.
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);
      if (firstLayout == null) {
        id = R.id.first_layout;
        break missingId;
      }
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.second_layout);
      if (secondLayout == null) {
        id = R.id.second_layout;
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FourFieldFormBinding((LinearLayout) rootView, checkBox, firstEdit, firstLayout,
          fourthEdit, secondLayout, secondEdit, thirdEdit);
    }
    // Converts the failed id to its resource name, e.g. one ending in id/first_layout, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
