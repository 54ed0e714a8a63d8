/*
 * Builds a typed holder for the main drawer layout. inflate creates the view, optionally attaches
 * it, and calls bind. bind checks nine views in a fixed order: app bar, coordinator, toolbar,
 * three frames, bottom bar, navigation view and footer. The root DrawerLayout is stored as both
 * root and drawerLayout. The first lookup that fails stops the checks and throws a
 * NullPointerException with that view's resource name, so no partly filled binding is ever
 * returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field holds the root object itself, cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * bind fills this field from the view with id R.id.bottom_bar.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout footerLayout;

  private MainDrawerBinding(@NonNull DrawerLayout root, @NonNull AppBarLayout appBar,
      @NonNull DrawerLayout drawerLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar, @NonNull FrameLayout leftFrame, @NonNull FrameLayout centerFrame,
      @NonNull FrameLayout rightFrame, @NonNull LinearLayout bottomLayout,
      @NonNull NavigationView navigationView, @NonNull LinearLayout footerLayout) {
    this.root = root;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.bottomLayout = bottomLayout;
    this.navigationView = navigationView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added manually after inflation, so a caller that passes attachToParent true must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, and only the first failure is reported. For example, if
    // both the toolbar and left_frame are missing, the message names toolbar, because the break
    // happens before left_frame is searched.
    missingId: {
      id = R.id.appBar;
      // A view that has the right id but a different class fails with ClassCastException here, not
      // with the missing-view message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no id lookup and nothing to report as missing.
      // A root that is not a DrawerLayout throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.center_frame;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as drawerLayout, matching the aliasing
      // set up above.
      return new MainDrawerBinding((DrawerLayout) rootView, appBar, drawerLayout, coordinator,
          toolbar, leftFrame, centerFrame, rightFrame, bottomLayout, navigationView, footerLayout);
    }
    // id still holds the last id assigned before the break, which is the id of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
