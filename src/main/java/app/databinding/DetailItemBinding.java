/*
 * Binds the detail_item layout, a LinearLayout root holding ten required child views of several
 * types, and exposes each as a final field. bind looks the children up one by one inside a
 * labelled block and leaves it at the first null, with id set to that lookup. After the block it
 * throws NullPointerException naming that resource. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and end in bind, so every binding they return has all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ms.dev.legacy.textview.Text10LightLeft;
import ms.dev.legacy.textview.Text12LightLeft;
import ms.dev.legacy.textview.Text14Left;

import app.R;

public final class DetailItemBinding implements ViewBinding
{
    /**
     * Holds the same LinearLayout as outerLayout; bind passes the one root view into both slots.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Text10LightLeft captionText;

    @NonNull
    public final Text14Left descriptionText;

    @NonNull
    public final Text12LightLeft detailText;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final LinearLayout outerLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    /**
     * Only stores references; bind has already checked every argument for null before calling it.
     */
    private DetailItemBinding(@NonNull final LinearLayout rootView,
            @NonNull final Button actionButton,
            @NonNull final LinearLayout actionLayout, @NonNull final Text10LightLeft captionText,
            @NonNull final Text14Left descriptionText, @NonNull final Text12LightLeft detailText,
            @NonNull final RelativeLayout firstLayout,
            @NonNull final ImageView iconImage,
            @NonNull final LinearLayout innerLayout, @NonNull final LinearLayout outerLayout,
            @NonNull final RelativeLayout secondLayout,
            @NonNull final RelativeLayout thirdLayout)
    {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionLayout = actionLayout;
        this.captionText = captionText;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.firstLayout = firstLayout;
        this.iconImage = iconImage;
        this.innerLayout = innerLayout;
        this.outerLayout = outerLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static DetailItemBinding bind(@NonNull final View view)
    {
        // Every failed lookup leaves the block with the id that was missing.
        int id;
        // Lookups run in a fixed order and stop at the first null, so one id is reported even when
        // several are absent: if both first_layout and item_icon are missing, id still holds
        // R.id.first_layout at the break and the message names first_layout.
        missingId: {
            id = R.id.action_layout;
            final LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.first_layout;
            final RelativeLayout firstLayout = ViewBindings.findChildViewById(view, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            final RelativeLayout secondLayout = ViewBindings.findChildViewById(view, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_layout;
            final RelativeLayout thirdLayout = ViewBindings.findChildViewById(view, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            final LinearLayout innerLayout = ViewBindings.findChildViewById(view, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.action_button;
            final Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.detail_text;
            final Text12LightLeft detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            // The iconImage field is filled from the id item_icon, so the layout must put that id
            // on an ImageView.
            id = R.id.item_icon;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.description_text;
            final Text14Left descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root cast comes after nine lookups, so a missing id among them is reported
            // before a root of the wrong type can raise ClassCastException here.
            final LinearLayout outerLayout = (LinearLayout) view;

            id = R.id.caption_text;
            final Text10LightLeft captionText = ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            // outerLayout goes in twice, as rootView and as the outerLayout field.
            return new DetailItemBinding(outerLayout, actionButton, actionLayout, captionText,
                    descriptionText, detailText, firstLayout, iconImage,
                    innerLayout, outerLayout, secondLayout, thirdLayout);
        }
        // Reached only through a break, when id still holds the lookup that returned null; the
        // name has the form "package:id/entry".
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DetailItemBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // Passing parent with attach false lets it supply layout params while returning the
        // layout's own root, which bind then casts to LinearLayout.
        final View root = inflater.inflate(R.layout.detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
