/*
 * Binds a text_image layout, a row with a text view and an image, under a material-widget
 * LinearLayout root. inflate builds the tree and hands it to bind, which resolves both children
 * once and throws for the first missing one. The binding then exposes them as final fields.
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

public final class TextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Takes the text view before the image view, the reverse of the field declarations; bind passes
   * them in this order.
   */
  private TextImageBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; parent only supplies layout params, and the addView
    // below attaches, requiring parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Text is looked up first, so with both missing text_view is reported; the image uses the id
    // text_image_view.
    missingId: {
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
      if (textView == null) {
        id = R.id.text_view;
        break missingId;
      }
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.text_image_view);
      if (imageView == null) {
        id = R.id.text_image_view;
        break missingId;
      }
      // The cast requires the root to be the material-widget LinearLayout.
      return new TextImageBinding((LinearLayout) rootView, textView, imageView);
    }
    // Resource name for the message, e.g. one ending in id/text_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
