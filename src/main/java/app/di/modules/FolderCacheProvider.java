/*
 * Dagger factory that turns the singleton FolderCache into a FolderRepository through
 * ProvidersModule.provideFolderRepository. Construction only stores the module and the cache
 * provider; the cache is fetched and the module is invoked when get() runs.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import folder.FolderRepository;

import ms.dev.cache.folder.FolderCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FolderCacheProvider implements Factory<FolderRepository> {
    private final ProvidersModule module;

    private final Provider<FolderCache> cacheProvider;

    private FolderCacheProvider(ProvidersModule module, Provider<FolderCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public FolderRepository get() {
        // Resolves the cache first, then delegates to the static path, so both entry points share
        // one null check.
        return provide(module, cacheProvider.get());
    }

    public static FolderCacheProvider create(ProvidersModule module,
                                             Provider<FolderCache> cacheProvider) {
        return new FolderCacheProvider(module, cacheProvider);
    }

    public static FolderRepository provide(ProvidersModule instance, FolderCache cache) {
        // Throws if provideFolderRepository returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideFolderRepository(cache));
    }
}
