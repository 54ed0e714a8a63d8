/*
 * Wires a fragment into Hilt: on attach it wraps the host context in a component-aware
 * ContextWrapper, then runs field injection once through the SearchViewFragmentInjector entry
 * point. getContext hands out that wrapper instead of the raw context, and the layout inflater is
 * cloned onto a wrapper so inflated views reach the same component. The wrapper must exist before
 * injectIfNeeded runs, which is why both onAttach overloads call initContextWrapper first.
 */
package ms.dev.medialist.searchview;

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

public abstract class HiltFragmentBase extends MediaListBase {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  /**
   * Built only on the first attach; later attaches reuse the cached wrapper, and the fix flag is
   * read from the same raw context at that moment.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so a second onAttach never injects again, even if
      // the first inject call threw.
      injected = true;
      ((SearchViewFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((SearchResultFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null; unless the flag read in initContextWrapper disabled
    // the fix, null is returned instead of the wrapper cached from the earlier attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects a later attach to a different activity, because the cached wrapper and the injected
    // members belong to the first one.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
