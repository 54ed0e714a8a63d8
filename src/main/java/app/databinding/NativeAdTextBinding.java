/*
 * Wraps the native_ad_view_text layout, whose root is a Google Mobile Ads NativeAdView. Its
 * children are plain TextView and ImageView widgets, including an icon and a caption, alongside a
 * MediaView, several layouts and an action button. Both inflate overloads end in bind, which looks
 * up every child by ID and only then constructs the binding, so no public field is null. A missing
 * child ends bind with a NullPointerException naming the ID that was not found.
 */
package app.databinding;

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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.R;

public final class NativeAdTextBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * Not a child: bind casts the root to NativeAdView for this field, so it matches getRoot.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  /**
   * Filled in bind from the view with ID info_layout.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView iconImage;

  /**
   * A LinearLayout filled in bind from center_layout.
   */
  @NonNull
  public final LinearLayout leftLayout;

  /**
   * A RelativeLayout filled in bind from left_layout.
   */
  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final MediaView mediaView;

  /**
   * Filled in bind from bottom_layout.
   */
  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Filled in bind from inner_layout.
   */
  @NonNull
  public final LinearLayout topLayout;

  private NativeAdTextBinding(@NonNull NativeAdView rootView, @NonNull MediaView mediaView,
      @NonNull LinearLayout topLayout, @NonNull RelativeLayout middleLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull Button actionButton, @NonNull TextView headlineText,
      @NonNull RelativeLayout footerLayout, @NonNull ImageView iconImage,
      @NonNull TextView bodyText, @NonNull NativeAdView adView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.actionButton = actionButton;
    this.headlineText = headlineText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
    this.adView = adView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the NativeAdView rather than the parent. The
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.native_ad_view_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out to the error below.
    int id;
    // Breaking out leaves id at the failed ID. For example, a layout lacking icon_image passes the
    // first eight checks and reports R.id.icon_image.
    missingId: {
      id = R.id.media_view;
      // Only descendants of the root are searched, and null means none carries the ID. A view of
      // the wrong class under the ID throws ClassCastException on assignment.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headline_text;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast runs before the caption_text lookup, so a root that is not a NativeAdView throws
      // ClassCastException even if caption_text is also missing.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new NativeAdTextBinding((NativeAdView) rootView, mediaView, topLayout, middleLayout,
          leftLayout, rightLayout, actionButton, headlineText, footerLayout, iconImage, bodyText,
          adView, captionText);
    }
    // Builds the message from the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
