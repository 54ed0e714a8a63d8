/*
 * Dagger factory that turns the MediaCache into a MediaRepository through
 * ProvidersModule.provideMediaRepository. get() fetches the cache at call time and then hands it
 * to the static provide method, which holds the module call and the null check.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import media.repository.local.MediaRepository;

import ms.dev.cache.media.MediaCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MediaCacheProvider implements Factory<MediaRepository> {
    private final ProvidersModule module;

    /**
     * Resolved lazily in get(), so building the factory has no effect on the cache.
     */
    private final Provider<MediaCache> cacheProvider;

    private MediaCacheProvider(ProvidersModule module, Provider<MediaCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public MediaRepository get() {
        return provide(module, cacheProvider.get());
    }

    public static MediaCacheProvider create(ProvidersModule module,
                                            Provider<MediaCache> cacheProvider) {
        return new MediaCacheProvider(module, cacheProvider);
    }

    public static MediaRepository provide(ProvidersModule instance, MediaCache cache) {
        // Throws if provideMediaRepository returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideMediaRepository(cache));
    }
}
