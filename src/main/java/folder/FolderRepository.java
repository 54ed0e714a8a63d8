package folder;

import java.util.List;

import app.ads.config.FolderAccount;
import app.ads.config.Result;

import org.jetbrains.annotations.NotNull;

/**
 * The folders that hold media, as the device scan found them.
 */
public interface FolderRepository {
    @NotNull Result<List<FolderAccount>> fetchFolders();

    @NotNull Result<FolderAccount> fetchFolder(long id);

    boolean insert(@NotNull FolderAccount folder);

    @NotNull Result<Boolean> clear();
}
