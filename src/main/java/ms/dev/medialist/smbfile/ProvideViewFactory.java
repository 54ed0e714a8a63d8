/*
 * Supplies SmbFileContract.SmbFileView to Dagger by passing the SmbFileFragment from
 * presenterProvider to SmbFileFragmentModule.provideProgressView. create stores the module and
 * provider, get resolves the fragment on every call, and the static provideView performs the
 * module call.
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
public final class ProvideViewFactory implements Factory<SmbFileContract.SmbFileView> {
  private final SmbFileFragmentModule module;

  private final Provider<SmbFileFragment> presenterProvider;

  private ProvideViewFactory(SmbFileFragmentModule module,
      Provider<SmbFileFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SmbFileContract.SmbFileView get() {
    return provideView(module, presenterProvider.get());
  }

  public static ProvideViewFactory create(SmbFileFragmentModule module,
      Provider<SmbFileFragment> presenterProvider) {
    return new ProvideViewFactory(module, presenterProvider);
  }

  public static SmbFileContract.SmbFileView provideView(SmbFileFragmentModule module,
      SmbFileFragment presenter) {
    // A null view from provideProgressView throws here, so AVSMBFilePresenter never receives a
    // null view.
    return Preconditions.checkNotNullFromProvides(module.provideProgressView(presenter));
  }
}
