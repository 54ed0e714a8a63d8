/*
 * Binds the search_view layout, a LinearLayout root with nested layouts, an image, a persistent
 * search widget and a divider, all required. bind fetches the six children in order inside a
 * labelled block and breaks out at the first one not found. The code after the block throws
 * NullPointerException naming that id. On success the root is cast and stored, and both inflate
 * overloads route through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cryse.widget.persistentsearch.PersistentSearchView;

import app.R;

public final class SearchViewBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final PersistentSearchView searchView;

    /**
     * Typed as plain View, so any view kind carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    private SearchViewBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout bottomLayout, @NonNull final LinearLayout iconLayout,
            @NonNull final ImageView iconImage, @NonNull final LinearLayout searchLayout,
            @NonNull final PersistentSearchView searchView,
            @NonNull final View divider)
    {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.iconLayout = iconLayout;
        this.iconImage = iconImage;
        this.searchLayout = searchLayout;
        this.searchView = searchView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static SearchViewBinding bind(@NonNull final View view)
    {
        // Every failed lookup leaves the block with the id that was missing.
        int id;
        missingId: {
            // If bottom_layout and search_view are both absent, the break at the first null leaves
            // id at R.id.bottom_layout and only that id is named.
            id = R.id.bottom_layout;
            final LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            final LinearLayout iconLayout = ViewBindings.findChildViewById(view, id);
            if (iconLayout == null) {
                break missingId;
            }

            // iconImage is read from the id icon_view and stored as an ImageView, so in this
            // layout that id must sit on an ImageView.
            id = R.id.icon_view;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.search_layout;
            final LinearLayout searchLayout = ViewBindings.findChildViewById(view, id);
            if (searchLayout == null) {
                break missingId;
            }

            // The search widget comes from org.cryse.widget.persistentsearch and is fetched like
            // any other child.
            id = R.id.search_view;
            final PersistentSearchView searchView = ViewBindings.findChildViewById(view, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a missing child is always
            // reported before a root of the wrong type could throw ClassCastException.
            return new SearchViewBinding((LinearLayout) view, bottomLayout, iconLayout, iconImage,
                    searchLayout, searchView, divider);
        }
        // id still holds the failed lookup; its resource name, "package:id/entry", is appended to
        // the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchViewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // Inflating with attach false returns the layout's own root, which bind needs for its
        // LinearLayout cast; attaching to parent happens separately.
        final View root = inflater.inflate(R.layout.search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
