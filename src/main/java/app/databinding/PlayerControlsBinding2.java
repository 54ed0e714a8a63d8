/*
 * Gives typed access to the views of the second player controls layout. inflate turns that layout
 * into a view tree and passes its root to bind. bind searches twelve child views in a fixed order,
 * including an ImageView background and a captionText, and throws naming the first one missing.
 * The RelativeLayout root is stored both as the private root and as the public playerLayout.
 */
package app.databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView here, so the layout's background id must belong to an image view for the
   * cast in bind to pass.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView panelTitle;

  /**
   * Refers to the same view as rootView; it is not found by id.
   */
  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Private; bind is the only caller and passes the root as both rootView and playerLayout.
   */
  private PlayerControlsBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout headerLayout,
      @NonNull Button actionButton, @NonNull TextView captionText,
      @NonNull RelativeLayout panelLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView panelTitle,
      @NonNull RelativeLayout playerLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.background = background;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.panelLayout = panelLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.panelTitle = panelTitle;
    this.playerLayout = playerLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null because the root is added to it with
   * addView.
   */
  @NonNull
  public static PlayerControlsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.player_controls2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id, or with ClassCastException when a
   * found view or the root has a different class.
   */
  @NonNull
  public static PlayerControlsBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block past the return, leaving id set to the failing
    // lookup. Views after it are not searched, so only the first gap in this order is reported.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // captionText is searched after actionButton, so when both are absent only actionButton is
      // named.
      id = R.id.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.panelTitle;
      TextView panelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      // The root itself becomes playerLayout; a root that is not a RelativeLayout fails this cast
      // before statusText is looked up.
      RelativeLayout playerLayout = (RelativeLayout) rootView;

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new PlayerControlsBinding2(playerLayout, background, bottomLayout, contentLayout,
          footerLayout, headerLayout, actionButton, captionText, panelLayout, leftImage,
          rightImage, panelTitle, playerLayout, statusText);
    }
    // The resource name has the form package:type/entry, for example ending in id/captionText when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
