/*
 * Binds the abstract AVPresenter type for the activity graph by passing an AVMainPresenter from
 * its provider to ActivityModule.providePresenter. Consumers asking for AVPresenter receive
 * whatever that module method returns. get() builds the AVMainPresenter first through its own
 * provider, and a null from the module raises an error instead of being injected.
 */
package ms.dev.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.activity.AVContracts.AVPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AVPresenterFactory implements Factory<AVPresenter> {
  private final ActivityModule module;

  private final Provider<AVMainPresenter> dependenciesProvider;

  private AVPresenterFactory(ActivityModule module,
      Provider<AVMainPresenter> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static AVPresenterFactory create(ActivityModule module,
      Provider<AVMainPresenter> dependenciesProvider) {
    return new AVPresenterFactory(module, dependenciesProvider);
  }

  public static AVPresenter providePresenter(ActivityModule instance,
      AVMainPresenter dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(dependencies));
  }

  @Override
  public AVPresenter get() {
    return providePresenter(module, dependenciesProvider.get());
  }
}
