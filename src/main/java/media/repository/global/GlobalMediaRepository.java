package media.repository.global;

import java.util.List;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;

/**
 * Every media file the device scan found, with their paths in the same order.
 */
public interface GlobalMediaRepository {
    @NotNull List<AVMediaAccount> getAccounts();

    boolean clear();

    boolean insert(@NotNull AVMediaAccount item);

    @NotNull List<String> getPathList();
}
