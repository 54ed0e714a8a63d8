package subtitle;

import java.util.Map;

import ms.dev.model.AVMediaAccount;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The subtitles beside the queued media, keyed by the media's base name.
 */
public interface ImageLoader {
    @NotNull Map<String, AVMediaAccount> subtitleList();

    void setSubtitles(@Nullable Map<String, AVMediaAccount> subtitles);
}
