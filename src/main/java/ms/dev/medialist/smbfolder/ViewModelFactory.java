/*
 * Creates a new SMBFolderInteractor around a SmbFolderRepository on each get(). No module is
 * involved: newInstance calls the constructor directly, so no null check is needed.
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
public final class ViewModelFactory implements Factory<SMBFolderInteractor> {
  private final Provider<SmbFolderRepository> appProvider;

  private ViewModelFactory(Provider<SmbFolderRepository> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SMBFolderInteractor get() {
    return newInstance(appProvider.get());
  }

  public static ViewModelFactory create(Provider<SmbFolderRepository> appProvider) {
    return new ViewModelFactory(appProvider);
  }

  /**
   * Static, so a component can build the interactor without holding a factory instance.
   */
  public static SMBFolderInteractor newInstance(SmbFolderRepository app) {
    return new SMBFolderInteractor(app);
  }
}
