/*
 * Supplies the AccountRepository binding by passing a SmbFolderRepository to the module's
 * provideInteractor and failing on a null result. PresenterFactory's repository dependency has
 * this type. The presenter's account list, connection check and deletions therefore go through the
 * object built here.
 */
package ms.dev.medialist.smbfolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import smbfolder.SmbFolderRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<SmbFolderContracts.AccountRepository> {
  private final SMBFolderModule module;

  private final Provider<SmbFolderRepository> appProvider;

  private RepositoryFactory(SMBFolderModule module, Provider<SmbFolderRepository> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SmbFolderContracts.AccountRepository get() {
    // The SmbFolderRepository is fetched on every call, and no instance is kept here.
    return provideRepository(module, appProvider.get());
  }

  public static RepositoryFactory create(SMBFolderModule module,
      Provider<SmbFolderRepository> appProvider) {
    return new RepositoryFactory(module, appProvider);
  }

  public static SmbFolderContracts.AccountRepository provideRepository(SMBFolderModule instance,
      SmbFolderRepository app) {
    return Preconditions.checkNotNullFromProvides(instance.provideInteractor(app));
  }
}
