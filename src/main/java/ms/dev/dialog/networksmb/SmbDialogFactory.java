/*
 * Dagger assisted factory: the caller supplies the dialog callbacks at runtime and gets back a
 * NetworkSMBPresenter.
 */
package ms.dev.dialog.networksmb;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface SmbDialogFactory {

    @NotNull
    public NetworkSMBPresenter create(@NotNull SmbDialogContract.SmbDialogCallbacks callbacks);
}
