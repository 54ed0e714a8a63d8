/*
 * Groups the interfaces and the base presenter that the fab fragment, presenter and account source
 * connect through. Accounts arrive as an RxJava Observable, the presenter is asked to load them,
 * and a selected account comes back together with the full list.
 */
package ms.dev.medialist.fab;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import io.reactivex.Observable;

import java.util.ArrayList;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.base.RxStateSource;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;

public interface FabContract {

    interface AccountProvider {
        @NotNull
        Observable<AVMediaAccount> observeAccount();
    }

    @StabilityInferred(parameters = 0)
    abstract class FabPresenterBase extends BaseCoroutineScope {
        public static final int STABILITY = 8;

        public abstract void loadAccounts();
    }

    interface FabContextProvider extends RxStateSource {
        @NotNull
        Context getAppContext();
    }

    interface AccountSelectionListener {
        void onAccountSelected(@NotNull AVMediaAccount account, @NotNull ArrayList<AVMediaAccount> allAccounts);
    }
}
