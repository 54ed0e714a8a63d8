/*
 * Assisted-injection factory for MediaListPresenter: the caller passes the view and the list
 * resource, and the MediaAccountUseCase comes from an injected provider. get() pulls a use case on
 * every call and hands all three to newInstance, which only runs the constructor.
 */
package ms.window.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ms.dev.medialist.business.usecases.media.MediaAccountUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MediaUseCaseFactory {

    private final Provider<MediaAccountUseCase> mediaUseCaseProvider;

    private MediaUseCaseFactory(Provider<MediaAccountUseCase> provider) {
        this.mediaUseCaseProvider = provider;
    }

    public static MediaUseCaseFactory create(Provider<MediaAccountUseCase> mediaUseCaseProvider) {
        return new MediaUseCaseFactory(mediaUseCaseProvider);
    }

    public static MediaListPresenter newInstance(
            MediaListContract.MediaListView observer,
            MediaListContract.ListResource callbacks,
            MediaAccountUseCase useCase) {
        // No caching here; each call returns a new presenter.
        return new MediaListPresenter(observer, callbacks, useCase);
    }

    public MediaListPresenter get(MediaListContract.MediaListView observer, MediaListContract.ListResource callbacks) {
        // Whether successive presenters share a use case depends on the scope of the injected
        // provider.
        return newInstance(observer, callbacks, mediaUseCaseProvider.get());
    }
}
