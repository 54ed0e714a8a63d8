/*
 * Inflates the main screen layout into a container and exposes its toolbar, drawer, navigation
 * view and other parts through MainLayoutViews. Drawer picks and toolbar menu actions become calls
 * on the ICommonControllerListener, after PlayerConfig.userInteracted is set. When the controller
 * is null, these handlers return early. setupToolbar must run after construction before the
 * toolbar, drawer, navigation, coordinator and app bar getters return views. The sort option, the
 * media info and an optional ToolbarManager are kept here and fed into list and grid switches and
 * the menu state.
 */
package ms.dev.medialist.main;

import app.R;
import controller.ICommonControllerListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.rey.material.app.ToolbarManager;
import com.yalantis.contextmenu.lib.MenuObject;

import java.util.ArrayList;
import java.util.List;

import ms.dev.utility.FeatureFlags;
import ms.dev.utility.RemoteConfigHelper;

import nativelib.mediaplayer.utils.PlayerConfig;

public class MainDrawerView implements MainLayoutViews, NavigationView.OnNavigationItemSelectedListener {

    private View rootView = null;
    private Toolbar toolbar = null;
    /**
     * Optional ToolbarManager set through setContextMenu; each method that uses it does nothing
     * while it is null.
     */
    private ToolbarManager contextMenu = null;
    private CoordinatorLayout coordinatorLayout = null;
    private AppBarLayout appBarLayout = null;
    private DrawerLayout drawerLayout = null;
    private NavigationView navigationView = null;
    private LinearLayout menuContainer = null;
    private View innerView = null;
    private View contentView = null;
    private ICommonControllerListener presenter;
    private Context context;
    /**
     * Media details stored by setMediaInfo and passed unchanged to showAsList and showAsGrid.
     */
    private long mediaDuration;
    private String mediaArtist;
    private String mediaTitle;
    /**
     * Sort code: setupToolbar maps 1, 2 and 3 to date, top tracks and resolution, and any other
     * value to name.
     */
    private int sortOption = 0;

