/*
 * Abstract preference-fragment base that wires in Hilt. It wraps the fragment's context in a
 * component-aware ContextWrapper, creates one FragmentComponentManager lazily, and on attach
 * injects the fragment once through FragmentInjector. getContext, onGetLayoutInflater and the
 * default ViewModel factory all go through Hilt, so views and view models made from them can reach
 * the fragment's component. The wrapper is built on the first attach, or on the first getContext
 * after attach, and is then reused.
 */
package ms.dev.preference;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ms.dev.base.BaseMvvmPreferenceFragment;
import ms.dev.base.BaseMarkerOne;
import ms.dev.base.BaseMarkerTwo;
import ms.dev.base.BaseMarkerThree;
import ms.dev.base.BaseViewModel;

public abstract class BaseHiltFragment<
    VS extends BaseMarkerThree,
    E extends BaseMarkerOne,
    I extends BaseMarkerTwo,
    VM extends BaseViewModel<VS, E, I>>
        extends BaseMvvmPreferenceFragment<VS, E, I, VM>
        implements GeneratedComponentManagerHolder {
  private boolean hilt_injected = false;
  private ContextWrapper componentContextWrapper;
  /**
   * Stores whether the fragment getContext fix is disabled; when true, getContext keeps returning
   * the wrapper even after detach.
   */
  private boolean hasContextFix = false;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  private void initContextWrapper() {
    // Built once; later attachments reuse it, which is why the Activity overload checks that the
    // activity has not changed.
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null, and the method returns null unless the fix is
    // disabled.
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    initContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so view models can be resolved from Hilt's view model map.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // double-checked lazy creation of the component manager
  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field and the lock ensure that concurrent callers all get the same single
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!hilt_injected) {
      // The flag is set before injecting, so re-entrant or repeated attach calls never inject
      // twice; the cast requires this instance to be a SettingsFragment.
      hilt_injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment((SettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A fragment reattached to a different activity would keep a wrapper around the old one, so
    // this fails fast instead.
    Preconditions.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload builds the wrapper and injects without the same-activity check.
    initContextWrapper();

    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so views inflated by this fragment
    // resolve Hilt bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }
}
