/*
 * Implements MediaViewModelFactory by forwarding each create call to MediaUseCaseFactory.get, so
 * callers depend only on the interface. createInstance and provide each wrap one new instance in
 * an InstanceFactory and differ only in which Provider type they return.
 */
package ms.window.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class MediaViewModelFactoryImpl implements MediaViewModelFactory {
    private final MediaUseCaseFactory useCaseFactory;

    MediaViewModelFactoryImpl(MediaUseCaseFactory useCaseFactory) {
        this.useCaseFactory = useCaseFactory;
    }

    public static javax.inject.Provider<MediaViewModelFactory> createInstance(MediaUseCaseFactory useCaseFactory) {
        // An InstanceFactory returns this same object on every get(), so one factory serves all
        // requests.
        return InstanceFactory.create(new MediaViewModelFactoryImpl(useCaseFactory));
    }

    public static Provider<MediaViewModelFactory> provide(MediaUseCaseFactory useCaseFactory) {
        return InstanceFactory.create(new MediaViewModelFactoryImpl(useCaseFactory));
    }

    @Override // ms.window.ui.MediaViewModelFactory
    public MediaListPresenter create(MediaListContract.MediaListView mediaAccountObserver, MediaListContract.ListResource mediaAccountCallbacks) {
        // Produces a new presenter per call, built with the two arguments passed in.
        return useCaseFactory.get(mediaAccountObserver, mediaAccountCallbacks);
    }
}
