/*
 * Constructs AVDirectoryPresenter from a DirectoryView, a FileListUseCase and a
 * DispatcherProvider, all fetched from providers on each get. Unlike the module-backed factories,
 * this one calls the constructor directly, so the argument order must follow that constructor.
 * Because the view is fetched at get time, the presenter receives whichever DirectoryView the view
 * provider yields at that moment.
 */
package ms.dev.medialist.directory;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.medialist.directory.DirectoryContract.DirectoryView;

import app.media.FileListUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectoryViewModelFactory implements Factory<AVDirectoryPresenter> {
  private final Provider<DirectoryView> viewProvider;

  /**
   * Supplies the file-listing use case, which the presenter receives as its repository argument.
   */
  private final Provider<FileListUseCase> repositoryProvider;

  private final Provider<DispatcherProvider> schedulerProvider;

  private DirectoryViewModelFactory(Provider<DirectoryView> viewProvider,
      Provider<FileListUseCase> repositoryProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AVDirectoryPresenter get() {
    return provideViewModel(viewProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }

  public static DirectoryViewModelFactory create(Provider<DirectoryView> viewProvider,
      Provider<FileListUseCase> repositoryProvider,
      Provider<DispatcherProvider> schedulerProvider) {
    return new DirectoryViewModelFactory(viewProvider, repositoryProvider, schedulerProvider);
  }

  public static AVDirectoryPresenter provideViewModel(DirectoryView view,
      FileListUseCase repository, DispatcherProvider schedulerProvider) {
    // No null check is needed here, since a constructor call never yields null.
    return new AVDirectoryPresenter(view, repository, schedulerProvider);
  }
}
