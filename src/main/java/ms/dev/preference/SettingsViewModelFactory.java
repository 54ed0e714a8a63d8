/*
 * Creates SettingsViewModel instances from seven providers. create() stores the providers without
 * resolving any of them. Each get() asks every provider for a value at call time and passes the
 * results to newInstance, which forwards them unchanged to SettingsViewModel's constructor.
 * Whether repeated calls share a repository depends on each provider's own scoping, not on this
 * class.
 */
package ms.dev.preference;

import dispatcher.DispatcherProvider;

import app.repository.AVImageAccountRepository;
import file.FileRepository;
import smbfolder.SmbFolderRepository;
import media.repository.local.MediaRepository;
import folder.FolderRepository;
import media.repository.global.GlobalMediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for SettingsViewModel that holds seven providers. Nothing is cached: every get() builds a fresh
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  /**
   * Read only inside get(), so a dependency is not resolved until a view model is requested.
   */
  private final Provider<AVImageAccountRepository> accountRepositoryProvider;

  private final Provider<SmbFolderRepository> smbFolderRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<GlobalMediaRepository> globalMediaRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  /**
   * Private, so create() is the only way to build the factory.
   */
  private SettingsViewModelFactory(Provider<AVImageAccountRepository> accountRepositoryProvider,
      Provider<SmbFolderRepository> smbFolderRepositoryProvider, Provider<FileRepository> fileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<GlobalMediaRepository> globalMediaRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.smbFolderRepositoryProvider = smbFolderRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.globalMediaRepositoryProvider = globalMediaRepositoryProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Calls the providers in the order account, SMB folder, file, media, folder, global media,
    // dispatcher; an exception from any of them ends the call before the view model is built.
    return newInstance(accountRepositoryProvider.get(), smbFolderRepositoryProvider.get(), fileRepositoryProvider.get(), mediaRepositoryProvider.get(), folderRepositoryProvider.get(), globalMediaRepositoryProvider.get(), dispatcherProviderProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<AVImageAccountRepository> accountRepositoryProvider,
      Provider<SmbFolderRepository> smbFolderRepositoryProvider, Provider<FileRepository> fileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<GlobalMediaRepository> globalMediaRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    // Only stores the providers; no dependency is fetched here.
    return new SettingsViewModelFactory(accountRepositoryProvider, smbFolderRepositoryProvider, fileRepositoryProvider, mediaRepositoryProvider, folderRepositoryProvider, globalMediaRepositoryProvider, dispatcherProviderProvider);
  }

  /**
   * Builds SettingsViewModel directly from already-resolved dependencies, passing them positionally in the order
   * received.
   */
  public static SettingsViewModel newInstance(AVImageAccountRepository accountRepository,
      SmbFolderRepository smbFolderRepository, FileRepository fileRepository, MediaRepository mediaRepository,
      FolderRepository folderRepository, GlobalMediaRepository globalMediaRepository,
      DispatcherProvider dispatcherProvider) {
    // Every argument has a distinct type, so a mismatch with SettingsViewModel's constructor fails
    // at compile time rather than at runtime.
    return new SettingsViewModel(accountRepository, smbFolderRepository, fileRepository, mediaRepository, folderRepository, globalMediaRepository, dispatcherProvider);
  }
}
