/*
 * Dagger factory that exposes a MainPresenter as the MainContract.Presenter binding by passing it
 * through VideoActivityModule.providePresenter. Each get call takes a presenter from its provider
 * before handing it to the module.
 */
package ms.dev.medialist.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PresenterFactory implements Factory<MainContract.Presenter> {
  private final VideoActivityModule module;

  private final Provider<MainPresenter> presenterProvider;

  private PresenterFactory(VideoActivityModule module, Provider<MainPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static PresenterFactory create(VideoActivityModule module,
      Provider<MainPresenter> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  public static MainContract.Presenter providePresenter(VideoActivityModule instance,
      MainPresenter presenter) {
    // A null result from the module method makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
