/*
 * Maps a subtitle URL to a track index through this player's backend, falling back to index 0 when
 * the URL is null or getPlayer returns null.
 */
package nativelib.mediaplayer

internal fun MediaPlayer.chooseSubtitle(subUrl: String?): Int {
    val defaultIndex = 0
    if (subUrl == null) return defaultIndex
    return MediaPlayer.Companion.getPlayer(this)?.indexOfSubtitle(subUrl) ?: defaultIndex
}
