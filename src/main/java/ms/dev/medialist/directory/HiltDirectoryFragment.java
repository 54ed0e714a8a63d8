/*
 * Base class for AVDirectoryFragment that connects it to the fragment component. On attach, it
 * wraps the host Context through FragmentComponentManager and injects members once through
 * DirectoryFragmentEntryPoint. getContext and onGetLayoutInflater hand out wrapped contexts. The
 * injected2 flag and the lazily built wrapper keep both onAttach overloads from repeating that
 * work.
 */
package ms.dev.medialist.directory;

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

public abstract class HiltDirectoryFragment extends BaseFragment {
  private ContextWrapper contextWrapper2;

  private boolean contextFixApplied2 = false;

  private void initContextWrapper() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read together with the wrapper, so that getContext can later decide whether to report null
      // while detached.
      contextFixApplied2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected2 = false;

  @Override
  protected void injectIfNeeded() {
    if (!injected2) {
      injected2 = true;
      ((DirectoryFragmentEntryPoint)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()
          )
          .inject3(((AVDirectoryFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // When the base context is gone and the flag read at init is false, null is returned as a
    // detached fragment would; otherwise the cached wrapper is returned.
    if (super.getContext() == null && !contextFixApplied2) {
      return null;
    }
    initContextWrapper();
    return contextWrapper2;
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
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment reach its
    // component.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper2 = contextWrapper2;
    // An attach from a different Activity fails this state check, because the cached wrapper would
    // still point at the earlier Activity.
    Preconditions.checkState(wrapper2 == null || FragmentComponentManager.findActivity(wrapper2) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
