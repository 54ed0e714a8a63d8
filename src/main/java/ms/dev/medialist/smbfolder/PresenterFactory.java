/*
 * Builds a new AVSMBFolderPresenter on each get(). It pulls the view, the context holder, the
 * account repository and the SmbFolderRepository from their providers and passes them to the
 * constructor in that order. PresenterProvidesFactory takes a Provider<AVSMBFolderPresenter> and
 * exposes the presenter as FolderPresenter.
 */
package ms.dev.medialist.smbfolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import smbfolder.SmbFolderRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenterFactory implements Factory<AVSMBFolderPresenter> {
  private final Provider<SmbFolderContracts.FolderView> viewProvider;

  private final Provider<SmbFolderContracts.AppContextHolder> entryPointProvider;

  private final Provider<SmbFolderContracts.AccountRepository> repositoryProvider;

  private final Provider<SmbFolderRepository> appProvider;

  private PresenterFactory(Provider<SmbFolderContracts.FolderView> viewProvider,
      Provider<SmbFolderContracts.AppContextHolder> entryPointProvider,
      Provider<SmbFolderContracts.AccountRepository> repositoryProvider,
      Provider<SmbFolderRepository> appProvider) {
    this.viewProvider = viewProvider;
    this.entryPointProvider = entryPointProvider;
    this.repositoryProvider = repositoryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public AVSMBFolderPresenter get() {
    // The providers are called in argument order, so the view and the holder are resolved before
    // both repositories.
    return newInstance(viewProvider.get(), entryPointProvider.get(), repositoryProvider.get(), appProvider.get());
  }

  public static PresenterFactory create(Provider<SmbFolderContracts.FolderView> viewProvider,
      Provider<SmbFolderContracts.AppContextHolder> entryPointProvider,
      Provider<SmbFolderContracts.AccountRepository> repositoryProvider,
      Provider<SmbFolderRepository> appProvider) {
    return new PresenterFactory(viewProvider, entryPointProvider, repositoryProvider, appProvider);
  }

  /**
   * There is no null check here, unlike in the module-backed factories, because a constructor call
   * cannot return null.
   */
  public static AVSMBFolderPresenter newInstance(SmbFolderContracts.FolderView view,
      SmbFolderContracts.AppContextHolder entryPoint, SmbFolderContracts.AccountRepository repository,
      SmbFolderRepository app) {
    return new AVSMBFolderPresenter(view, entryPoint, repository, app);
  }
}
