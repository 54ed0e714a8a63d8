/*
 * Assisted-injection entry point that takes the view and list resource and returns a
 * MediaListPresenter whose other dependency Dagger supplies.
 */
package ms.window.ui;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface MediaViewModelFactory {

    @NotNull
    MediaListPresenter create(@NotNull MediaListContract.MediaListView observer, @NotNull MediaListContract.ListResource callbacks);
}
