/*
 * Groups the two sides of the directory screen. The first is an abstract presenter base that runs
 * in a coroutine scope and is asked to show accounts. The second is a view interface the presenter
 * can drive with account lists, titles, counts, details, and loading, error and empty states.
 */
package ms.dev.medialist.directory;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.config.IndexedItem;

import java.util.List;
import java.util.Map;

import ms.dev.base.BaseCoroutineScope;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DirectoryContract {

  @StabilityInferred(
      parameters = 0
  )
  public abstract static class DirectoryPresenter extends BaseCoroutineScope {
    public static final int COMPOSE_STABILITY = 8;

    public DirectoryPresenter() {
    }

    /**
     * Both arguments are nullable, so implementations must handle a missing root account or a
     * missing id list.
     */
    public abstract void showAccounts(@Nullable final AVMediaAccount rootAccount,
        @Nullable final List<? extends IndexedItem> idArray);
  }

  public interface DirectoryView {
    void setAccounts(@Nullable final List<AVMediaAccount> data);
    void setTitle(@Nullable final String title);
    void setTitle2(@Nullable final String title);
    void setCount(int count);
    void showLoading();
    /**
     * Besides the account, this receives a nullable list of accounts and a nullable map of
     * AVMediaAccount values keyed by String.
     */
    void showAccountDetails(@NotNull final AVMediaAccount account,
        @Nullable final List<AVMediaAccount> data, @Nullable final Map<String, AVMediaAccount> downloadState, boolean showCounters);
    void hideLoading();
    void showError2(@NotNull final String error);
    void showEmpty();
  }
}
