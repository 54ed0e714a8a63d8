/*
 * Dagger factory for MediaAccountHelper. It holds providers for Context, AppDataCleaner,
 * AVImageAccountRepository and MediaRepository. On each get it pulls one value from every provider
 * and hands them to newInstance, which calls the helper's constructor, so every get returns a new
 * helper. create is the path the component uses. newInstance serves callers that already hold the
 * four values.
 */
package ms.dev.medialist.helper;

import android.content.Context;

import app.repository.AVImageAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import media.repository.local.MediaRepository;

import ms.dev.utility.AppDataCleaner;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FragmentFactory implements Factory<MediaAccountHelper> {
    private final Provider<AVImageAccountRepository> accountRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MediaRepository> folderRepositoryProvider;
    private final Provider<AppDataCleaner> utilityProvider;

    /**
     * The parameter order (context, cleaner, account repository, media repository) must match
     * create and the helper's constructor. The field declaration order is unrelated.
     */
    private FragmentFactory(Provider<Context> provider, Provider<AppDataCleaner> provider2, Provider<AVImageAccountRepository> provider3, Provider<MediaRepository> provider4) {
        this.contextProvider = provider;
        this.utilityProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.folderRepositoryProvider = provider4;
    }

    public static FragmentFactory create(Provider<Context> provider, Provider<AppDataCleaner> provider2, Provider<AVImageAccountRepository> provider3, Provider<MediaRepository> provider4) {
        return new FragmentFactory(provider, provider2, provider3, provider4);
    }

    public static MediaAccountHelper newInstance(Context context, AppDataCleaner appDataCleaner, AVImageAccountRepository aVImageAccountRepository, MediaRepository mediaRepository) {
        return new MediaAccountHelper(context, appDataCleaner, aVImageAccountRepository, mediaRepository);
    }

    @Override
    public MediaAccountHelper get() {
        // Providers are asked in constructor order; whether each returns a shared or new object
        // depends on its own binding.
        return newInstance(this.contextProvider.get(), this.utilityProvider.get(), this.accountRepositoryProvider.get(), this.folderRepositoryProvider.get());
    }
}
