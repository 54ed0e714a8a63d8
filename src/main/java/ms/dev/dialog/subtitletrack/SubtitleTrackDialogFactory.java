/*
 * Dagger assisted factory that takes the subtitle track callbacks at runtime and returns a
 * SubtitleTrackPresenter.
 */
package ms.dev.dialog.subtitletrack;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface SubtitleTrackDialogFactory {

    @NotNull
    public SubtitleTrackPresenter create(@NotNull SubtitleTrackDialogContract.SubtitleTrackCallbacks callbacks);
}
