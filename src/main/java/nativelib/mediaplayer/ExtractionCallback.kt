/*
 * Turns a finished extraction result into a playable URI and reports it through an Rx emitter. The
 * format table is searched for three candidate ids, chosen by whether the video is live, and each
 * entry found becomes a VideoInfo stored under key 2, 1 or 0. The player is given a title built
 * from the metadata and then picks the URI from that map. A picked URI is emitted as (true, uri),
 * while a null table or no pick ends the stream with an error, and nothing is sent once the
 * emitter is disposed.
 */
package nativelib.mediaplayer

import android.content.Context
import android.net.Uri
import android.util.Pair
import android.util.SparseArray
import io.reactivex.ObservableEmitter
import nativelib.mediaplayer.data.extractor.VideoMeta
import nativelib.mediaplayer.data.extractor.YouTubeExtractor
import nativelib.mediaplayer.data.extractor.YtFile
import nativelib.mediaplayer.data.model.Format
import nativelib.mediaplayer.data.model.VideoInfo

class ExtractionCallback(
    context: Context,
    private val player: MediaPlayer,
    private val emitter: ObservableEmitter<Pair<Boolean, Uri?>>
) : YouTubeExtractor(context) {

    override fun onExtractionComplete(sparseArray: SparseArray<YtFile>?, meta: VideoMeta?) {
        if (sparseArray != null) {
            val videoMap = SparseArray<VideoInfo>()
            // Live streams use a different set of format ids
            val candidates = if (meta != null && meta.isLiveStream) {
                intArrayOf(95, 94, 92)
            } else {
                intArrayOf(22, 18, 17)
            }
            val hlsFile = sparseArray.get(candidates[0])
            val extractedFile =  sparseArray.get(candidates[1])
            val audioFile = sparseArray.get(candidates[2])
            var ext = ""
            if (hlsFile != null) {
                // Both Format arguments get the file's height, and the title is null when meta is
                // null.
                val videoInfo = VideoInfo(hlsFile.url, meta?.let { it.title }, Format(hlsFile.meta.height, hlsFile.meta.height))
                videoMap.put(2, videoInfo)
                // ext is overwritten by each later match, so the lowest key present sets the
                // suffix; with all three files found, audioFile's ext wins.
                ext = videoInfo.ext
            }
            if (extractedFile != null) {
                val videoInfo = VideoInfo(extractedFile.url, meta?.let { it.title }, Format(extractedFile.meta.height, extractedFile.meta.height))
                videoMap.put(1, videoInfo)
                ext = videoInfo.ext
            }
            if (audioFile != null) {
                val videoInfo = VideoInfo(audioFile.url, meta?.let { it.title }, Format(audioFile.meta.height, audioFile.meta.height))
                videoMap.put(0, videoInfo)
                ext = videoInfo.ext
            }
            // A null meta gives a title made of the extension alone.
            player.setTitle((meta?.let { it.title } ?: "") + ext)
            val videoUri = player.pickVideoUri(videoMap)
            if (videoUri != null) {
                // Only onNext is called here, with no onComplete after it.
                if (!emitter.isDisposed) emitter.onNext(Pair.create(true, videoUri))
            } else {
                if (!emitter.isDisposed) emitter.onError(Exception())
            }
        } else {
            // A null table fails right away, without setting a title.
            if (!emitter.isDisposed) emitter.onError(Exception())
        }
    }
}
