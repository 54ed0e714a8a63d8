/*
 * Base activity that fills in an AVVideoActivity's dependencies through the Hilt component it
 * holds. The constructor registers a listener that starts injection once the activity's context is
 * available, and the injected flag makes the work run at most once.
 */
package ms.dev.medialist.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ms.dev.activity.AVActivity;

abstract class BaseInjectActivity extends AVActivity {
  private boolean injected = false;

  BaseInjectActivity() {
    super();
    registerInjector();
  }

  // Injects the activity's dependencies once a context is available.
  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so a repeated callback or a direct call to inject skips
    // the work. The casts assume the instance is an AVVideoActivity that holds a generated
    // component.
    if (!injected) {
      injected = true;
      ((AVVideoActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((AVVideoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
