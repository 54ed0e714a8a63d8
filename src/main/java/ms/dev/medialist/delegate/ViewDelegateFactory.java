/*
 * Binds FolderPermissionDelegateImpl to the ViewDelegate interface. Each get takes an
 * implementation from the presenter provider and routes it through
 * DelegateModule.provideFolderPermissionDelegate. The module decides what is actually returned;
 * this factory only adds a non-null check.
 */
package ms.dev.medialist.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewDelegateFactory implements Factory<ViewDelegate> {
  private final DelegateModule module;

  /**
   * Source of the concrete delegate object that the module turns into the returned ViewDelegate.
   */
  private final Provider<FolderPermissionDelegateImpl> presenterProvider;

  private ViewDelegateFactory(DelegateModule module,
      Provider<FolderPermissionDelegateImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewDelegate get() {
    return provideViewDelegate(module, presenterProvider.get());
  }

  public static ViewDelegateFactory create(DelegateModule module,
      Provider<FolderPermissionDelegateImpl> presenterProvider) {
    return new ViewDelegateFactory(module, presenterProvider);
  }

  public static ViewDelegate provideViewDelegate(DelegateModule instance,
      FolderPermissionDelegateImpl presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFolderPermissionDelegate(presenter));
  }
}
