/*
 * Wraps the native_ad_layout layout, whose root is a com.facebook.ads NativeAdLayout containing
 * nested linear and relative layouts, title, headline and body text, a MediaView and an action
 * button. Both inflate overloads end in bind. bind resolves the child views one by one and
 * constructs the binding only when all are present, so callers can read any public field without a
 * null check. If a child is missing, bind throws a NullPointerException naming the ID it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ms.dev.legacy.textview.Text10Left;
import ms.dev.legacy.textview.Text10LightLeft;
import ms.dev.legacy.textview.Text14Left;

import app.R;

public final class NativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  /**
   * Same object as the root: bind casts the root view to NativeAdLayout for this field, rather
   * than looking it up as a child.
   */
  @NonNull
  public final NativeAdLayout adLayoutRef;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final Text14Left bodyText;

  /**
   * Filled in bind from the view with ID bottom_layout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final Text10LightLeft headlineText;

  /**
   * Filled in bind from the view with ID inner_layout.
   */
  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Text10Left titleText;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private NativeAdLayoutBinding(@NonNull NativeAdLayout rootView, @NonNull LinearLayout topLayout,
      @NonNull Text10Left titleText, @NonNull LinearLayout middleLayout,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout centerLayout,
      @NonNull RelativeLayout rightLayout, @NonNull LinearLayout bottomLayout,
      @NonNull Button actionButton, @NonNull Text10LightLeft headlineText,
      @NonNull MediaView mediaView, @NonNull Text14Left bodyText, @NonNull NativeAdLayout adLayoutRef
      ) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.middleLayout = middleLayout;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.actionButton = actionButton;
    this.headlineText = headlineText;
    this.mediaView = mediaView;
    this.bodyText = bodyText;
    this.adLayoutRef = adLayoutRef;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated NativeAdLayout, which bind needs.
    // Passing true would return the parent instead. The parent is used only to generate layout
    // params.
    View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out to the error below.
    int id;
    // On a failed lookup, control leaves this block with id holding that ID. For example, if
    // right_layout is absent, the three layout checks before it pass and id ends as
    // R.id.right_layout.
    missingId: {
      id = R.id.top_layout;
      // findChildViewById looks through the root's descendants and yields null when none has the
      // ID. A match of an unexpected class fails here with ClassCastException.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      Text10Left titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      RelativeLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headline_text;
      Text10LightLeft headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      // The com.facebook.ads MediaView is looked up under fb_media_view.
      id = R.id.fb_media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.body_text;
      Text14Left bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      NativeAdLayout adLayoutRef = (NativeAdLayout) rootView;

      return new NativeAdLayoutBinding((NativeAdLayout) rootView, topLayout, titleText, middleLayout,
          leftLayout, centerLayout, rightLayout, bottomLayout, actionButton, headlineText, mediaView,
          bodyText, adLayoutRef);
    }
    // getResourceName expands the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
