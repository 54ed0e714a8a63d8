package listener;

import androidx.annotation.Nullable;

import ms.dev.model.AVSMBFolderAccount;

/**
 * The SMB server list screen: what its rows report (a server opened, edited, or the row at a
 * position chosen for removal) and the title, status and menu mode it sets on its host.
 */
public interface FolderFragmentCallbacks {
    void onAccountClick(@Nullable AVSMBFolderAccount account);

    void onAccountEdit(@Nullable AVSMBFolderAccount account);

    void onItemClick(int position);

    void showStatus(@Nullable String status);

    void showTitle(@Nullable String title);

    void setMode(int mode);
}
