/*
 * Dagger factory that passes an AVFabPresenter to FabModule.provideFabPresenter. It exposes the
 * result as FabContract.FabPresenterBase, the type AVFabFragment_MembersInjector writes into
 * mPresenter.
 */
package ms.dev.medialist.fab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FabModule_ProvidePresenterFactory implements Factory<FabContract.FabPresenterBase> {
  private final FabModule module;

  /**
   * Supplies the AVFabPresenter, which FabPresenterParams_Factory constructs from a context, a
   * listener, a view and an account source.
   */
  private final Provider<AVFabPresenter> presenterParamsProvider;

  private FabModule_ProvidePresenterFactory(FabModule module,
      Provider<AVFabPresenter> presenterParamsProvider) {
    this.module = module;
    this.presenterParamsProvider = presenterParamsProvider;
  }

  @Override
  public FabContract.FabPresenterBase get() {
    // Each get asks the provider again and calls the module again.
    return provideInstance(module, presenterParamsProvider.get());
  }

  public static FabModule_ProvidePresenterFactory create(FabModule module,
      Provider<AVFabPresenter> presenterParamsProvider) {
    return new FabModule_ProvidePresenterFactory(module, presenterParamsProvider);
  }

  public static FabContract.FabPresenterBase provideInstance(FabModule module,
      AVFabPresenter presenter) {
    // A null from provideFabPresenter raises an exception instead of reaching the fragment.
    return Preconditions.checkNotNullFromProvides(module.provideFabPresenter(presenter));
  }
}
