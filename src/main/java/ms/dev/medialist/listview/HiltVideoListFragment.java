/*
 * Gives AVVideoListFragment Hilt injection on top of MediaListBase. On attach it builds a
 * ContextWrapper tied to the fragment's component and injects fields once via
 * ListFragmentEntryPoint. After that, getContext hands out the wrapper in place of the raw
 * context. The wrapper and the injected flag are shared by both onAttach overloads and getContext,
 * so the first caller creates the wrapper and later calls reuse it.
 */
package ms.dev.medialist.listview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ms.dev.medialist.MediaListBase;

public abstract class HiltVideoListFragment extends MediaListBase {
    /**
     * Captured from Hilt's flag alongside the wrapper. When true, getContext returns the wrapper
     * even after detaching.
     */
    private boolean contextFixDisabled = false;
    private ContextWrapper componentContextWrapper;
    /**
     * Ensures the entry point's inject runs at most once for this fragment instance.
     */
    private boolean injected = false;

    /**
     * Only the first call creates the wrapper and reads the flag; later calls leave both
     * unchanged.
     */
    private void initContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so reentry during injection is a no-op. The
            // unchecked casts throw ClassCastException if this object is not an
            // AVVideoListFragment or its component lacks the entry point.
            this.injected = true;
            ((ListFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AVVideoListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached fragment: no context unless the get-context fix is disabled
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        // Creates the wrapper lazily if getContext is reached before onAttach.
        initContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injection, so getContext already yields it while fields
        // are filled.
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Rebinds the inflater to a fragment-aware context, so inflated views resolve dependencies
        // from this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // A repeated attach must use the same activity as the existing wrapper, since the wrapper
        // and fields are created once and would otherwise point at the old host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
