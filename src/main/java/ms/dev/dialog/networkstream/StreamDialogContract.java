/*
 * Defines the stream dialog's callbacks, which add a path-change notification to confirm and
 * cancel. It also defines an abstract coroutine-scoped view model whose positive-button handler
 * takes the stream path plus connect and forceStop flags.
 */
package ms.dev.dialog.networkstream;

import androidx.compose.runtime.internal.StabilityInferred;

import ms.dev.base.BaseCoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface StreamDialogContract {
    interface StreamDialogCallbacks {
        void onConfirm();

        void onCancel();

        void onPathChanged(@NotNull String path);
    }

    @StabilityInferred(parameters = 0)
    public static abstract class StreamDialogViewModel extends BaseCoroutineScope {
        public static final int stableBits = 8;

        public abstract void onPositiveButtonClicked(@NotNull String streamPath, boolean connect, boolean forceStop);
    }
}
