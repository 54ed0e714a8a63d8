/*
 * Binds the texture layout, whose root is itself the TextureView, so there are no child lookups.
 * bind checks for null, casts the root and stores it twice. The inflate overloads inflate the
 * layout, optionally add it to a parent, and return bind's result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class TextureViewBinding implements ViewBinding
{
    @NonNull
    private final TextureView rootView;

    @NonNull
    public final TextureView textureView;

    private TextureViewBinding(@NonNull final TextureView rootView,
            @NonNull final TextureView textureView)
    {
        this.rootView = rootView;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public TextureView getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static TextureViewBinding bind(@NonNull final View view)
    {
        // Despite the NonNull annotation the argument is checked, so a null view fails with the
        // message "rootView" instead of failing at the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The one TextureView fills both rootView and textureView, so getRoot() and textureView
        // are the same object.
        final TextureView textureView = (TextureView) view;
        return new TextureViewBinding(textureView, textureView);
    }

    @NonNull
    public static TextureViewBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextureViewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent)
    {
        // The layout's own root, not parent, comes back with attach false, which is what bind
        // casts.
        final View root = inflater.inflate(R.layout.texture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
