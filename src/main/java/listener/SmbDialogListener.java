package listener;

import androidx.annotation.NonNull;

/**
 * The host of NetworkSmbDialog: hears the form's error message, and that the form closed after a
 * save.
 */
public interface SmbDialogListener {
    void showError(@NonNull String message);

    void onCancel();
}
