/*
 * Hands out a fresh FolderPermissionDelegateImpl on each get call and needs no dependencies. The
 * factory itself is one shared instance held in a nested holder class, which the JVM initialises
 * only when create first touches it.
 */
package ms.dev.medialist.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DelegatePresenterFactory implements Factory<FolderPermissionDelegateImpl> {
  @Override
  public FolderPermissionDelegateImpl get() {
    return provideDelegatePresenter();
  }

  public static DelegatePresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FolderPermissionDelegateImpl provideDelegatePresenter() {
    return new FolderPermissionDelegateImpl();
  }

  private static final class InstanceHolder {
    static final DelegatePresenterFactory INSTANCE = new DelegatePresenterFactory();
  }
}
