/*
 * Abstract activity base that injects SettingsActivity through SettingsActivityComponent as soon
 * as a context becomes available, using a listener registered in the constructor. Registering in
 * the constructor puts the listener in place before any context callback can fire. The injected
 * flag makes injection run at most once, even if injectDependencies is called again directly.
 */
package ms.dev.preference;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ms.dev.activity.AVActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_SettingsActivity extends AVActivity {
  private boolean injected = false;

  Hilt_SettingsActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_SettingsActivity.this.injectDependencies();
      }
    });
  }

  @Override
  protected void injectDependencies() {
    if (!injected) {
      // Set before injecting, so a second call through the listener or an override does nothing.
      injected = true;
      ((SettingsActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
