package controller;

import androidx.annotation.Nullable;

import ms.dev.model.AVMediaAccount;

/**
 * A row of a file list was chosen: a folder to open or a file to play.
 */
public interface AccountClickListener {
    void onAccountClick(@Nullable AVMediaAccount account);
}
