/*
 * Defines the subtitle track dialog contract. The callbacks report a loaded track list or a chosen
 * index. The abstract coroutine-scoped view model receives the tracks as an index-to-name map and
 * the selected track index.
 */
package ms.dev.dialog.subtitletrack;

import androidx.compose.runtime.internal.StabilityInferred;

import ms.dev.base.BaseCoroutineScope;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface SubtitleTrackDialogContract {
    interface SubtitleTrackCallbacks {
        void onTracksLoaded(@Nullable List<String> tracksList);

        void onTrackSelected(int index);
    }

    @StabilityInferred(parameters = 0)
    public static abstract class SubtitleTrackDialogViewModel extends BaseCoroutineScope {
        public static final int stableBits = 8;
        public abstract void setTracks(@Nullable Map<Integer, String> tracks);

        public abstract void setSelectedTrack(int trackIndex);
    }
}
