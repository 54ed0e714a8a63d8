/*
 * Binds each repository interface the app requests to a concrete implementation built over one
 * cache or data source from the graph, and provides the media database from the application
 * context. The module is installed in the singleton component, so these bindings are available
 * wherever application-level objects are injected. Dagger keys each binding on the declared return
 * type, not on the implementation class, and every provider carries @ApplicationScope.
 */
package app.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.repository.AVImageAccountRepository
import app.repository.FavoriteRepositoryImpl
import file.FileRepository
import file.FileRepositoryImpl
import folder.FolderRepository
import folder.FolderRepositoryImpl
import media.repository.global.GlobalMediaRepository
import media.repository.global.GlobalMediaRepositoryImpl
import media.repository.local.MediaRepository
import media.repository.local.MediaRepositoryImpl
import ms.dev.cache.folder.FolderCache
import ms.dev.cache.globalmedia.GlobalMediaCache
import ms.dev.cache.media.MediaCache
import ms.dev.cache.playlist.PlaylistCache
import ms.dev.cache.subtitle.SubtitleCache
import ms.dev.database.MediaDatabase
import ms.dev.database.favorite.ImageAccountDataSource
import ms.dev.database.smbfolder.SmbFolderDataSource
import ms.dev.utility.AppDataCleaner
import playlist.AnalyticsTracker
import playlist.PlaylistRepositoryImpl
import scope.ApplicationScope
import smbfolder.SmbFolderRepository
import smbfolder.SmbFolderRepositoryImpl
import subtitle.ImageLoader
import subtitle.SubtitleRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
class ProvidersModule {

    @Provides
    @ApplicationScope
    fun provideFavoriteRepository(
        database: ImageAccountDataSource
    ): AVImageAccountRepository = FavoriteRepositoryImpl(database)

    @Provides
    @ApplicationScope
    fun provideFileRepository(
        fileUtil: AppDataCleaner
    ): FileRepository = FileRepositoryImpl(fileUtil)

    @Provides
    @ApplicationScope
    fun provideFolderRepository(
        cache: FolderCache
    ): FolderRepository = FolderRepositoryImpl(cache)

    /**
     * The context parameter is the application context, never an activity's, and the instance
     * itself comes from MediaDatabase.getInstance rather than a constructor.
     */
    @Provides
    @ApplicationScope
    fun provideDatabase(@ApplicationContext context: Context): MediaDatabase = MediaDatabase.getInstance(context)

    @Provides
    @ApplicationScope
    fun provideMediaRepository(
        cache: MediaCache
    ): MediaRepository = MediaRepositoryImpl(cache)

    /**
     * Anything that injects AnalyticsTracker receives this PlaylistRepositoryImpl over
     * PlaylistCache, because the return type is the binding key; a second AnalyticsTracker
     * provider in the same component would be a duplicate binding.
     */
    @Provides
    @ApplicationScope
    fun providePlaylistRepository(
        cache: PlaylistCache
    ): AnalyticsTracker = PlaylistRepositoryImpl(cache)

    @Provides
    @ApplicationScope
    fun provideSmbFolderRepository(
        database: SmbFolderDataSource
    ): SmbFolderRepository = SmbFolderRepositoryImpl(database)

    @Provides
    @ApplicationScope
    fun provideGlobalMediaRepository(
        cache: GlobalMediaCache
    ): GlobalMediaRepository = GlobalMediaRepositoryImpl(cache)

    /**
     * Likewise, injecting ImageLoader yields SubtitleRepositoryImpl over SubtitleCache, and no
     * other provider here may also return ImageLoader.
     */
    @Provides
    @ApplicationScope
    fun provideSubtitleRepository(
        cache: SubtitleCache
    ): ImageLoader = SubtitleRepositoryImpl(cache)
}
