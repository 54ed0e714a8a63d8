package controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ms.dev.model.AVMediaAccount;
import ms.dev.model.AVSMBFolderAccount;

/**
 * What the main screen's drawer and fragments ask of the activity that hosts them. Each fragment
 * casts its context to this interface when it attaches.
 */
public interface ICommonControllerListener {

    // Drawer and toolbar menu (MainDrawerView)

    /**
     * True while the activity cannot change its screens; the drawer then ignores its items.
     */
    boolean isActionBlocked();

    void sortMedia(int order);

    void sortByResolution();

    void sortByLength();

    void sortByTopTracks();

    void share();

    /**
     * The colour resource the context menu items are drawn with.
     */
    int getThemeColor();

    void openSettings();

    void openSearch();

    void showAsList(int mode, String sortOrder, String filter, long duration);

    void showAsGrid(int mode, String sortOrder, String filter, long duration);

    void onSwipeSelected();

    void onTouchSelected();

    void toggleSwipe();

    void showInfo();

    void exit();

    // Centre screens

    /**
     * Opens the videos of a folder (path, title) in the list or the grid, whichever was used last.
     */
    void openVideoList(int mode, String sortOrder, String filter, long duration);

    void onListUpdated();

    void onEmptyStateShown();

    void setTitle(@NonNull String title);

    void showTitle(@NonNull String text);

    void setSubtitle(@NonNull String text);

    void showStatus(@NonNull String status);

    void showStatus(int status);

    void setCount(int count);

    void setMode(int mode);

    void showMessageText(@NonNull String message);

    void showError(@NonNull String message);

    /**
     * Plays the account; the list is the queue it plays in (the account alone when null) and the
     * map holds the subtitles found next to the files.
     */
    void showAccountDetails(@NonNull AVMediaAccount account, @Nullable List<AVMediaAccount> accountList,
                            @Nullable Map<String, AVMediaAccount> subtitles, boolean checkProtected);

    /**
     * Same as showAccountDetails, for files on a network share.
     */
    void showFiles(@NonNull AVMediaAccount account, @Nullable List<AVMediaAccount> accountList,
                   @Nullable Map<String, AVMediaAccount> subtitles, boolean unSelectAll);

    void clearFiles();

    // Floating buttons and header

    int getItemCount();

    void playAccount(@NonNull AVMediaAccount account, @NonNull ArrayList<AVMediaAccount> accountList);

    void removeFavorite();

    /**
     * A null account adds a new network share.
     */
    void openNetwork(@Nullable AVSMBFolderAccount account);

    void onAccountEdit(@NonNull AVSMBFolderAccount account);

    void onAccountSelected(@NonNull AVSMBFolderAccount account);

    void setSearchResults(@NonNull List<AVMediaAccount> accountList);
}
