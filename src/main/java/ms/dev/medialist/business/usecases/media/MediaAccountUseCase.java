/*
 * Declares the operations on AVMediaAccount records that callers depend on, in two async styles.
 * Methods returning an RxJava Observable deliver results to subscribers. Methods taking a
 * Continuation and returning Object are Kotlin suspend functions as seen from Java. Ids arrive
 * either singly as a long or as nullable lists, so each implementation must decide how a null list
 * is handled.
 */
package ms.dev.medialist.business.usecases.media;

import app.ads.config.IndexedItem;

import android.net.Uri;

import io.reactivex.Observable;

import java.util.List;

import event.AccountEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaAccountUseCase {
  @NotNull Observable<List<AVMediaAccount>> filterAccounts(@Nullable final List<AVMediaAccount> data);
  @NotNull Observable<List<Uri>> loadUris(@Nullable final List<Long> idArray);
  /**
   * Kotlin suspend form: the list arrives through the continuation, and the returned Object is
   * either that value or the coroutine suspension marker.
   */
  @Nullable Object getAllAccounts(@NotNull Continuation<? super List<AVMediaAccount>> continuation);
  @NotNull Observable<List<AVMediaAccount>> searchAccounts(@Nullable final String filter,int start, int end);
  @Nullable Object getAccountById(long accountId,@NotNull Continuation<? super AVMediaAccount> continuation);
  @Nullable Object removeAccount(long id,@NotNull Continuation<? super Unit> continuation);
  @Nullable Object resetAccount(long id,@NotNull Continuation<? super Unit> continuation);
  /**
   * Bulk removal emits IndexedItem values rather than the removed accounts.
   */
  @NotNull Observable<IndexedItem> deleteAccounts(@Nullable final List<Long> idArray);
  @NotNull Observable<AVMediaAccount> createEmptyAccount();
  @NotNull Observable<AVMediaAccount> updateAccount(@NotNull final AVMediaAccount mediaItem);
  @NotNull Observable<IndexedItem> deleteAccountsWithFiles(@Nullable final List<Long> idArray);
  @Nullable Object getAccountByUuid(long id,@NotNull Continuation<? super AVMediaAccount> continuation);
  @NotNull Observable<AVMediaAccount> getAccountObservable(long id);
  @NotNull Observable<Pair<AVMediaAccount,List<AVMediaAccount>>> splitAccount(@NotNull final AVMediaAccount item);
  @NotNull Observable<AVMediaAccount> saveAccount(@NotNull final AVMediaAccount account);
  @Nullable Object markAccountSeen(long accountId,@NotNull Continuation<? super Unit> continuation);
  @NotNull Observable<AVMediaAccount> observeAccounts();
  @NotNull Observable<AVMediaAccount> loadDefaultAccount();
  @NotNull Observable<AccountEvent<AVMediaAccount>> createAccountResult(@NotNull final AVMediaAccount account);
}
