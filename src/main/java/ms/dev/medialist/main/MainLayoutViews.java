/*
 * Lets callers reach the main screen's views without depending on the class that inflates them.
 * MainDrawerView returns null from getSavedState, and returns null for the drawer-related views
 * until setupToolbar runs.
 */
package ms.dev.medialist.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;

public interface MainLayoutViews {
    View getContentView();

    void setupToolbar();

    Toolbar getToolbar();

    View getNavigationView();

    View getRootView();

    Bundle getSavedState();

    CoordinatorLayout getCoordinatorLayout();

    View getInnerView();

    AppBarLayout getAppBarLayout();

    DrawerLayout getDrawerLayout();

    View getMenuContainer();
}
