/*
 * Provides the DirectoryPresenter abstraction. Each get takes a concrete AVDirectoryPresenter from
 * the provider and lets DirectoryFragmentModule.provideDirectoryPresenter return it under the
 * abstract type. That abstract type is what DirectoryFragmentInjector writes into mPresenter.
 */
package ms.dev.medialist.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.medialist.directory.DirectoryContract.DirectoryPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectoryPresenterFactory implements Factory<DirectoryPresenter> {
  private final DirectoryFragmentModule module;

  /**
   * Supplies the concrete presenter, not a view, whatever the field name suggests.
   */
  private final Provider<AVDirectoryPresenter> viewProvider;

  private DirectoryPresenterFactory(DirectoryFragmentModule module,
      Provider<AVDirectoryPresenter> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public DirectoryPresenter get() {
    return providePresenter(module, viewProvider.get());
  }

  public static DirectoryPresenterFactory create(DirectoryFragmentModule module,
      Provider<AVDirectoryPresenter> viewProvider) {
    return new DirectoryPresenterFactory(module, viewProvider);
  }

  public static DirectoryPresenter providePresenter(DirectoryFragmentModule instance,
      AVDirectoryPresenter view) {
    // Rejects a null from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideDirectoryPresenter(view));
  }
}
