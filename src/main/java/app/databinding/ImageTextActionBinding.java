/*
 * Binds an image_text_action layout: an image, a title and summary text, an image button and a
 * LinearLayout inside a MaterialConstraintLayout root. inflate produces the tree and routes it
 * through bind, which locates the five children once and throws on the first that is absent. After
 * that the binding serves only as a holder of the found views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ms.dev.legacy.textview.Text14LightLeft;
import ms.dev.legacy.textview.Text16Left;
import ms.dev.legacy.widget.MaterialConstraintLayout;

public final class ImageTextActionBinding implements ViewBinding {
  @NonNull
  private final MaterialConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Text14LightLeft summaryText;

  @NonNull
  public final Text16Left titleText;

  /**
   * Parameter order differs from the field declarations (image view before image button); bind
   * passes arguments in this constructor order, so both must change together.
   */
  private ImageTextActionBinding(@NonNull MaterialConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageButton imageButton,
      @NonNull Text14LightLeft summaryText, @NonNull Text16Left titleText,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.layout = layout;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only provides layout params, and the explicit
    // addView below does the attaching when requested, so parent must be non-null then.
    View root = inflater.inflate(R.layout.image_text_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextActionBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Lookup order image, button, summary, title, layout fixes which id is reported when several
    // are missing: with summary_text and uiTr both absent, summary_text is named.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, R.id.imageButton);
      if (imageButton == null) {
        id = R.id.imageButton;
        break missingId;
      }
      Text14LightLeft summaryText = ViewBindings.findChildViewById(rootView, R.id.summary_text);
      if (summaryText == null) {
        id = R.id.summary_text;
        break missingId;
      }
      Text16Left titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      // The layout field is bound to the id uiTr.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.uiTr);
      if (layout == null) {
        id = R.id.uiTr;
        break missingId;
      }
      // The root must be a MaterialConstraintLayout or this cast throws.
      return new ImageTextActionBinding((MaterialConstraintLayout) rootView, imageView, imageButton,
          summaryText, titleText, layout);
    }
    // Resource name of the missing id for the message, e.g. one ending in id/imageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
