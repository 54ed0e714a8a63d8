/*
 * Declares read-only queries over AVImageAccount records, and every result comes wrapped in a
 * Result. It covers listing all, favorite and recent accounts, lookup by id, a count and presence
 * check, and per-account favorite, saved and downloaded flags.
 */
package app.repository;

import app.ads.config.Result;

import java.util.List;

import ms.dev.model.AVImageAccount;

import org.jetbrains.annotations.NotNull;

public interface AVImageAccountRepository {
    @NotNull
    Result<List<AVImageAccount>> getAllAccounts();

    @NotNull
    Result<AVImageAccount> getAccountById(long accountId);

    @NotNull
    Result<AVImageAccount> getAccountByIdOrNull(long accountId);

    @NotNull
    Result<Boolean> hasAccounts();

    @NotNull
    Result<Boolean> isAccountFavorite(long accountId);

    @NotNull
    Result<Boolean> isAccountSaved(@NotNull AVImageAccount account);

    @NotNull
    Result<List<AVImageAccount>> getFavoriteAccounts();

    @NotNull
    Result<List<AVImageAccount>> getRecentAccounts();

    @NotNull
    Result<Long> getAccountCount();

    @NotNull
    Result<Boolean> isAccountDownloaded(@NotNull AVImageAccount account);

}
