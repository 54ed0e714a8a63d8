/*
 * Hilt module for the singleton component that maps each cache interface to its implementation
 * class, so that injecting FolderCache, PlaylistCache, SubtitleCache, GlobalMediaCache or
 * MediaCache supplies the matching Impl. Each binding is @Singleton, so every consumer shares one
 * instance per component, including the provider factories that wrap these caches in repositories.
 */
package app.di.modules;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ms.dev.cache.folder.FolderCache;
import ms.dev.cache.folder.FolderCacheImpl;
import ms.dev.cache.globalmedia.GlobalMediaCache;
import ms.dev.cache.globalmedia.GlobalMediaCacheImpl;
import ms.dev.cache.media.MediaCache;
import ms.dev.cache.media.MediaCacheImpl;
import ms.dev.cache.playlist.PlayListCacheImpl;
import ms.dev.cache.playlist.PlaylistCache;
import ms.dev.cache.subtitle.SubtitleCache;
import ms.dev.cache.subtitle.SubtitleCacheImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class CacheBindingsModule {

    @Singleton
    @Binds
    @NotNull
    public abstract FolderCache bindFolderCache(@NotNull FolderCacheImpl folderCache);

    @Singleton
    @Binds
    @NotNull
    public abstract PlaylistCache bindPlaylistCache(@NotNull PlayListCacheImpl playListCache);

    @Singleton
    @Binds
    @NotNull
    public abstract SubtitleCache bindSubtitleCache(@NotNull SubtitleCacheImpl subtitleCache);

    @Singleton
    @Binds
    @NotNull
    public abstract GlobalMediaCache bindGlobalMediaCache(@NotNull GlobalMediaCacheImpl globalMediaCache);

    @Singleton
    @Binds
    @NotNull
    public abstract MediaCache bindMediaCache(@NotNull MediaCacheImpl mediaCache);
}
