/*
 * Groups the contracts for a media-account screen: an abstract presenter with coroutine scope
 * whose load and refresh operations are suspend functions, a callbacks type that only inherits
 * RxStateSource, and an observer that receives one IndexedItem at a time.
 */
package ms.window.ui;

import app.ads.config.IndexedItem;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.base.RxStateSource;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaUiContracts {

    @StabilityInferred(parameters = 0)
    public static abstract class MediaAccountPresenter extends BaseCoroutineScope {
        public static final int STABLE = 8;

        public abstract void bindView(@NotNull IndexedItem indexedItem);

        @Nullable
        public abstract Object loadAccount(int n, @NotNull AVMediaAccount avmediaAccount, @NotNull Continuation<? super Unit> cont);

        @Nullable
        public abstract Object refreshAccount(int n, @NotNull AVMediaAccount avmediaAccount, @NotNull Continuation<? super Unit> cont);
    }

    public interface MediaAccountCallbacks extends RxStateSource {}

    public interface MediaAccountObserver {

        void onItem(@NotNull IndexedItem item);
    }
}
