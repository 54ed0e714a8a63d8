/*
 * Dagger factory that passes an AVFabFragment to FabModule.provideFabResource. It returns the
 * result as the FabContract.FabContextProvider that FabPresenterParams_Factory hands to
 * AVFabPresenter as its view.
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
public final class FabModule_ProvideContextProviderFactory implements Factory<FabContract.FabContextProvider> {
  private final FabModule module;

  private final Provider<AVFabFragment> fragmentProvider;

  private FabModule_ProvideContextProviderFactory(FabModule module,
      Provider<AVFabFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FabContract.FabContextProvider get() {
    // The fragment is resolved at get time, so it must already be obtainable from its provider.
    return provideInstance(module, fragmentProvider.get());
  }

  public static FabModule_ProvideContextProviderFactory create(FabModule module,
      Provider<AVFabFragment> fragmentProvider) {
    return new FabModule_ProvideContextProviderFactory(module, fragmentProvider);
  }

  /**
   * Rejects a null from the module method with an exception.
   */
  public static FabContract.FabContextProvider provideInstance(FabModule module,
      AVFabFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFabResource(fragment));
  }
}
