package ms.dev.dialog.subtitletrack

import app.log.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Holds the tracks a dialog offers (index to name, as the player reports them) and turns a picked
 * row back into the player's track index.
 */
class SubtitleTrackPresenter @AssistedInject constructor(
    @Assisted private val callbacks: SubtitleTrackDialogContract.SubtitleTrackCallbacks
) : SubtitleTrackDialogContract.SubtitleTrackDialogViewModel() {

    private var trackIndexes: List<Int> = emptyList()

    override fun onStart() {
        Logger.info(TAG, "start()")
    }

    override fun onStop() {
        Logger.info(TAG, "stop()")
    }

    /** The rows are the track names in index order; a null map gives no rows. */
    override fun setTracks(tracks: Map<Int, String>?) {
        val sorted = tracks?.toSortedMap()
        trackIndexes = sorted?.keys?.toList() ?: emptyList()
        callbacks.onTracksLoaded(sorted?.values?.toList())
    }

    /** [trackIndex] is the picked row; a row outside the list picks nothing. */
    override fun setSelectedTrack(trackIndex: Int) {
        trackIndexes.getOrNull(trackIndex)?.let { callbacks.onTrackSelected(it) }
    }

    companion object {
        private val TAG = SubtitleTrackPresenter::class.java.simpleName
    }
}
