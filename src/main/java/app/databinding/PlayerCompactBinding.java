/*
 * Gives typed access to the views of the compact player layout, so callers skip repeated id
 * lookups and casts. inflate builds the tree from the layout and hands its root to bind. bind
 * searches twelve child views by id in a fixed order and throws at the first one missing, naming
 * it. The RelativeLayout root is exposed twice, through getRoot and as playerLayout, and both are
 * the same object.
 */
package app.databinding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerCompactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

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
  public final RelativeLayout panelLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView panelTitle;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Kept private so that instances come only from bind, which has already checked each view; the
   * constructor just stores its arguments.
   */
  private PlayerCompactBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout background,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout headerLayout,
      @NonNull Button actionButton, @NonNull RelativeLayout panelLayout,
      @NonNull FrameLayout titleLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView panelTitle,
      @NonNull RelativeLayout playerLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.background = background;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.panelLayout = panelLayout;
    this.titleLayout = titleLayout;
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
  public static PlayerCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static PlayerCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while still letting parent supply
    // layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.player_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if the root or
   * a found view has another class than its field.
   */
  @NonNull
  public static PlayerCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control falls to the
    // throw with id still set to the failing lookup. Later views are not searched, so if both
    // footerLayout and statusText were missing, only footerLayout would be reported.
    missingId: {
      id = R.id.background;
      LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      // Casts to Button, so a view with this id of another widget class stops binding with
      // ClassCastException.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.panelLayout;
      RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      // The root is used as playerLayout directly, so a root that is not a RelativeLayout fails
      // here, before statusText is searched.
      RelativeLayout playerLayout = (RelativeLayout) rootView;

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // playerLayout is passed twice, once as the private root and once as the public playerLayout
      // field.
      return new PlayerCompactBinding(playerLayout, background, bottomLayout, contentLayout,
          footerLayout, headerLayout, actionButton, panelLayout, titleLayout, leftImage,
          rightImage, panelTitle, playerLayout, statusText);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing statusText
    // yields a message ending in id/statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
