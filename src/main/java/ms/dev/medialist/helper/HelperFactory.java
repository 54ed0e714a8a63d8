/*
 * Dagger factory for MediaDeleteHelper. It stores providers for Context, AVImageAccountRepository
 * and MediaRepository. Each get pulls one value from every provider and builds a new helper
 * through newInstance, which callers holding the values can also call directly.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HelperFactory implements Factory<MediaDeleteHelper> {
    private final Provider<AVImageAccountRepository> accountRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MediaRepository> folderRepositoryProvider;

    /**
     * Argument order (context, account repository, media repository) must stay aligned with create
     * and the helper's constructor.
     */
    private HelperFactory(Provider<Context> provider, Provider<AVImageAccountRepository> provider2, Provider<MediaRepository> provider3) {
        this.contextProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.folderRepositoryProvider = provider3;
    }

    public static HelperFactory create(Provider<Context> provider, Provider<AVImageAccountRepository> provider2, Provider<MediaRepository> provider3) {
        return new HelperFactory(provider, provider2, provider3);
    }

    public static MediaDeleteHelper newInstance(Context context, AVImageAccountRepository aVImageAccountRepository, MediaRepository mediaRepository) {
        return new MediaDeleteHelper(context, aVImageAccountRepository, mediaRepository);
    }

    @Override
    public MediaDeleteHelper get() {
        // Each call queries all three providers afresh, so a new helper is built per get.
        return newInstance(this.contextProvider.get(), this.accountRepositoryProvider.get(), this.folderRepositoryProvider.get());
    }
}
