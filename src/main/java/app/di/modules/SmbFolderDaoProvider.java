/*
 * Dagger factory that builds an SmbFolderRepository by passing the SmbFolderDataSource to
 * ProvidersModule.provideSmbFolderRepository. get() resolves the data source from its provider on
 * each call, then goes through the static provide method, which makes the module call and rejects
 * null.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import smbfolder.SmbFolderRepository;

import ms.dev.database.smbfolder.SmbFolderDataSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmbFolderDaoProvider implements Factory<SmbFolderRepository> {
    private final ProvidersModule module;

    /**
     * The data source is bound to SMBFolderRepositoryImpl as a singleton in
     * DatabaseBindingsModule, so each get() passes the same instance.
     */
    private final Provider<SmbFolderDataSource> databaseProvider;

    private SmbFolderDaoProvider(ProvidersModule module,
                                 Provider<SmbFolderDataSource> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SmbFolderRepository get() {
        return provide(module, databaseProvider.get());
    }

    public static SmbFolderDaoProvider create(ProvidersModule module,
                                              Provider<SmbFolderDataSource> databaseProvider) {
        return new SmbFolderDaoProvider(module, databaseProvider);
    }

    public static SmbFolderRepository provide(ProvidersModule instance,
                                              SmbFolderDataSource database) {
        // Throws if provideSmbFolderRepository returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideSmbFolderRepository(database));
    }
}
