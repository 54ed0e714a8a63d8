/*
 * Supplies SmbFileContract.ListView to Dagger by passing the SmbFileFragment from
 * presenterProvider to SmbFileFragmentModule.provideListView. create stores the module and
 * provider, get resolves the fragment on every call, and the static provideContext performs the
 * module call so it can run with a fragment already in hand.
 */
package ms.dev.medialist.smbfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideAppContextFactory implements Factory<SmbFileContract.ListView> {
  private final SmbFileFragmentModule module;

  private final Provider<SmbFileFragment> presenterProvider;

  private ProvideAppContextFactory(SmbFileFragmentModule module,
      Provider<SmbFileFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SmbFileContract.ListView get() {
    return provideContext(module, presenterProvider.get());
  }

  public static ProvideAppContextFactory create(SmbFileFragmentModule module,
      Provider<SmbFileFragment> presenterProvider) {
    return new ProvideAppContextFactory(module, presenterProvider);
  }

  public static SmbFileContract.ListView provideContext(SmbFileFragmentModule module,
      SmbFileFragment presenter) {
    // Throws if provideListView returns null, so injection sites never receive a null list view.
    return Preconditions.checkNotNullFromProvides(module.provideListView(presenter));
  }
}
