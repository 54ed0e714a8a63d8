/*
 * Binds a scroll_settings layout: a seek bar with a text view, four check boxes, a button and two
 * LinearLayouts, all inside a ScrollView root. inflate creates the tree and hands it to bind,
 * which looks up the nine children in a fixed order and throws for the first one missing. Only a
 * fully resolved tree yields a binding, whose final fields then stand in for repeated findViewById
 * calls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.rey.material.widget.CheckBox;

public final class ScrollSettingsBinding implements ViewBinding {
  /**
   * Held as a ScrollView, so getRoot() returns that type and the layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBoxFour;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxThree;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView;

  /**
   * Parameters come in a different order from the lookups in bind, with four CheckBox and two
   * LinearLayout parameters of the same type; bind must match each local to its position, since a
   * swap would still compile.
   */
  private ScrollSettingsBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull CheckBox checkBoxFour, @NonNull CheckBox checkBoxOne, @NonNull CheckBox checkBoxThree,
      @NonNull CheckBox checkBoxTwo, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull SeekBar seekBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxFour = checkBoxFour;
    this.checkBoxOne = checkBoxOne;
    this.checkBoxThree = checkBoxThree;
    this.checkBoxTwo = checkBoxTwo;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.seekBar = seekBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent lends layout params, and attaching is done by the
    // addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.scroll_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Lookups start with the seek bar and end with the two layouts; if check_box_two and
    // settings_second_layout are both missing, check_box_two is reported and the layouts are never
    // searched.
    missingId: {
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar);
      if (seekBar == null) {
        id = R.id.seek_bar;
        break missingId;
      }
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }
      CheckBox checkBoxOne = ViewBindings.findChildViewById(rootView, R.id.check_box_one);
      if (checkBoxOne == null) {
        id = R.id.check_box_one;
        break missingId;
      }
      CheckBox checkBoxTwo = ViewBindings.findChildViewById(rootView, R.id.check_box_two);
      if (checkBoxTwo == null) {
        id = R.id.check_box_two;
        break missingId;
      }
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }
      CheckBox checkBoxThree = ViewBindings.findChildViewById(rootView, R.id.check_box_three);
      if (checkBoxThree == null) {
        id = R.id.check_box_three;
        break missingId;
      }
      CheckBox checkBoxFour = ViewBindings.findChildViewById(rootView, R.id.check_box_four);
      if (checkBoxFour == null) {
        id = R.id.check_box_four;
        break missingId;
      }
      // The layouts use ids prefixed settings_, unlike the first_layout and second_layout ids in
      // the four-field form.
      LinearLayout firstLayout =
          ViewBindings.findChildViewById(rootView, R.id.settings_first_layout);
      if (firstLayout == null) {
        id = R.id.settings_first_layout;
        break missingId;
      }
      LinearLayout secondLayout =
          ViewBindings.findChildViewById(rootView, R.id.settings_second_layout);
      if (secondLayout == null) {
        id = R.id.settings_second_layout;
        break missingId;
      }
      // Reached only after all nine lookups succeeded; the cast requires the root to be a
      // ScrollView.
      return new ScrollSettingsBinding((ScrollView) rootView, button, checkBoxFour, checkBoxOne,
          checkBoxThree, checkBoxTwo, firstLayout, secondLayout, seekBar, textView);
    }
    // Converts the missing id to a readable name, e.g. one ending in id/seek_bar, for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