    public MainDrawerView(ICommonControllerListener controller, Context context, ViewGroup container) {
        presenter = controller;
        this.context = context;
        // With a non-null container, inflate attaches the layout to the container and returns the
        // container, so the lookups below search everything inside it.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.activity_main, container);
        menuContainer = rootView.findViewById(R.id.menu_container);
        innerView = rootView.findViewById(R.id.recycler_view);
        contentView = rootView.findViewById(R.id.content_view);
        // When FeatureFlags.isAllowed is true, the menu container is stretched to full width and
        // its height fits its content.
        if (FeatureFlags.isAllowed()) {
            ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            menuContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true still shows the item as selected, even though nothing is sent to a
        // presenter.
        if (presenter == null)
            return true;

        PlayerConfig.userInteracted = true;

        // A blocked action is swallowed and the drawer stays open.
        if (presenter.isActionBlocked()) {

            return true;
        }
        final int id = item.getItemId();

        // Name and date map to sortMedia codes 0 and 1; the other sorts call their own presenter
        // methods.
        if (id == R.id.nav_name) {
            presenter.sortMedia(0);
        } else if (id == R.id.nav_date) {
            presenter.sortMedia(1);
        } else if (id == R.id.nav_res) {
            presenter.sortByResolution();
        } else if (id == R.id.nav_length) {
            presenter.sortByLength();
        } else if (id == R.id.nav_share) {
            presenter.share();
        } else if (id == R.id.nav_top_tracks) {
            presenter.sortByTopTracks();
        }

        // Needs drawerLayout, which setupToolbar sets, so selections handled before setupToolbar
        // runs would throw NullPointerException here.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public View getContentView() {
        return contentView;
    }


    @Override
    public void setupToolbar() {

        // Lookups go through the root view, so this needs the layout the constructor inflated.
        toolbar =  getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(context.getString(R.string.app_name));

        drawerLayout =  getRootView().findViewById(R.id.drawer_layout);
        navigationView =  getRootView().findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The checked item reflects sortOption at this moment; a later setSortOption does not
        // change the drawer.
        if (sortOption == 2)
            navigationView.setCheckedItem(R.id.nav_top_tracks);
        else if (sortOption == 1)
            navigationView.setCheckedItem(R.id.nav_date);
        else if (sortOption == 3)
            navigationView.setCheckedItem(R.id.nav_res);
        else
            navigationView.setCheckedItem(R.id.nav_name);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.main_content);
        // Returning true consumes every touch delivered to the coordinator.
        coordinatorLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View getNavigationView() {
        return navigationView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public Bundle getSavedState() {
        return null;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    public View getInnerView() {
        return innerView;
    }


    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public View getMenuContainer() {
        return menuContainer;
    }

    public int getMenuEnterAnim() {
        return R.animator.circular_reveal_animator;
    }

    public int getMenuExitAnim() {
        return R.animator.circular_conceal_animator;
    }

    /**
     * Builds four entries in the order search, info, options and close, each tinted with the
     * presenter's theme colour. Returns null when no presenter is set.
     */
    public List<MenuObject> buildMenuItems() {
        if (presenter == null) return null;
        // getThemeColor gives a colour resource id, which Resources.getColor resolves for each
        // entry.
        final int resId = presenter.getThemeColor();
        List<MenuObject> menuObjects = new ArrayList<>();
        // The search entry gets an icon but no title.
        MenuObject search = new MenuObject();
        search.setBgColor(context.getResources().getColor(resId));
        search.setResource(R.drawable.ic_search_white);

        MenuObject info = new MenuObject();
        info.setBgColor(context.getResources().getColor(resId));
        info.setResource(R.drawable.ic_info_outline_white_24dp);
        info.setTitle(context.getResources().getString(R.string.action_info));

        MenuObject  options = new MenuObject();
        options.setBgColor(context.getResources().getColor(resId));
        options.setResource(R.drawable.ic_settings_white);

        // The options title depends on RemoteConfigHelper.isFeatureEnabled: the settings text when
        // it is true, the open-as text otherwise.
        if (RemoteConfigHelper.isFeatureEnabled())
            options.setTitle(context.getResources().getString(R.string.settings));
        else
            options.setTitle(context.getResources().getString(R.string.open_as));

        MenuObject close = new MenuObject();
        close.setBgColor(context.getResources().getColor(resId));
        close.setResource(R.drawable.ic_close_white_24dp);
        close.setTitle(context.getResources().getString(R.string.title_activity_search));

        menuObjects.add(search);
        menuObjects.add(info);
        menuObjects.add(options);
        menuObjects.add(close);

        return menuObjects;
    }



    public int getMenuTheme() {
        return R.style.Theme_GLTabLayout;
    }

    /**
     * Returns true when the id maps to a presenter call, and false for unknown ids or a missing
     * presenter.
     */
    public boolean handleMenuAction(MenuItem item) {
        if (presenter == null)
            return false;

        PlayerConfig.userInteracted = true;

        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            presenter.openSettings();
            return true;
        } else if (id == R.id.menu_search) {
            presenter.openSearch();
            return true;
        } else if (id == R.id.menu_list || id == R.id.menu_list2) {
            // List and grid switches pass the current sort option and the last setMediaInfo
            // values, which are null, null and 0 if setMediaInfo was never called.
            presenter.showAsList(sortOption, mediaTitle, mediaArtist, mediaDuration);
            return true;
        } else if (id == R.id.menu_grid || id == R.id.menu_grid2) {
            presenter.showAsGrid(sortOption, mediaTitle, mediaArtist, mediaDuration);
            return true;
        } else if (id == R.id.menu_swipe_mode) {
            presenter.onSwipeSelected();
            return true;
        } else if (id == R.id.menu_touch_mode) {
            presenter.onTouchSelected();
            return true;
        } else if (id == R.id.menu_toggle_swipe || id == R.id.menu_toggle_swipe2) {
            presenter.toggleSwipe();
            return true;
        }

        // This range test treats every id whose numeric value lies between menu_info1 and
        // menu_info7, inclusive, as an info action.
        if (id >= R.id.menu_info1 && id <= R.id.menu_info7) {
            presenter.showInfo();
            return true;
        } else if (id == R.id.menu_share) {
            presenter.share();
            return true;
        } else if (id == R.id.menu_exit) {
            presenter.exit();
            return true;
        }
        return false;
    }

    /**
     * Calls notifyNavigationStateChanged on the manager; dismissContextMenu below calls
     * onPrepareMenu instead.
     */
    public void hideContextMenu() {
        if (contextMenu != null)
            contextMenu.notifyNavigationStateChanged();
    }

    public void dismissContextMenu() {
        if (contextMenu != null)
            contextMenu.onPrepareMenu();
    }

    /**
     * Only stores the values for later list and grid switches; nothing is redrawn.
     */
    public void setMediaInfo(String titles, String artists, long duration) {
        this.mediaArtist = artists;
        this.mediaTitle = titles;
        this.mediaDuration = duration;
    }

    /**
     * Affects the drawer's checked item only if called before setupToolbar; it always affects the
     * next list or grid switch.
     */
    public void setSortOption(int option) {
        this.sortOption = option;
    }

    /**
     * The title setters are ignored until setupToolbar has found the toolbar.
     */
    public void setSubtitle(String subtitle) {
        if (toolbar != null)
            toolbar.setSubtitle(subtitle);
    }

    public void setTitle(String title) {
        if (toolbar != null)
            toolbar.setTitle(title);
    }

    public void showContextMenu() {
        if (contextMenu != null) {
            // Builds the menu_drawer menu through the ToolbarManager.
            contextMenu.createMenu(R.xml.menu_drawer);
        }
    }

    /**
     * Codes 0, 1 and 2 select the name, date and length groups, and 4 to 8 select the view and
     * gesture groups. Code 3 and any other value leave the group unchanged.
     */
    public void showSortState(int sortOption) {
        if (contextMenu == null)
            return;

        if (sortOption == 0) {
            contextMenu.setCurrentGroup(R.id.nav_name_tab);
        } else if (sortOption == 1) {
            contextMenu.setCurrentGroup(R.id.nav_date_tab);
        } else if (sortOption == 2) {
            contextMenu.setCurrentGroup(R.id.nav_length_tab);
        } else if (sortOption == 4) {
            contextMenu.setCurrentGroup(R.id.nav_grid2);
        } else if (sortOption == 5) {
            contextMenu.setCurrentGroup(R.id.nav_swipe_on_off2);
        } else if (sortOption == 6) {
            contextMenu.setCurrentGroup(R.id.nav_touch);
        } else if (sortOption == 7) {
            contextMenu.setCurrentGroup(R.id.nav_swipe);
        } else if (sortOption == 8) {
            contextMenu.setCurrentGroup(R.id.nav_list2);
        }
    }

    public void setContextMenu(ToolbarManager contextMenu) {
        this.contextMenu = contextMenu;
    }


}
