package file;

import app.ads.config.Result;

import org.jetbrains.annotations.NotNull;

/**
 * The app's own files. hasFiles deletes them (all but the native libraries), as the settings'
 * clear-data step asks, and tells whether that worked.
 */
public interface FileRepository {
    @NotNull Result<Boolean> hasFiles();
}
