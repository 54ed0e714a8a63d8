/*
 * Binds a summary_title layout, a LinearLayout with a title and a summary text view identified by
 * framework ids rather than app ids. inflate builds the tree and passes it to bind, which finds
 * both views once and throws if either is absent. The binding then keeps those references
 * alongside the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import ms.dev.legacy.textview.Text14Left;
import ms.dev.legacy.textview.Text16Left;

public final class SummaryTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Text14Left summary;

  @NonNull
  public final Text16Left title;

  private SummaryTitleBinding(@NonNull LinearLayout rootView, @NonNull Text14Left summary,
      @NonNull Text16Left title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater; parent only gives layout params and the addView below
    // attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.summary_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Summary is checked before title, so with both missing the message names summary; the ids
    // come from android.R, not the app's R.
    missingId: {
      Text14Left summary = ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary == null) {
        id = android.R.id.summary;
        break missingId;
      }
      Text16Left title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        id = android.R.id.title;
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new SummaryTitleBinding((LinearLayout) rootView, summary, title);
    }
    // Framework ids resolve to names in the android package, so a missing summary gives the
    // message ending "android:id/summary".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
