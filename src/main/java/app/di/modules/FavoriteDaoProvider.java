/*
 * Dagger factory that builds an AVImageAccountRepository by passing an ImageAccountDataSource to
 * ProvidersModule.provideFavoriteRepository. get() resolves the data source at call time, and the
 * static provide method calls the module and rejects a null result.
 */
package app.di.modules;

import app.repository.AVImageAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.database.favorite.ImageAccountDataSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FavoriteDaoProvider implements Factory<AVImageAccountRepository> {
    private final ProvidersModule module;

    /**
     * This is resolved only inside get(), so creating the factory does not create the data source.
     */
    private final Provider<ImageAccountDataSource> databaseProvider;

    private FavoriteDaoProvider(ProvidersModule module, Provider<ImageAccountDataSource> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AVImageAccountRepository get() {
        return provide(module, databaseProvider.get());
    }

    public static FavoriteDaoProvider create(ProvidersModule module,
                                             Provider<ImageAccountDataSource> databaseProvider) {
        return new FavoriteDaoProvider(module, databaseProvider);
    }

    public static AVImageAccountRepository provide(ProvidersModule instance,
                                                   ImageAccountDataSource database) {
        // Throws if provideFavoriteRepository returns null, so the failure shows up here rather
        // than at a later use.
        return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(database));
    }
}
