/*
 * Wraps the inflated native_ad_card layout, whose root is a CardView holding Google Mobile Ads
 * MediaView and NativeAdView children plus text, layout and button views, so callers get typed
 * references instead of repeated findViewById calls. Both inflate overloads end in bind, and
 * callers who already hold an inflated view can call bind directly. bind finds every child before
 * the constructor runs, so a constructed binding has no null fields. If a child is missing, bind
 * throws an exception that names the missing view's ID instead of returning.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ms.dev.legacy.textview.Text10LightLeft;
import ms.dev.legacy.textview.Text12Left;
import ms.dev.legacy.textview.Text14Left;

import app.R;

public final class NativeAdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Filled in bind from the view with ID footer_layout.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Text14Left bodyText;

  /**
   * Not a child: bind casts the root view to CardView for this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Text12Left captionText;

  @NonNull
  public final Text10LightLeft headlineText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Filled in bind from the view with ID content_layout.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private NativeAdCardBinding(@NonNull CardView rootView, @NonNull MediaView mediaView,
      @NonNull RelativeLayout topLayout, @NonNull CardView cardView,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull Button actionButton, @NonNull Text10LightLeft headlineText,
      @NonNull Text14Left bodyText, @NonNull NativeAdView nativeAdView,
      @NonNull Text12Left captionText) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.topLayout = topLayout;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.bottomLayout = bottomLayout;
    this.actionButton = actionButton;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.nativeAdView = nativeAdView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated card gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. With true, inflate would return the parent rather than the card, and bind would then
    // run on the wrong view.
    View root = inflater.inflate(R.layout.native_ad_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out to the error below.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return. id keeps the last ID
    // tried: if action_button is absent, the checks stop there with id equal to
    // R.id.action_button.
    missingId: {
      id = R.id.media_view;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // A view of another class under this ID fails the typed assignment with ClassCastException.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView. Because the cast comes after the
      // media_view and content_layout checks, a missing one of those is reported first.
      CardView cardView = (CardView) rootView;

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.body_text;
      Text14Left bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      Text12Left captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new NativeAdCardBinding((CardView) rootView, mediaView, topLayout, cardView,
          linearLayout, bottomLayout, actionButton, headlineText, bodyText, nativeAdView,
          captionText);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
