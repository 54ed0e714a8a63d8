/*
 * Contract for a cache that holds AVMediaAccount items keyed by string, read or replaced as a
 * whole map.
 */
package ms.dev.cache.subtitle;

import java.util.Map;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;

public interface SubtitleCache {
    @NotNull
    Map<String, AVMediaAccount> getAll();
    void setAll(@NotNull Map<String, AVMediaAccount> item);
}
