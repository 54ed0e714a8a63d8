/*
 * Dagger factory for FavoriteRepositoryImpl. get asks the held provider for an
 * ImageAccountDataSource on each call and passes it to newInstance, so whether that data source is
 * shared is decided by the provider. create is the only way to get a factory, and newInstance
 * builds a repository directly from a ready data source.
 */
package app.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.database.favorite.ImageAccountDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteRepositoryFactory implements Factory<FavoriteRepositoryImpl> {
  private final Provider<ImageAccountDataSource> favoriteDatabaseProvider;

  private FavoriteRepositoryFactory(Provider<ImageAccountDataSource> favoriteDatabaseProvider) {
    this.favoriteDatabaseProvider = favoriteDatabaseProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    return newInstance(favoriteDatabaseProvider.get());
  }

  public static FavoriteRepositoryFactory create(
      Provider<ImageAccountDataSource> favoriteDatabaseProvider) {
    return new FavoriteRepositoryFactory(favoriteDatabaseProvider);
  }

  public static FavoriteRepositoryImpl newInstance(ImageAccountDataSource favoriteDatabase) {
    return new FavoriteRepositoryImpl(favoriteDatabase);
  }
}
