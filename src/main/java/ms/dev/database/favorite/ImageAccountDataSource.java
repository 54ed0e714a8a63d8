/*
 * Mirrors ImageAccountDao method for method with matching signatures and nullability; getAll is
 * the only list result marked @NotNull, while getFavorites and findByType may be null.
 */
package ms.dev.database.favorite;

import java.util.List;

import ms.dev.model.AVImageAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageAccountDataSource {
    int deleteAll();
    int deleteById(final long id);
    @Nullable AVImageAccount findById(final long id);
    void insert(@NotNull final AVImageAccount item);
    @Nullable List<AVImageAccount> getFavorites();
    @Nullable Long getMaxUuid();
    @Nullable AVImageAccount findByUuid(final long uuid);
    @Nullable List<AVImageAccount> findByType();
    int update(@NotNull final AVImageAccount item);
    @NotNull List<AVImageAccount> getAll();
}
