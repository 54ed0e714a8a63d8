/*
 * Hilt base for AVVideoDynamicFragment. Attaching builds a context wrapper bound to the fragment
 * component and then injects the fragment through AVVideoDynamicFragment_GeneratedInjector.
 * getContext and onGetLayoutInflater both hand out component-aware contexts, so lookups made
 * through them reach that component. The wrapper is cached in componentContext, and injected3
 * limits injection to a single run.
 */
package ms.dev.medialist.dynamicview;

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

public abstract class HiltAVVideoDynamicFragmentBase extends MediaListBase {
  private ContextWrapper componentContext;

  private boolean contextFixEnabled = false;

  /**
   * Set before the injector runs, so repeated calls from either onAttach overload do nothing.
   */
  private boolean injected3 = false;

  private void initContextWrapper() {
    if (this.componentContext == null) {
      // Only the first call builds the wrapper. The onAttach(Activity) check rejects a later
      // attach to another activity.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!this.injected3) {
      this.injected3 = true;
      ((AVVideoDynamicFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((AVVideoDynamicFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach there is no host context, so null is returned unless the flag read at wrapper
    // creation says otherwise.
    if (super.getContext() == null && !this.contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return this.componentContext;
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
    ContextWrapper wrappedContext = this.componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
