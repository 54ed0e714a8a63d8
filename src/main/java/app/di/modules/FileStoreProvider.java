/*
 * Dagger factory that builds a FileRepository by giving an AppDataCleaner to
 * ProvidersModule.provideFileRepository. get() fetches the cleaner from its provider and then goes
 * through the static provide method, which also serves callers that already hold a cleaner.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import file.FileRepository;

import ms.dev.utility.AppDataCleaner;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileStoreProvider implements Factory<FileRepository> {
    private final ProvidersModule module;

    /**
     * Read once per get() call and never at construction.
     */
    private final Provider<AppDataCleaner> fileUtilProvider;

    private FileStoreProvider(ProvidersModule module, Provider<AppDataCleaner> fileUtilProvider) {
        this.module = module;
        this.fileUtilProvider = fileUtilProvider;
    }

    @Override
    public FileRepository get() {
        return provide(module, fileUtilProvider.get());
    }

    public static FileStoreProvider create(ProvidersModule module,
                                           Provider<AppDataCleaner> fileUtilProvider) {
        return new FileStoreProvider(module, fileUtilProvider);
    }

    public static FileRepository provide(ProvidersModule instance, AppDataCleaner fileUtil) {
        // A null result from the module becomes an immediate exception instead of an injected
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideFileRepository(fileUtil));
    }
}
