/*
 * Binds the animation_overlay layout, a RelativeLayout root with one required Lottie child found
 * by id. Either inflate overload builds the tree and calls bind. bind throws NullPointerException
 * naming the id if the child is absent; otherwise it keeps root and child, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.R;

public final class AnimationOverlayBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    private AnimationOverlayBinding(@NonNull final RelativeLayout rootView,
            @NonNull final LottieAnimationView animationView)
    {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static AnimationOverlayBinding bind(@NonNull final View view)
    {
        // The child lookup runs before the root cast in the constructor call, so a layout lacking
        // the child fails with the id message rather than a cast error.
        final int id = R.id.overlay_animation;
        final LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
        if (animationView == null) {
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AnimationOverlayBinding((RelativeLayout) view, animationView);
    }

    @NonNull
    public static AnimationOverlayBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationOverlayBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // With attach false the call returns the layout's own root rather than parent, which bind
        // needs when it casts it to RelativeLayout; the root is added to parent afterwards only
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.animation_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
