/*
 * Binds an image_text layout: an image with title and summary text under a
 * MaterialConstraintLayout root. inflate creates the view tree and gives it to bind, which
 * resolves the three children once and throws for the first missing one. It uses the same child
 * ids as the image-text-action binding without its button and inner layout, so a shared bind
 * routine is not possible across the two.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ms.dev.legacy.textview.Text14LightLeft;
import ms.dev.legacy.textview.Text16Left;
import ms.dev.legacy.widget.MaterialConstraintLayout;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final MaterialConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Text14LightLeft summaryText;

  @NonNull
  public final Text16Left titleText;

  private ImageTextBinding(@NonNull MaterialConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Text14LightLeft summaryText, @NonNull Text16Left titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; parent supplies layout params and the
    // addView below attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Checks run image, summary, title; if summary_text and titleText are both missing, only
    // summary_text reaches the message.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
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
      // Only reached with all three children found; the root must be a MaterialConstraintLayout.
      return new ImageTextBinding((MaterialConstraintLayout) rootView, imageView, summaryText,
          titleText);
    }
    // Maps the id to a name, e.g. one ending in id/titleText, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
