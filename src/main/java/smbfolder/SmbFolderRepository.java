package smbfolder;

import java.util.List;

import app.ads.config.Result;
import ms.dev.model.AVSMBFolderAccount;

import org.jetbrains.annotations.NotNull;

/**
 * The saved SMB servers. hasFolders empties the list, as the settings' clear-data step asks.
 */
public interface SmbFolderRepository {
    @NotNull Result<List<AVSMBFolderAccount>> getAccounts();

    @NotNull Result<Boolean> saveAccount(@NotNull AVSMBFolderAccount account);

    @NotNull Result<Boolean> update(@NotNull AVSMBFolderAccount account);

    @NotNull Result<Boolean> deleteAccount(long idx);

    @NotNull Result<Boolean> hasFolders();
}
