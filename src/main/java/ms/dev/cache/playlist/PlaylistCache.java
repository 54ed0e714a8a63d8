/*
 * Contract for a playlist of AVMediaAccount items that can be read all at once, by id or by index,
 * added to, replaced wholesale, or cleared.
 */
package ms.dev.cache.playlist;

import java.util.List;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaylistCache {
    @NotNull
    List<AVMediaAccount> getAll();
    boolean clear();
    @Nullable
    AVMediaAccount getById(long id);
    boolean add(@NotNull AVMediaAccount media);
    @Nullable
    AVMediaAccount getByIndex(long index);
    void setAll(@NotNull List<AVMediaAccount> medias);
}
