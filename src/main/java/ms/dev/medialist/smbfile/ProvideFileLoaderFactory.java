/*
 * Supplies SmbFileContract.FileListLoader to Dagger from SmbFileFragmentModule.provideFileLoader,
 * with no other dependencies. Nothing is cached here: each get calls the module method again, and
 * a null result throws instead of being injected.
 */
package ms.dev.medialist.smbfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideFileLoaderFactory implements Factory<SmbFileContract.FileListLoader> {
  private final SmbFileFragmentModule module;

  private ProvideFileLoaderFactory(SmbFileFragmentModule module) {
    this.module = module;
  }

  @Override
  public SmbFileContract.FileListLoader get() {
    return provideFileLoader(module);
  }

  public static ProvideFileLoaderFactory create(SmbFileFragmentModule module) {
    return new ProvideFileLoaderFactory(module);
  }

  public static SmbFileContract.FileListLoader provideFileLoader(SmbFileFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFileLoader());
  }
}
