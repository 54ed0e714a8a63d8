/*
 * Forwards a subtitle sync for the given audio index to this player's backend, and does nothing
 * when getPlayer returns null.
 */
package nativelib.mediaplayer

internal fun MediaPlayer.runSubtitleSync(audioIndex: Int) {
    MediaPlayer.Companion.getPlayer(this)?.syncSubtitle(audioIndex)
}
