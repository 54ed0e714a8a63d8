/*
 * Gives typed access to the compact toolbar layout, which has the same view set and ids as the
 * full toolbar: an icon, four image buttons, a title and a subtitle under a LinearLayout root.
 * inflate builds the compact layout and calls bind. bind searches seven children in order, throws
 * naming the first one absent, and stores the root as both rootView and toolbarLayout.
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

public final class ToolbarButtonsCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  /**
   * The same object as rootView, set by casting the root rather than by searching for an id.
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
   * Private; bind supplies each view after checking it, passing the root in both the rootView and
   * toolbarLayout slots.
   */
  private ToolbarButtonsCompactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull ImageButton firstButton,
      @NonNull ImageButton secondButton, @NonNull LinearLayout toolbarLayout,
      @NonNull TextView titleText, @NonNull ImageButton thirdButton,
      @NonNull ImageButton fourthButton, @NonNull TextView subtitleText) {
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
  public static ToolbarButtonsCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach path calls addView on
   * it.
   */
  @NonNull
  public static ToolbarButtonsCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the full toolbar binding, so both layouts must keep
    // the same ids and view classes for bind to succeed.
    View root = inflater.inflate(R.layout.toolbar_buttons_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first id not found, or ClassCastException when a view
   * or the root has an unexpected class.
   */
  @NonNull
  public static ToolbarButtonsCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id set to the failing lookup. No later
    // ids are searched, so only the first gap in this order reaches the message.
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

      // The root is used as toolbarLayout, so a root that is not a LinearLayout throws here,
      // before the title text is searched.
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

      return new ToolbarButtonsCompactBinding(toolbarLayout, iconView, firstButton, secondButton,
          toolbarLayout, titleText, thirdButton, fourthButton, subtitleText);
    }
    // Produces a name like package:id/iconView for the message when the icon lookup was the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
