/*
 * Hilt singleton bindings that expose the SMB folder and favorite repository implementations under
 * their data-source interfaces. SmbFolderDaoProvider and FavoriteDaoProvider then take those
 * interfaces as inputs.
 */
package app.di.modules;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ms.dev.database.favorite.FavoriteRepositoryImpl;
import ms.dev.database.favorite.ImageAccountDataSource;
import ms.dev.database.smbfolder.SMBFolderRepositoryImpl;
import ms.dev.database.smbfolder.SmbFolderDataSource;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class DatabaseBindingsModule {

    @Singleton
    @Binds
    @NotNull
    public abstract SmbFolderDataSource bindSmbFolderDataSource(@NotNull SMBFolderRepositoryImpl smbFolderRepository);

    /**
     * Any request for ImageAccountDataSource receives the shared FavoriteRepositoryImpl.
     */
    @Singleton
    @Binds
    @NotNull
    public abstract ImageAccountDataSource bindImageAccountDataSource(@NotNull FavoriteRepositoryImpl favoriteRepository);
}
