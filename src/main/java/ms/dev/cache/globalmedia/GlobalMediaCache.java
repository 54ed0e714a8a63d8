/*
 * Contract for a cache of AVMediaAccount items that can list, add and clear them and give a list
 * of path strings.
 */
package ms.dev.cache.globalmedia;

import java.util.List;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;

public interface GlobalMediaCache {
    @NotNull
    List<AVMediaAccount> getAll();
    boolean clear();
    boolean add(@NotNull AVMediaAccount media);
    @NotNull
    List<String> getPathList();
}
