/*
 * Binds the compose_header layout in the same way as the footer binding, with the same four public
 * fields: inflate creates the tree, and bind looks up headerComposeView, headerView and
 * listFooterView in that order. The first null result aborts with a NullPointerException carrying
 * the resource name of the missing id. Both layouts must therefore carry all three ids with these
 * view types for bind to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RelativeLayout listFooterView;

  private ComposeHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ComposeView headerComposeView, @NonNull LinearLayout headerView,
      @NonNull RelativeLayout listFooterView) {
    this.rootView = rootView;
    this.container = container;
    this.headerComposeView = headerComposeView;
    this.headerView = headerView;
    this.listFooterView = listFooterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root, and parent, when present,
    // only supplies layout params here. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.compose_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      ComposeView headerComposeView =
          ViewBindings.findChildViewById(rootView, R.id.headerComposeView);
      if (headerComposeView == null) {
        id = R.id.headerComposeView;
        break missingId;
      }

      LinearLayout headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
      if (headerView == null) {
        id = R.id.headerView;
        break missingId;
      }

      // A view with this id but of a type other than RelativeLayout fails the implicit cast with
      // ClassCastException rather than reaching the null check.
      RelativeLayout listFooterView = ViewBindings.findChildViewById(rootView, R.id.listFooterView);
      if (listFooterView == null) {
        id = R.id.listFooterView;
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new ComposeHeaderBinding((LinearLayout) rootView, container, headerComposeView,
          headerView, listFooterView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
