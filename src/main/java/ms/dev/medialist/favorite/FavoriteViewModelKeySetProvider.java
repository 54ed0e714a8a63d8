/*
 * Exposes the constant true from FavoriteViewModelKeySetModule as a Factory<Boolean> and shares
 * one stateless instance. get boxes the value that provideViewModelKeySetValue forwards from the
 * module.
 */
package ms.dev.medialist.favorite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoriteViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideViewModelKeySetValue();
  }

  public static FavoriteViewModelKeySetProvider create() {
    // The nested holder class is set up on first use, so every caller gets the same instance
    // without any locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideViewModelKeySetValue() {
    return ViewModelModules.FavoriteViewModelKeySetModule.provideViewModelKeySet();
  }

  private static final class InstanceHolder {
    static final FavoriteViewModelKeySetProvider INSTANCE = new FavoriteViewModelKeySetProvider();
  }
}
