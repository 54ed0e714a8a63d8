/*
 * Binds an image_text_row layout, a row with an image and a text view. inflate constructs the tree
 * and passes it to bind, which finds both children once and either builds the binding or throws
 * naming the first absent child. The binding holds these references and the root for the caller to
 * use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.rey.material.widget.LinearLayout;

public final class ImageTextRowBinding implements ViewBinding {
  /**
   * The root type is the material-widget LinearLayout imported above, not
   * android.widget.LinearLayout, so getRoot() returns that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private ImageTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; parent is used for layout params and the addView below attaches,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Image is checked before text, so with both missing the message names image_view; the text
    // field is bound to the id titleText.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (textView == null) {
        id = R.id.titleText;
        break missingId;
      }
      // Cast requires the layout root to be the material-widget LinearLayout.
      return new ImageTextRowBinding((LinearLayout) rootView, imageView, textView);
    }
    // Resource name of whichever id was missing, e.g. one ending in id/image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
