package listener;

import androidx.annotation.NonNull;

/**
 * The host of the network stream dialog (NetworkStreamDialog): its message for an empty location,
 * the close after a saved location, and the location to open.
 */
public interface NetworkStreamListener {
    void showMessage(@NonNull String message);

    void onCancel();

    void onPathChanged(@NonNull String path);
}
