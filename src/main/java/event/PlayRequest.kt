package event

import ms.dev.model.AVMediaAccount

/**
 * A request to the player window to play [account]: [repeatMode] is the decoder choice it opens
 * with (0 = the setting for its kind of path), [playState] 1 plays it once the current item has
 * closed.
 */
data class PlayRequest(val account: AVMediaAccount?, val repeatMode: Int, val playState: Int)
