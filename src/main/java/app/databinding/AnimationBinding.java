/*
 * Wraps the animation layout, a LinearLayout root holding one Lottie animation child, and exposes
 * both to callers. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds the child by id and returns a binding whose getRoot() gives back that same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.R;

public final class AnimationBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentLayout;

    private AnimationBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout contentLayout,
            @NonNull final LottieAnimationView animationView)
    {
        this.rootView = rootView;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static AnimationBinding bind(@NonNull final View view)
    {
        // The root is stored twice, as rootView and as contentLayout, so getRoot() and
        // contentLayout are one object; a root of another type fails this cast with
        // ClassCastException.
        final LinearLayout contentLayout = (LinearLayout) view;

        final int id = R.id.animation_view;
        final LottieAnimationView animationView = ViewBindings.findChildViewById(view, id);
        if (animationView == null) {
            // getResourceName gives the full "package:id/animation_view" form, so the message
            // names the exact id the layout lacks.
            final String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AnimationBinding(contentLayout, contentLayout, animationView);
    }

    @NonNull
    public static AnimationBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnimationBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // Passing parent with attach false lets the parent supply layout params without adding the
        // view, and returns the layout's own root for bind; attaching, when asked, happens on the
        // next lines.
        final View root = inflater.inflate(R.layout.animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
