/*
 * Defines both sides of the SMB dialog. One side is the callbacks its owner implements for confirm
 * and cancel. The other is an abstract coroutine-scoped view model whose positive-button handler
 * receives the entered connection fields.
 */
package ms.dev.dialog.networksmb;

import androidx.compose.runtime.internal.StabilityInferred;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.model.AVSMBFolderAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SmbDialogContract {
    interface SmbDialogCallbacks {
        void onConfirm();

        void onCancel();
    }

    @StabilityInferred(parameters = 0)
    public static abstract class SmbDialogViewModel extends BaseCoroutineScope {
        public static final int stableBits = 8;
        /**
         * Only smbAccount is declared nullable; hostname, folderName, username and password are
         * all declared non-null.
         */
        public abstract void onPositiveButtonClicked(@Nullable AVSMBFolderAccount smbAccount, @NotNull String hostname, @NotNull String folderName, @NotNull String username, @NotNull String password, boolean isAnonymous);
    }
}
