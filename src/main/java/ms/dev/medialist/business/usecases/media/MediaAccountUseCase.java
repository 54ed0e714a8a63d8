package ms.dev.medialist.business.usecases.media;

import G4.IndexedItem;

import android.net.Uri;

import io.reactivex.B_2;

import java.util.List;

import kotlin.a1_2;
import kotlin.coroutines.f_2;
import kotlin.d0_2;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Account operations. Nullable list, id-array and filter parameters allow null input, so an
 * implementation must handle null rather than assume a list is present.
 */
public interface MediaAccountUseCase {
  @NotNull B_2<List<AVMediaAccount>> filterAccounts(@Nullable final List<AVMediaAccount> data);
  @NotNull B_2<List<Uri>> loadUris(@Nullable final List<Long> idArray);
  /**
   * Methods with a trailing continuation parameter return a nullable Object. Their element type
   * appears only on that continuation parameter, not on the return type.
   */
  @Nullable Object getAllAccounts(@NotNull f_2<? super List<AVMediaAccount>> continuation);
  @NotNull B_2<List<AVMediaAccount>> searchAccounts(@Nullable final String filter,int start, int end);
  @Nullable Object getAccountById(long accountId,@NotNull f_2<? super AVMediaAccount> continuation);
  @Nullable Object removeAccount(long id,@NotNull f_2<? super a1_2> continuation);
  @Nullable Object resetAccount(long id,@NotNull f_2<? super a1_2> continuation);
  @NotNull B_2<IndexedItem> deleteAccounts(@Nullable final List<Long> idArray);
  @NotNull B_2<AVMediaAccount> createEmptyAccount();
  @NotNull B_2<AVMediaAccount> updateAccount(@NotNull final AVMediaAccount mediaItem);
  @NotNull B_2<IndexedItem> deleteAccountsWithFiles(@Nullable final List<Long> idArray);
  @Nullable Object findAccount(long id,@NotNull f_2<? super AVMediaAccount> continuation);
  @NotNull B_2<AVMediaAccount> getAccountObservable(long id);
  @NotNull B_2<d0_2<AVMediaAccount,List<AVMediaAccount>>> splitAccount(@NotNull final AVMediaAccount item);
  @NotNull B_2<AVMediaAccount> saveAccount(@NotNull final AVMediaAccount account);
  @Nullable Object markAccountSeen(long accountId,@NotNull f_2<? super a1_2> continuation);
  @NotNull B_2<AVMediaAccount> observeAccounts();
  @NotNull B_2<AVMediaAccount> loadDefaultAccount();
  @NotNull B_2<y4.AccountEvent<AVMediaAccount>> createAccountResult(@NotNull final AVMediaAccount account);
}
