/*
 * Dagger factory that narrows the plain Fragment binding to an AVFabFragment through
 * FabModule.provideFabFragment. This gives the context-provider and listener factories the typed
 * fragment they take.
 */
package ms.dev.medialist.fab;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FabModule_ProvideFragmentFactory implements Factory<AVFabFragment> {
  private final FabModule module;

  private final Provider<Fragment> fragmentProvider;

  private FabModule_ProvideFragmentFactory(FabModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AVFabFragment get() {
    // Each get fetches the Fragment again and calls the module again.
    return provideInstance(module, fragmentProvider.get());
  }

  public static FabModule_ProvideFragmentFactory create(FabModule module,
      Provider<Fragment> fragmentProvider) {
    return new FabModule_ProvideFragmentFactory(module, fragmentProvider);
  }

  /**
   * A null from provideFabFragment is turned into an exception instead of being injected.
   */
  public static AVFabFragment provideInstance(FabModule module, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideFabFragment(fragment));
  }
}
