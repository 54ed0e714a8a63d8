/*
 * Gives a fragment base a component-aware context and injects its fields once when it attaches to
 * a host. Both onAttach overloads call super first, then build the cached context wrapper from the
 * host context, then inject. injectIfNeeded reaches the FavoriteFragmentEntryPoint only on its
 * first call. getContext and onGetLayoutInflater hand out wrapped contexts, so code that uses them
 * can reach the fragment component.
 */
package ms.dev.medialist.favorite;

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

import ms.dev.base.BaseFragment;

public abstract class FavoriteFragmentBase extends BaseFragment {
  /**
   * Built once, from the first host context seen, and reused after that; the Activity overload of
   * onAttach checks any later host against it.
   */
  private ContextWrapper contextWrapper3;

  /**
   * Holds what isFragmentGetContextFixDisabled reported when the wrapper was built; when true,
   * getContext keeps returning the wrapper even after the host context is gone.
   */
  private boolean contextFixApplied3 = false;

  /**
   * Set to true before the inject call runs, so a failing injection is not tried again.
   */
  private boolean injected5 = false;

  private void initContextWrapper() {
    if (contextWrapper3 == null) {
      // Needs super.getContext() to be non-null here, which is why both onAttach overloads call
      // super.onAttach before this method.
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected5) {
      // Both onAttach overloads may run for a single attach, and this flag keeps injection to one
      // call. The casts need this object to be a GeneratedComponentManagerHolder whose component
      // implements FavoriteFragmentEntryPoint, and to be a FavoriteFragment.
      injected5 = true;
      ((FavoriteFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the flag false this returns null;
    // with it true it falls through and returns the cached wrapper.
    if (super.getContext() == null && !contextFixApplied3) {
      return null;
    }
    initContextWrapper();
    return contextWrapper3;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Makes a new wrapper around the inflater's own context on every call, so views inflated
    // through it see the fragment component.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper3;
    // Fails with the given message when the fragment is attached again to an activity other than
    // the one its cached wrapper came from.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNeeded();
  }
}
