/*
 * Supplies the SmbFolderContracts.AppContextHolder binding by passing an SMBFolderFragment to the
 * module's provideListener. get() takes a fragment from its provider on each call and hands it to
 * the static provideEntryPoint. provideEntryPoint rejects a null result with an exception, so
 * provideListener must never return null.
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
public final class EntryPointFactory implements Factory<SmbFolderContracts.AppContextHolder> {
  /**
   * Module whose provideListener does the real construction; every get() call uses this same
   * instance.
   */
  private final SMBFolderModule module;

  private final Provider<SMBFolderFragment> presenterProvider;

  private EntryPointFactory(SMBFolderModule module,
      Provider<SMBFolderFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SmbFolderContracts.AppContextHolder get() {
    // The fragment is looked up again on every call, and nothing is cached in this factory.
    return provideEntryPoint(module, presenterProvider.get());
  }

  public static EntryPointFactory create(SMBFolderModule module,
      Provider<SMBFolderFragment> presenterProvider) {
    return new EntryPointFactory(module, presenterProvider);
  }

  public static SmbFolderContracts.AppContextHolder provideEntryPoint(SMBFolderModule instance,
      SMBFolderFragment presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideListener(presenter));
  }
}
