/*
 * Supplies the FolderView binding by passing the SMBFolderFragment from its provider to the
 * module's provideView and throwing on a null result. EntryPointFactory takes the same fragment
 * type, so the view and the context holder that PresenterFactory gives the presenter both come
 * from an SMBFolderFragment.
 */
package ms.dev.medialist.smbfolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewProvidesFactory implements Factory<SmbFolderContracts.FolderView> {
  private final SMBFolderModule module;

  private final Provider<SMBFolderFragment> presenterProvider;

  private ViewProvidesFactory(SMBFolderModule module,
      Provider<SMBFolderFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SmbFolderContracts.FolderView get() {
    // The fragment is looked up again on each call, and nothing is cached in this factory.
    return provideView(module, presenterProvider.get());
  }

  public static ViewProvidesFactory create(SMBFolderModule module,
      Provider<SMBFolderFragment> presenterProvider) {
    return new ViewProvidesFactory(module, presenterProvider);
  }

  public static SmbFolderContracts.FolderView provideView(SMBFolderModule instance,
      SMBFolderFragment presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideView(presenter));
  }
}
