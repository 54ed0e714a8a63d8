/*
 * Defines the contract between a screen and the logic that drives it. The presenter calls AVView
 * to render titles, URLs, accounts, warnings, toasts, error codes and loading or empty states. The
 * screen calls AVPresenter for lifecycle steps, retries, refreshes and account actions.
 * AVPresenter extends BaseCoroutineScope, so concrete presenters carry that scope alongside these
 * callbacks.
 */
package ms.dev.activity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;
import java.util.Map;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AVContracts {

    interface AVView {

        void showTitle(@NotNull String title);

        void showSubtitle(@NotNull String title);

        void showUrl(@NotNull String url);

        void showAccount(@NotNull AVMediaAccount account);

        void showWarning(@NotNull String warning);

        void showToast(@NotNull String text);

        void showErrorCode(int code);

        void showEmpty();

        void showLoading();

        void hideLoading();

        void showMessage(@NotNull String message);

        void clearViews();
    }

    @StabilityInferred(parameters = 0)
    abstract class AVPresenter extends BaseCoroutineScope {

        public abstract void start();

        public abstract void stop();

        public abstract void pause();

        public abstract void retry();

        public abstract void resume();

        public abstract void release();

        public abstract void openAccount(@Nullable String url);

        /**
         * The three account methods share one shape: a required account, an optional list of
         * followed accounts and an optional String-keyed map of favorites, and implementations
         * must cope with either of the last two being null.
         */
        public abstract void showAccounts(@NotNull AVMediaAccount self, @Nullable List<AVMediaAccount> followed, @Nullable Map<String, AVMediaAccount> favorite);

        public abstract void loadAccounts(@NotNull AVMediaAccount self, @Nullable List<AVMediaAccount> followed, @Nullable Map<String, AVMediaAccount> favorite);

        public abstract void selectAccount(@NotNull AVMediaAccount owner, @Nullable List<AVMediaAccount> followed, @Nullable Map<String, AVMediaAccount> favorite);

        public abstract void refresh();

        public static final int STABLE_VERSION = 8;
    }

}
