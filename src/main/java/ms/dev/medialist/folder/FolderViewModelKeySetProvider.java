/*
 * Exposes the constant true from FolderViewModelKeySetModule as a Factory<Boolean>. get boxes what
 * provideValue forwards, and create returns one shared instance.
 */
package ms.dev.medialist.folder;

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
public final class FolderViewModelKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideValue();
  }

  public static FolderViewModelKeySetProvider create() {
    // The holder's static field is created when the holder class first loads, so concurrent
    // callers still share a single instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return FolderViewModelModules.FolderViewModelKeySetModule.provideViewModelKeySet();
  }

  private static final class InstanceHolder {
    static final FolderViewModelKeySetProvider INSTANCE = new FolderViewModelKeySetProvider();
  }
}
