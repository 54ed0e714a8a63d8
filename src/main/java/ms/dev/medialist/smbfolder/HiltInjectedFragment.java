/*
 * Adds Hilt injection to the fragment lifecycle. Either onAttach overload wraps the host context
 * in a component-aware ContextWrapper and then injects this fragment once through
 * FragmentEntryPoint. getContext and onGetLayoutInflater return wrapped contexts, so callers and
 * inflated views reach the fragment's component. The wrapper and the injected flag survive
 * reattachment. If a kept instance is attached again to another activity, onAttach(Activity) fails
 * its state check.
 */
package ms.dev.medialist.smbfolder;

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

public abstract class HiltInjectedFragment extends BaseFragment {
  /**
   * Component-aware wrapper of the host context; created lazily by {@link #initContextWrapper()}.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true, getContext keeps
   * returning the wrapper after the host context is gone instead of returning null.
   */
  private boolean fragmentGetContextFixApplied = false;

  /**
   * Both onAttach overloads call injectIfNeeded, and this flag keeps the fields from being
   * injected twice.
   */
  private boolean injected = false;
  
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so a nested call made during injection does not
      // inject again.
      injected = true;
      ((FragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
          (SMBFolderFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !fragmentGetContextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapped context so that views inflated for this fragment can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws if an earlier attach wrapped a different activity, which happens when one fragment
    // instance outlives its host activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
