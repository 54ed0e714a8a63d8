/*
 * Contract for a cache of FolderAccount items: list all, look one up by id, add one, or clear.
 */
package ms.dev.cache.folder;

import java.util.List;

import app.ads.config.FolderAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FolderCache {
    @NotNull
    List<FolderAccount> getFolders();
    boolean clear();
    @Nullable
    FolderAccount getById(long id);
    boolean add(@NotNull FolderAccount media);
}
