package ms.window.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import o3.c_2;

/**
 * Holds no state besides the use-case factory. Every create call ends in a new MediaListPresenter.
 */
@DaggerGenerated
public final class MediaViewModelFactoryImpl implements MediaViewModelFactory {
    private final MediaUseCaseFactory useCaseFactory;

    MediaViewModelFactoryImpl(MediaUseCaseFactory useCaseFactory) {
        this.useCaseFactory = useCaseFactory;
    }

    /**
     * Both static methods wrap a newly built factory. They differ only in the declared return
     * type.
     */
    public static c_2<MediaViewModelFactory> createInstance(MediaUseCaseFactory useCaseFactory) {
        return InstanceFactory.a(new MediaViewModelFactoryImpl(useCaseFactory));
    }

    public static Provider<MediaViewModelFactory> provide(MediaUseCaseFactory useCaseFactory) {
        return InstanceFactory.a(new MediaViewModelFactoryImpl(useCaseFactory));
    }

    @Override // ms.window.ui.MediaViewModelFactory
    public MediaListPresenter create(MediaUiContracts.MediaAccountObserver mediaAccountObserver, MediaUiContracts.MediaAccountCallbacks mediaAccountCallbacks) {
        return useCaseFactory.get(mediaAccountObserver, mediaAccountCallbacks);
    }
}
