/*
 * Dagger factory producing SMBFolderRepositoryImpl: create stores a MediaDatabase provider, and
 * every get fetches a database from it and hands it to the static newInstance, which calls the
 * repository constructor.
 */
package ms.dev.database.smbfolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.database.MediaDatabase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmbFolderDaoFactory implements Factory<SMBFolderRepositoryImpl> {
    private SmbFolderDaoFactory(Provider<MediaDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SMBFolderRepositoryImpl get() {
        return newInstance(databaseProvider.get());
    }

    public static SmbFolderDaoFactory create(Provider<MediaDatabase> databaseProvider) {
        return new SmbFolderDaoFactory(databaseProvider);
    }

    public static SMBFolderRepositoryImpl newInstance(MediaDatabase database) {
        return new SMBFolderRepositoryImpl(database);
    }

    /**
     * A provider rather than a database, so each get asks it afresh; reuse depends on how the
     * provider is scoped.
     */
    private final Provider<MediaDatabase> databaseProvider;
}
