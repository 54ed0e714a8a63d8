/*
 * Dagger factory that builds an AnalyticsTracker from the singleton PlaylistCache by calling
 * ProvidersModule.providePlaylistRepository. get() resolves the cache at call time and then defers
 * to the static provide method, which calls the module and turns a null result into an exception.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import playlist.AnalyticsTracker;

import ms.dev.cache.playlist.PlaylistCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaylistCacheProvider implements Factory<AnalyticsTracker> {
    private final ProvidersModule module;

    /**
     * The cache is fetched only inside get(), never in the constructor.
     */
    private final Provider<PlaylistCache> cacheProvider;

    private PlaylistCacheProvider(ProvidersModule module, Provider<PlaylistCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public AnalyticsTracker get() {
        return provide(module, cacheProvider.get());
    }

    public static PlaylistCacheProvider create(ProvidersModule module,
                                               Provider<PlaylistCache> cacheProvider) {
        return new PlaylistCacheProvider(module, cacheProvider);
    }

    public static AnalyticsTracker provide(ProvidersModule instance, PlaylistCache cache) {
        // The module method's return type, AnalyticsTracker, is what callers of this factory
        // receive.
        return Preconditions.checkNotNullFromProvides(instance.providePlaylistRepository(cache));
    }
}
