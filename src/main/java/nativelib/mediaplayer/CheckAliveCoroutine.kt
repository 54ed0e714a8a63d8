/*
 * Runs the liveness check on the backend that getPlayer returns for this player, and does nothing
 * when getPlayer returns null.
 */
package nativelib.mediaplayer

internal suspend fun MediaPlayer.checkAlive() {
    MediaPlayer.Companion.getPlayer(this)?.checkAlive()
}
