/*
 * Dagger assisted factory that takes the stream dialog callbacks at runtime and returns a
 * NetworkStreamPresenter.
 */
package ms.dev.dialog.networkstream;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface StreamDialogFactory {

    @NotNull
    public NetworkStreamPresenter create(@NotNull StreamDialogContract.StreamDialogCallbacks callbacks);
}
