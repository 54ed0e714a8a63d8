/*
 * Dagger factory that supplies SettingsViewModel's key-set entry by delegating to
 * ViewModelModule's provider method. One shared instance is created lazily through a holder class.
 */
package ms.dev.preference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<Boolean> {

  @Override
  public Boolean get() {
    // Boxes the primitive result, because the Factory interface produces objects.
    return Boolean.valueOf(provideKeySetValue());
  }

  public static boolean provideKeySetValue() {
    return ViewModelModule.RetainedViewModelKeyModule.provideSettingsViewModelKey();
  }

  public static ViewModelKeySetFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The nested class is loaded only on the first getInstance call, which gives lazy, thread-safe
   * creation without locking.
   */
  private static final class InstanceHolder {
    static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
