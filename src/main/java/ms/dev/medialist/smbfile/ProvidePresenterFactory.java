/*
 * Supplies SmbFileContract.SmbFilePresenter to Dagger by passing the AVSMBFilePresenter from
 * controllerProvider to SmbFileFragmentModule.providePresenter. Because that provider comes from
 * SmbFileControllerFactory in the usual wiring, each get can yield a freshly built presenter
 * unless a scope caches it; the static providePresenter performs the module call and throws on a
 * null result.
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
public final class ProvidePresenterFactory implements Factory<SmbFileContract.SmbFilePresenter> {
  private final SmbFileFragmentModule module;

  private final Provider<AVSMBFilePresenter> controllerProvider;

  private ProvidePresenterFactory(SmbFileFragmentModule module,
      Provider<AVSMBFilePresenter> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public SmbFileContract.SmbFilePresenter get() {
    return providePresenter(module, controllerProvider.get());
  }

  public static ProvidePresenterFactory create(SmbFileFragmentModule module,
      Provider<AVSMBFilePresenter> controllerProvider) {
    return new ProvidePresenterFactory(module, controllerProvider);
  }

  public static SmbFileContract.SmbFilePresenter providePresenter(SmbFileFragmentModule module,
      AVSMBFilePresenter controller) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(controller));
  }
}
