/*
 * Builds a typed holder for the card layout. inflate creates the view without attaching it, adds
 * it to the parent when asked, and then calls bind. bind looks up the image, subtitle and body
 * views by id and stores them with the root in final fields. A missing view throws a
 * NullPointerException that names the first absent id, so a caller gets either a fully filled
 * binding or none.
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

public final class CardBinding implements ViewBinding {
  @NonNull
  private final MaterialConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Text14LightLeft subtitleText;

  /**
   * bind fills this field from the view with id R.id.title_text.
   */
  @NonNull
  public final Text16Left bodyText;

  private CardBinding(@NonNull MaterialConstraintLayout root, @NonNull ImageView imageView,
      @NonNull Text14LightLeft subtitleText, @NonNull Text16Left bodyText) {
    this.root = root;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public MaterialConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params here. The view is
    // added by hand below, so a caller that passes attachToParent true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // findChildViewById is generic, so a view with this id but a different class throws
      // ClassCastException here instead of producing the missing-view message.
      Text14LightLeft subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      Text16Left bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialConstraintLayout; any other root class
      // throws ClassCastException.
      return new CardBinding((MaterialConstraintLayout) rootView, imageView, subtitleText, bodyText);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
