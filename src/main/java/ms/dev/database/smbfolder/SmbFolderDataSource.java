package ms.dev.database.smbfolder;

import java.util.List;

import ms.dev.model.AVSMBFolderAccount;

import org.jetbrains.annotations.NotNull;

/**
 * Same operations as SmbFolderDao. getAll returns a list and never null.
 */
public interface SmbFolderDataSource {
    int deleteAll();
    int deleteById(final long id);
    void insert(@NotNull final AVSMBFolderAccount item);
    int update(@NotNull final AVSMBFolderAccount item);
    @NotNull List<AVSMBFolderAccount> getAll();
}
