/*
 * Pairs an abstract coroutine-scoped base class that reacts to a chosen media account with a view
 * interface that receives loaded accounts, search queries and the chosen subtitle.
 */
package ms.dev.dialog.choosesubtitle;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChooseSubtitleContract {

    @StabilityInferred(parameters = 0)
    public static abstract class ChooseSubtitleBase extends ms.dev.base.BaseCoroutineScope {
        public static final int STABLE2 = 8;

        public abstract void onAccountSelected(@Nullable AVMediaAccount accountInfo);
    }

    public interface ChooseSubtitleView {
        void chooseSubtitle(@NotNull String subtitle);

        void onAccountsLoaded(@Nullable List<AVMediaAccount> list);

        void onSearch(@NotNull String query);
    }
}
