/*
 * Declares the contracts between the SMB folder screen's presenter, view and data layer. The
 * presenter refreshes and deletes accounts. The view switches loading, error and empty states and
 * shows or removes account rows. The repository supplies accounts, a connection check and
 * deletions as RxJava Observables. AppContextHolder adds an application Context to what
 * RxStateSource offers.
 */
package ms.dev.medialist.smbfolder;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import io.reactivex.Observable;

import java.util.List;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.base.RxStateSource;
import ms.dev.model.AVSMBFolderAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SmbFolderContracts {
  @StabilityInferred(parameters = 0)
  abstract class FolderPresenter extends BaseCoroutineScope {
    public static final int $stable = 8;

    public abstract void refresh();
    /**
     * Takes both the row position and the account. The view's removeAccount takes the same pair,
     * but there the account may be null.
     */
    public abstract void deleteAccountAt(int position, @NotNull AVSMBFolderAccount account);
  }

  interface FolderView {
    void showError();
    void hideLoading();
    void showEmptyState();
    void hideEmptyState();
    void showLoading();
    /**
     * Removes the row of a deleted server. The account may be null, so implementations must not
     * rely on it.
     */
    void removeAccount(int position, @Nullable AVSMBFolderAccount account);
    void showAccounts(@NotNull List<AVSMBFolderAccount> accounts);
  }

  interface AccountRepository {
    @NotNull Observable<List<AVSMBFolderAccount>> getAccounts();
    @NotNull Observable<Boolean> checkConnection();
    @NotNull Observable<AVSMBFolderAccount> deleteAccount(@NotNull AVSMBFolderAccount account);
  }

  interface AppContextHolder extends RxStateSource {
    @NotNull Context getAppContext();
  }
}
