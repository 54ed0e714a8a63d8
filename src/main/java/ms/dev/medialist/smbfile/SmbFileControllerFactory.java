/*
 * Builds AVSMBFilePresenter instances for Dagger by pulling a view, a context source, a file
 * loader and a MediaRepository from four providers and passing them to the presenter's
 * constructor. create only stores the providers, get resolves all four afresh on every call, and
 * newInstance holds the constructor call so it can be used when the dependencies are already in
 * hand. No instance is cached here, so each get yields a new presenter.
 */
package ms.dev.medialist.smbfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.medialist.smbfile.SmbFileContract.FileListLoader;
import ms.dev.medialist.smbfile.SmbFileContract.ListView;
import ms.dev.medialist.smbfile.SmbFileContract.SmbFileView;

import media.repository.local.MediaRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmbFileControllerFactory implements Factory<AVSMBFilePresenter> {
  private final Provider<SmbFileView> viewProvider;

  /**
   * Supplies the ListView that newInstance passes as the constructor's context argument.
   */
  private final Provider<ListView> contextProvider;

  private final Provider<FileListLoader> loaderProvider;

  private final Provider<MediaRepository> repositoryProvider;

  private SmbFileControllerFactory(Provider<SmbFileView> viewProvider,
      Provider<ListView> contextProvider, Provider<FileListLoader> loaderProvider,
      Provider<MediaRepository> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AVSMBFilePresenter get() {
    // Providers are resolved in view, context, loader, repository order, matching the
    // constructor's parameter order.
    return newInstance(viewProvider.get(), contextProvider.get(), loaderProvider.get(), repositoryProvider.get());
  }

  public static SmbFileControllerFactory create(Provider<SmbFileView> viewProvider,
      Provider<ListView> contextProvider, Provider<FileListLoader> loaderProvider,
      Provider<MediaRepository> repositoryProvider) {
    return new SmbFileControllerFactory(viewProvider, contextProvider, loaderProvider, repositoryProvider);
  }

  public static AVSMBFilePresenter newInstance(SmbFileView view, ListView context,
      FileListLoader loader, MediaRepository repository) {
    return new AVSMBFilePresenter(view, context, loader, repository);
  }
}
