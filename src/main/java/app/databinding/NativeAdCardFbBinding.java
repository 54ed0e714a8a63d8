/*
 * Wraps the native_ad_card_fb layout: a CardView root whose descendants include com.facebook.ads
 * MediaView and NativeAdLayout views, title, headline and body text, several layouts and an action
 * button. Both inflate overloads funnel into bind, which looks up each child by ID and builds the
 * binding only after all are found, so every public field is non-null afterward. A failed lookup
 * ends in a NullPointerException carrying the resource name of the missing ID.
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

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ms.dev.legacy.textview.Text10Left;
import ms.dev.legacy.textview.Text10LightLeft;
import ms.dev.legacy.textview.Text14Left;

import app.R;

public final class NativeAdCardFbBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Filled in bind from content_layout, while footerLayout comes from footer_layout.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Text14Left bodyText;

  /**
   * The root CardView itself, not a looked-up child; getRoot returns the same instance.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final Text10LightLeft headlineText;

  /**
   * Filled in bind from the view with ID linear_layout.
   */
  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final MediaView mediaView;

  /**
   * A descendant found under native_ad_view, which makes it a separate view from the CardView
   * root.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Text10Left titleText;

  private NativeAdCardFbBinding(@NonNull CardView rootView, @NonNull LinearLayout topLayout,
      @NonNull Text10Left titleText, @NonNull RelativeLayout bottomLayout,
      @NonNull CardView cardView, @NonNull LinearLayout middleLayout,
      @NonNull RelativeLayout footerLayout, @NonNull Button actionButton,
      @NonNull Text10LightLeft headlineText, @NonNull MediaView mediaView,
      @NonNull Text14Left bodyText, @NonNull NativeAdLayout nativeAdLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.middleLayout = middleLayout;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.headlineText = headlineText;
    this.mediaView = mediaView;
    this.bodyText = bodyText;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardFbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is left detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdCardFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the inflater returns the card itself rather than the
    // parent. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.native_ad_card_fb, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCardFbBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one breaks out to the error below.
    int id;
    // Every failed check breaks here with id still set to the ID that failed. For example, a
    // layout lacking title_text stops after top_layout with id equal to R.id.title_text.
    missingId: {
      id = R.id.top_layout;
      // Only the root's descendants are searched, and null means no descendant has the ID. A match
      // of a different class fails the assignment with ClassCastException.
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      Text10Left titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // A non-CardView root throws ClassCastException here. This only happens after top_layout,
      // title_text and content_layout were all found.
      CardView cardView = (CardView) rootView;

      id = R.id.linear_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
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

      // The com.facebook.ads MediaView sits under fb_media_view, not media_view.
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

      id = R.id.native_ad_view;
      NativeAdLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and cardView hold one object.
      return new NativeAdCardFbBinding((CardView) rootView, topLayout, titleText, bottomLayout,
          cardView, middleLayout, footerLayout, actionButton, headlineText, mediaView, bodyText,
          nativeAdLayout);
    }
    // Turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
