/*
 * Contract for a cache of AVMediaAccount items looked up by id or index, replaced wholesale by
 * setAll, removed by id, that also keeps a current and a last item, either of which may be null.
 */
package ms.dev.cache.media;

import java.util.List;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaCache {
    @NotNull
    List<AVMediaAccount> getAll();
    boolean clear();
    @Nullable
    AVMediaAccount getById(long id);
    boolean add(@NotNull AVMediaAccount media);
    @Nullable
    AVMediaAccount getByIndex(long index);
    void setAll(@NotNull List<AVMediaAccount> medias);
    void setCurrent(@Nullable AVMediaAccount media);
    @Nullable
    AVMediaAccount getCurrent();
    void setLast(@Nullable AVMediaAccount media);
    @Nullable
    AVMediaAccount getLast();
    boolean removeById(long id);

    boolean contains(long id);
}
