/*
 * Dagger factory turning a MediaDatabase provider into FavoriteRepositoryImpl instances: create
 * wraps the provider, and each get pulls a database from it and passes it to newInstance, which
 * runs the repository constructor.
 */
package ms.dev.database.favorite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.database.MediaDatabase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ImageAccountDaoFactory implements Factory<FavoriteRepositoryImpl> {
    private ImageAccountDaoFactory(Provider<MediaDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FavoriteRepositoryImpl get() {
        return newInstance(databaseProvider.get());
    }

    public static ImageAccountDaoFactory create(Provider<MediaDatabase> databaseProvider) {
        return new ImageAccountDaoFactory(databaseProvider);
    }

    /**
     * Static, so a caller already holding a database can build the repository without a provider.
     */
    public static FavoriteRepositoryImpl newInstance(MediaDatabase database) {
        return new FavoriteRepositoryImpl(database);
    }

    private final Provider<MediaDatabase> databaseProvider;
}
