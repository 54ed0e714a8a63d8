/*
 * Builds ChooseSubtitlePresenter instances from a caller-supplied view plus a FileListUseCase and
 * a DispatcherProvider taken from providers. The constructor is private, so instances come only
 * from create, and get resolves both providers on every call before passing all three values to
 * newInstance.
 */
package ms.dev.dialog.choosesubtitle;

import dispatcher.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.media.FileListUseCase;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ChooseSubtitleProviderFactory {
    private final Provider<FileListUseCase> fileListUseCaseProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    private ChooseSubtitleProviderFactory(Provider<FileListUseCase> provider, Provider<DispatcherProvider> provider2) {
        this.fileListUseCaseProvider = provider;
        this.dispatcherProviderProvider = provider2;
    }

    public ChooseSubtitlePresenter get(ChooseSubtitleContract.ChooseSubtitleView chooseSubtitleView) {
        // Both providers are queried on each call, so whether presenters share a use case or
        // dispatcher depends on how those providers are bound.
        return newInstance(chooseSubtitleView, this.fileListUseCaseProvider.get(), this.dispatcherProviderProvider.get());
    }

    public static ChooseSubtitleProviderFactory create(Provider<FileListUseCase> provider, Provider<DispatcherProvider> provider2) {
        return new ChooseSubtitleProviderFactory(provider, provider2);
    }

    public static ChooseSubtitlePresenter newInstance(ChooseSubtitleContract.ChooseSubtitleView chooseSubtitleView, FileListUseCase fileListUseCase, DispatcherProvider dispatcherProvider) {
        return new ChooseSubtitlePresenter(chooseSubtitleView, fileListUseCase, dispatcherProvider);
    }
}
