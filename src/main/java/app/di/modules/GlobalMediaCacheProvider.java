/*
 * Dagger factory that turns the GlobalMediaCache into a GlobalMediaRepository through
 * ProvidersModule.provideGlobalMediaRepository. get() pulls the cache from its provider on each
 * call and passes it to the static provide method, which calls the module and refuses a null
 * repository.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import media.repository.global.GlobalMediaRepository;

import ms.dev.cache.globalmedia.GlobalMediaCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GlobalMediaCacheProvider implements Factory<GlobalMediaRepository> {
    private final ProvidersModule module;

    /**
     * The cache is bound as a singleton in CacheBindingsModule, so repeated get() calls hand the
     * module the same cache.
     */
    private final Provider<GlobalMediaCache> cacheProvider;

    private GlobalMediaCacheProvider(ProvidersModule module,
                                     Provider<GlobalMediaCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public GlobalMediaRepository get() {
        return provide(module, cacheProvider.get());
    }

    public static GlobalMediaCacheProvider create(ProvidersModule module,
                                                  Provider<GlobalMediaCache> cacheProvider) {
        return new GlobalMediaCacheProvider(module, cacheProvider);
    }

    public static GlobalMediaRepository provide(ProvidersModule instance,
                                                GlobalMediaCache cache) {
        // Throws instead of returning null when the module gives no repository.
        return Preconditions.checkNotNullFromProvides(instance.provideGlobalMediaRepository(cache));
    }
}
