/*
 * Dagger factory for AVMediaListViewModel. It holds five providers: the media use case, the
 * SchedulerProvider, the SavedStateHandle, the item mapper and the MediaAccountHolder. Each get
 * pulls one value from every provider and passes them to newInstance, which calls the view model's
 * constructor, so each get yields a new view model. HiltViewModelMap reaches this factory through
 * VideoListViewModelModule's binding.
 */
package ms.dev.medialist.listview;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dispatchers.SchedulerProvider;

import ms.dev.medialist.business.usecases.media.MediaAccountUseCase;
import ms.dev.medialist.helper.MediaAccountHolder;
import ms.dev.medialist.listview.view.AVMediaItemMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoListViewModelFactory implements Factory<AVMediaListViewModel> {
    private final Provider<MediaAccountHolder> accountHolderProvider;
    private final Provider<SchedulerProvider> dependencyProvider;
    private final Provider<AVMediaItemMapper> mediaItemMapperProvider;
    private final Provider<MediaAccountUseCase> mediaUseCaseProvider;
    private final Provider<SavedStateHandle> stateHandleProvider;

    /**
     * The parameter order (use case, scheduler provider, state handle, mapper, holder) must match
     * create, newInstance and the view model's constructor.
     */
    private VideoListViewModelFactory(Provider<MediaAccountUseCase> provider, Provider<SchedulerProvider> provider2, Provider<SavedStateHandle> provider3, Provider<AVMediaItemMapper> provider4, Provider<MediaAccountHolder> provider5) {
        this.mediaUseCaseProvider = provider;
        this.dependencyProvider = provider2;
        this.stateHandleProvider = provider3;
        this.mediaItemMapperProvider = provider4;
        this.accountHolderProvider = provider5;
    }

    public static VideoListViewModelFactory create(Provider<MediaAccountUseCase> provider, Provider<SchedulerProvider> provider2, Provider<SavedStateHandle> provider3, Provider<AVMediaItemMapper> provider4, Provider<MediaAccountHolder> provider5) {
        return new VideoListViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * The second argument is the SchedulerProvider under the parameter name mediaListRepository.
     * It is passed straight through in position two.
     */
    public static AVMediaListViewModel newInstance(MediaAccountUseCase mediaAccountUseCase, SchedulerProvider mediaListRepository, SavedStateHandle savedStateHandle, AVMediaItemMapper aVMediaItemMapper, MediaAccountHolder mediaAccountHolder) {
        return new AVMediaListViewModel(mediaAccountUseCase, mediaListRepository, savedStateHandle, aVMediaItemMapper, mediaAccountHolder);
    }

    @Override
    public AVMediaListViewModel get() {
        // The MediaAccountHolder is bound as Singleton, so each view model built here shares the
        // same holder, while the state handle comes from the ViewModel component.
        return newInstance(this.mediaUseCaseProvider.get(), this.dependencyProvider.get(), this.stateHandleProvider.get(), this.mediaItemMapperProvider.get(), this.accountHolderProvider.get());
    }
}
