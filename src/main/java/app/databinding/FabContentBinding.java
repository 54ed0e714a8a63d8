/*
 * Holds the fab_content layout: bind casts the root to RelativeLayout, finds the
 * FloatingActionButton with id fabContent beneath it and returns both. inflate is the usual way to
 * get a fresh tree for bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.clans.fab.FloatingActionButton;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root returned by getRoot(), exposed under a second name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FloatingActionButton fab;

  private FabContentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.container = container;
    this.fab = fab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabContentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
      // before the id is checked, unlike the bindings that cast after their lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      // The field is named fab, but the id searched for is fabContent.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fabContent);
      if (fab == null) {
        id = R.id.fabContent;
        break missingId;
      }

      return new FabContentBinding((RelativeLayout) rootView, container, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
