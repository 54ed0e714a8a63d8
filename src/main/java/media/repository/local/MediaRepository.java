package media.repository.local;

import java.util.List;

import app.ads.config.Result;
import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The media of the listing on screen, with the selected and the playing item.
 */
public interface MediaRepository {
    @NotNull Result<List<AVMediaAccount>> getAllAccounts();

    @NotNull Result<Boolean> clearAccounts();

    @NotNull Result<AVMediaAccount> getAccountById(long id);

    @NotNull Result<Boolean> addAccount(@NotNull AVMediaAccount item);

    @NotNull Result<AVMediaAccount> getAccountByUuid(long uuid);

    @NotNull Result<Boolean> addAll(@NotNull List<AVMediaAccount> items);

    void setSelected(@Nullable AVMediaAccount account);

    @Nullable AVMediaAccount getSelected();

    void setCurrent(@Nullable AVMediaAccount account);

    @Nullable AVMediaAccount getCurrent();

    @NotNull Result<Boolean> removeByUuid(long uuid);

    @NotNull Result<Boolean> updateByUuid(@NotNull AVMediaAccount item);

    @NotNull Result<List<AVMediaAccount>> getSortedAccounts(int sortType);

    @NotNull Result<Boolean> updateByIdx(@NotNull AVMediaAccount item);

    /** Every listed item, or the one with this uuid, plays from its start again. */
    @NotNull Result<Boolean> clearPlaybackPositions(@Nullable Long uuid);

    /** Forgets the selected and the playing item, or only the one with this uuid. */
    @NotNull Result<Boolean> clearHistory(@Nullable Long uuid);

    @NotNull Result<Boolean> hasMedia();
}
