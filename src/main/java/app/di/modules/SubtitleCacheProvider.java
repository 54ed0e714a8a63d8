/*
 * Dagger factory that builds an ImageLoader from the singleton SubtitleCache through
 * ProvidersModule.provideSubtitleRepository. Construction only stores its two inputs; get()
 * fetches the cache and then calls the static provide method.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import subtitle.ImageLoader;

import ms.dev.cache.subtitle.SubtitleCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SubtitleCacheProvider implements Factory<ImageLoader> {
    private final ProvidersModule module;

    /**
     * Resolved on each get() call, which keeps construction free of cache creation.
     */
    private final Provider<SubtitleCache> cacheProvider;

    private SubtitleCacheProvider(ProvidersModule module, Provider<SubtitleCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ImageLoader get() {
        return provide(module, cacheProvider.get());
    }

    public static SubtitleCacheProvider create(ProvidersModule module,
                                               Provider<SubtitleCache> cacheProvider) {
        return new SubtitleCacheProvider(module, cacheProvider);
    }

    public static ImageLoader provide(ProvidersModule instance, SubtitleCache cache) {
        // Throws if the module returns a null ImageLoader.
        return Preconditions.checkNotNullFromProvides(instance.provideSubtitleRepository(cache));
    }
}
