/*
 * Binds the list_loading layout, which combines a RecyclerView with an empty-state text, a
 * ProgressView and header and footer containers under one LinearLayout root. inflate builds the
 * tree and calls bind, which looks up the five required children in the order emptyText,
 * headerView, listFooterView, progress, recyclerView. The first absent child stops the lookup and
 * is the only id reported, so if both progress and recyclerView are absent the message names
 * progress. On success every field holds a non-null view, and container is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import ms.dev.legacy.textview.Text16Left;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Text16Left emptyText;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RelativeLayout listFooterView;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a separate child: bind assigns the root cast to LinearLayout, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout container;

  private ListLoadingBinding(@NonNull LinearLayout rootView, @NonNull Text16Left emptyText,
      @NonNull LinearLayout headerView, @NonNull RelativeLayout listFooterView,
      @NonNull ProgressView progress, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.headerView = headerView;
    this.listFooterView = listFooterView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. When
    // attachToParent is true the root is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so each id must sit on a descendant of the
      // root, not on the root itself.
      Text16Left emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
      if (emptyText == null) {
        id = R.id.emptyText;
        break missingId;
      }

      LinearLayout headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
      if (headerView == null) {
        id = R.id.headerView;
        break missingId;
      }

      RelativeLayout listFooterView = ViewBindings.findChildViewById(rootView, R.id.listFooterView);
      if (listFooterView == null) {
        id = R.id.listFooterView;
        break missingId;
      }

      ProgressView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new ListLoadingBinding((LinearLayout) rootView, emptyText, headerView, listFooterView,
          progress, recyclerView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
