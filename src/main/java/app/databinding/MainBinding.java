/*
 * Binds the main layout, a DrawerLayout root holding an app bar, toolbar, coordinator, content
 * frame, floating action controls and several panels. bind fetches the ten children in a fixed
 * order inside a labelled block and leaves it at the first one not found. Past the block it throws
 * NullPointerException naming that id. The root itself becomes both rootView and drawer, so
 * getRoot() and drawer are one object. Both inflate overloads end in bind and return only fully
 * populated bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

import app.R;

public final class MainBinding implements ViewBinding
{
    /**
     * Receives the same DrawerLayout as the drawer field from bind.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final FloatingActionMenu colorMenu;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FloatingActionButton copyButton;

    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final CoordinatorLayout main;

    @NonNull
    public final LinearLayout palette;

    @NonNull
    public final LinearLayout templates;

    @NonNull
    public final Toolbar toolbar;

    private MainBinding(@NonNull final DrawerLayout rootView, @NonNull final AppBarLayout appBar,
            @NonNull final FloatingActionButton addButton,
            @NonNull final RelativeLayout bottomBar,
            @NonNull final FloatingActionMenu colorMenu,
            @NonNull final FrameLayout contentFrame,
            @NonNull final FloatingActionButton copyButton, @NonNull final DrawerLayout drawer,
            @NonNull final CoordinatorLayout main, @NonNull final LinearLayout palette,
            @NonNull final LinearLayout templates, @NonNull final Toolbar toolbar)
    {
        this.rootView = rootView;
        this.appBar = appBar;
        this.addButton = addButton;
        this.bottomBar = bottomBar;
        this.colorMenu = colorMenu;
        this.contentFrame = contentFrame;
        this.copyButton = copyButton;
        this.drawer = drawer;
        this.main = main;
        this.palette = palette;
        this.templates = templates;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static MainBinding bind(@NonNull final View view)
    {
        // Every failed lookup leaves the block with the id that was missing.
        int id;
        missingId: {
            // Order matters only for which id is reported: if app_bar and toolbar are both absent,
            // the message names app_bar.
            id = R.id.app_bar;
            final AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            // addButton and copyButton share the FloatingActionButton type but come from different
            // ids, add_button and copy_button.
            id = R.id.add_button;
            final FloatingActionButton addButton = ViewBindings.findChildViewById(view, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.color_menu;
            final FloatingActionMenu colorMenu = ViewBindings.findChildViewById(view, id);
            if (colorMenu == null) {
                break missingId;
            }

            id = R.id.copy_button;
            final FloatingActionButton copyButton = ViewBindings.findChildViewById(view, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.content_frame;
            final FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root cast sits between lookups: a missing app_bar, add_button, color_menu,
            // copy_button or content_frame is reported first, but a root that is no DrawerLayout
            // fails here with ClassCastException before main, toolbar, palette, templates and
            // bottom_bar are checked.
            final DrawerLayout drawer = (DrawerLayout) view;

            // The id named main is a CoordinatorLayout child, not the root; the root is the
            // DrawerLayout cast just above.
            id = R.id.main;
            final CoordinatorLayout main = ViewBindings.findChildViewById(view, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.palette;
            final LinearLayout palette = ViewBindings.findChildViewById(view, id);
            if (palette == null) {
                break missingId;
            }

            id = R.id.templates;
            final LinearLayout templates = ViewBindings.findChildViewById(view, id);
            if (templates == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            final RelativeLayout bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) {
                break missingId;
            }

            // drawer is passed twice, filling rootView and the drawer field.
            return new MainBinding(drawer, appBar, addButton, bottomBar, colorMenu,
                    contentFrame, copyButton, drawer, main, palette, templates, toolbar);
        }
        // Only reached by a break, with id holding the lookup that returned null; the text reads
        // "Missing required view with ID: package:id/entry".
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // Passing parent with attach false gives the root layout params from parent while
        // returning the DrawerLayout itself; it is added to parent only when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
