/*
 * Assisted factory that creates a ChooseSubtitlePresenter for a view supplied at call time.
 */
package ms.dev.dialog.choosesubtitle;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface ChooseSubtitleFactory {
    @NotNull
    ChooseSubtitlePresenter create(@NotNull ChooseSubtitleContract.ChooseSubtitleView chooseSubtitleView);
}
