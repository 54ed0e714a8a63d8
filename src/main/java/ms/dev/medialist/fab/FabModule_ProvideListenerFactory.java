/*
 * Dagger factory that hands an AVFabFragment to FabModule.provideFabView and returns the result as
 * the AccountSelectionListener. The listener that AVFabPresenter receives is therefore derived
 * from the fragment by the module.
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
public final class FabModule_ProvideListenerFactory implements Factory<FabContract.AccountSelectionListener> {
  private final FabModule module;

  private final Provider<AVFabFragment> fragmentProvider;

  private FabModule_ProvideListenerFactory(FabModule module,
      Provider<AVFabFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FabContract.AccountSelectionListener get() {
    // There is no caching here: each get resolves the fragment and calls the module again.
    return provideInstance(module, fragmentProvider.get());
  }

  public static FabModule_ProvideListenerFactory create(FabModule module,
      Provider<AVFabFragment> fragmentProvider) {
    return new FabModule_ProvideListenerFactory(module, fragmentProvider);
  }

  public static FabContract.AccountSelectionListener provideInstance(FabModule module,
      AVFabFragment fragment) {
    // A null listener from the module fails with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideFabView(fragment));
  }
}
