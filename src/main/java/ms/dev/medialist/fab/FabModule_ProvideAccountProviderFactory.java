/*
 * Dagger factory that turns an AVImageAccountRepository into the FabContract.AccountProvider that
 * FabPresenterParams_Factory passes to AVFabPresenter. get pulls a repository from its provider
 * and hands it to the module.
 */
package ms.dev.medialist.fab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.repository.AVImageAccountRepository;

/**
 * Binds AccountProvider to what providePlayerInteractor returns for the image account repository. The
 * presenter parameters receive it only through the interface.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FabModule_ProvideAccountProviderFactory implements Factory<FabContract.AccountProvider> {
  private final FabModule module;

  private final Provider<AVImageAccountRepository> repositoryProvider;

  private FabModule_ProvideAccountProviderFactory(FabModule module,
      Provider<AVImageAccountRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FabContract.AccountProvider get() {
    // Resolves the repository and calls the module again on every call. Nothing is cached here.
    return provideInstance(module, repositoryProvider.get());
  }

  public static FabModule_ProvideAccountProviderFactory create(FabModule module,
      Provider<AVImageAccountRepository> repositoryProvider) {
    return new FabModule_ProvideAccountProviderFactory(module, repositoryProvider);
  }

  /**
   * Static, so other wiring can call the module without a factory instance. A null from the module
   * method raises an exception instead of being returned.
   */
  public static FabContract.AccountProvider provideInstance(FabModule module,
      AVImageAccountRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.providePlayerInteractor(repository));
  }
}
