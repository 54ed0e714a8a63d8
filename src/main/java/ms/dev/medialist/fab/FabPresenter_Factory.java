/*
 * Dagger factory that builds a FabRepositoryInteractor around the AVImageAccountRepository it
 * takes from its provider. It yields an interactor, not a presenter type.
 */
package ms.dev.medialist.fab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.repository.AVImageAccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FabPresenter_Factory implements Factory<FabRepositoryInteractor> {
  private final Provider<AVImageAccountRepository> repositoryProvider;

  private FabPresenter_Factory(Provider<AVImageAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FabRepositoryInteractor get() {
    // Each get fetches the repository and constructs a new interactor.
    return provideInstance(repositoryProvider.get());
  }

  public static FabPresenter_Factory create(
      Provider<AVImageAccountRepository> repositoryProvider) {
    return new FabPresenter_Factory(repositoryProvider);
  }

  public static FabRepositoryInteractor provideInstance(
      AVImageAccountRepository repository) {
    // Constructs the interactor directly, with no module method, so no null check is applied.
    return new FabRepositoryInteractor(repository);
  }
}
