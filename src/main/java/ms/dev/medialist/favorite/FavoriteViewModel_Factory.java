/*
 * Builds FavoriteViewModel instances from three providers: a FavoriteRepository, a ResourceUseCase
 * and a FavoriteAccountItemMapper. create stores the providers. get takes one value from each
 * provider and passes them to newInstance, which calls the constructor. Nothing is cached, so each
 * get call returns a new view model.
 */
package ms.dev.medialist.favorite;

import resource.ResourceUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.medialist.favorite.view.FavoriteAccountItemMapper;

import favoriterepository.FavoriteRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<FavoriteRepository> repositoryProvider;

  private final Provider<ResourceUseCase> useCaseProvider;

  // Supplies the mapper that becomes the view model's third constructor argument.
  private final Provider<FavoriteAccountItemMapper> viewProvider;

  private FavoriteViewModel_Factory(Provider<FavoriteRepository> repositoryProvider,
      Provider<ResourceUseCase> useCaseProvider, Provider<FavoriteAccountItemMapper> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Java evaluates the arguments left to right, so the repository is fetched first, then the use
    // case, then the mapper.
    return newInstance(repositoryProvider.get(), useCaseProvider.get(), viewProvider.get());
  }

  public static FavoriteViewModel_Factory create(Provider<FavoriteRepository> repositoryProvider,
      Provider<ResourceUseCase> useCaseProvider, Provider<FavoriteAccountItemMapper> viewProvider) {
    return new FavoriteViewModel_Factory(repositoryProvider, useCaseProvider, viewProvider);
  }

  // Lets a caller build the view model directly when the three dependencies are already at hand,
  // with no providers involved.
  public static FavoriteViewModel newInstance(FavoriteRepository repository,
      ResourceUseCase useCase, FavoriteAccountItemMapper view) {
    return new FavoriteViewModel(repository, useCase, view);
  }
}
