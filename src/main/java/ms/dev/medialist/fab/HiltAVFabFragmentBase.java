package ms.dev.medialist.fab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.L_2;
import androidx.annotation.i_2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ms.dev.base.BaseFragment;

/**
 * Hilt base for AVFabFragment. It wraps the host context and injects once on attach.
 */
public abstract class HiltAVFabFragmentBase extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean contextFixEnabled = false;

  /**
   * Flipped before injecting, so both onAttach overloads can call injectIfNeeded without a double
   * injection.
   */
  private boolean injected4 = false;

  /**
   * The wrapper and the fix flag are set together and only once, from the first host context seen.
   */
  private void initContextWrapper() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixEnabled = FragmentGetContextFix.a(super.getContext());
    }
  }

  @Override
  protected void injectIfNeeded() {
    if (!this.injected4) {
      this.injected4 = true;
      ((AVFabFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.a(this)).generatedComponent()).injectFragment((AVFabFragment) UnsafeCasts.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless the fix flag was set by an earlier attach. In that case
    // the old wrapper is returned.
    if (super.getContext() == null && !this.contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return this.componentContext;
  }

  @i_2
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the fragment component through the wrapped inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @L_2
  @i_2
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // Rejects a second attach to a different activity than the one the wrapper was built for.
    Preconditions.d(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
}
