/*
 * Gives typed access to a toolbar layout with an icon, four image buttons and two text views under
 * a LinearLayout root. inflate builds the view tree from the layout and passes its root to bind.
 * bind searches seven children by id in a fixed order, throws naming the first missing one, and
 * stores the root both as the private root and as toolbarLayout.
 */
package app.databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  /**
   * Refers to the same LinearLayout as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton fourthButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so bind is the only way to build one; every argument it passes has already passed its
   * null check.
   */
  private ToolbarButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull LinearLayout toolbarLayout, @NonNull TextView titleText,
      @NonNull ImageButton thirdButton, @NonNull ImageButton fourthButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, which receives the root through
   * addView.
   */
  @NonNull
  public static ToolbarButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent, while still
    // using parent for layout params.
    View root = inflater.inflate(R.layout.toolbar_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when the root
   * or a found view has another class.
   */
  @NonNull
  public static ToolbarButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still holds that
    // lookup's id at the throw. The search stops there, so if secondButton and subtitleText were
    // both missing, only secondButton would be named.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root becomes toolbarLayout between the button and title lookups; a root that is not a
      // LinearLayout fails here, before titleText is searched.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      ImageButton fourthButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // toolbarLayout is passed twice, as the private root and as the public toolbarLayout field.
      return new ToolbarButtonsBinding(toolbarLayout, iconView, firstButton, secondButton,
          toolbarLayout, titleText, thirdButton, fourthButton, subtitleText);
    }
    // getResourceName gives the package:type/entry form, so a missing fourthButton yields a
    // message ending in id/fourthButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
