/*
 * Binds the icon_text layout, a LinearLayout root with two nested layouts, an image and a text
 * view, all required. bind checks the four children in order inside a labelled block and leaves it
 * at the first one not found. It then throws NullPointerException naming that id. On success the
 * root itself fills both rootView and topLayout, and the inflate overloads always finish in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class IconTextBinding implements ViewBinding
{
    /**
     * Same object as topLayout; getRoot() and topLayout are interchangeable.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView titleText;

    private IconTextBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout bottomLayout, @NonNull final LinearLayout iconLayout,
            @NonNull final ImageView iconImage, @NonNull final LinearLayout topLayout,
            @NonNull final TextView titleText)
    {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.iconLayout = iconLayout;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull final View view)
    {
        // Every failed lookup leaves the block with the id that was missing.
        int id;
        missingId: {
            // Lookup order fixes which id is reported: with bottom_layout and icon_image both
            // absent, the break leaves id at R.id.bottom_layout.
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

            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            // titleText is found under R.id.icon_view and stored as a TextView, so the layout must
            // put that id on a TextView.
            id = R.id.icon_view;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast follows all four lookups, so a missing child is reported before a wrong
            // root type could fail here.
            final LinearLayout topLayout = (LinearLayout) view;

            final IconTextBinding binding = new IconTextBinding(topLayout,
                    bottomLayout, iconLayout, iconImage, topLayout, titleText);
            return binding;
        }
        // id still holds the failed lookup here; getResourceName turns it into "package:id/entry"
        // text for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // Inflating with attach false returns the layout's own root for bind; when attachToParent
        // is true it is added to parent by hand just after.
        final View root = inflater.inflate(R.layout.icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
