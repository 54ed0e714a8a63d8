/*
 * Builds a typed holder for the media item layout. inflate creates the view unattached, adds it to
 * the parent when asked, and calls bind. bind looks up six children in order: image, two buttons,
 * title and the top and bottom layouts. It stores them with the MaterialConstraintLayout root. If
 * any child is missing, bind throws a NullPointerException that names the first missing id, and no
 * binding is returned.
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
import ms.dev.legacy.textview.Text18Left;
import ms.dev.legacy.widget.MaterialConstraintLayout;

public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final MaterialConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  /**
   * bind fills this field from R.id.title_text, typed as Text18Left. A view with that id but
   * another class throws ClassCastException in bind.
   */
  @NonNull
  public final Text18Left titleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  private MediaItemBinding(@NonNull MaterialConstraintLayout root, @NonNull ImageView imageView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull Text18Left titleText, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout) {
    this.root = root;
    this.imageView = imageView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public MaterialConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params. The addView that follows
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so a break always leaves id pointing at the view that
    // failed. For example, if the image is present but second_button is absent, the message names
    // second_button, and title_text and the later ids are never looked up.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_button;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      Text18Left titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root must be a MaterialConstraintLayout, or this cast throws ClassCastException after
      // all six lookups have already succeeded.
      return new MediaItemBinding((MaterialConstraintLayout) rootView, imageView, firstButton,
          secondButton, titleText, topLayout, bottomLayout);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
