package nativelib.mediaplayer.utils

/** Where the player stands, shared by the lists, the window service and the decoder. */
enum class PlayerState { NONE, PLAYING }

/**
 * Process-wide player flags. [lock] serialises the native readers (thumbnails, SMB streaming).
 */
object PlayerConfig {
    @JvmField val lock = Any()

    /** Release build: paths are checked for real. */
    @JvmField var isDebug = false

    @JvmField @Volatile var state = PlayerState.NONE

    @JvmField @Volatile var playRequested = false

    @JvmField @Volatile var userInteracted = false

    @JvmField @Volatile var isSuspended = false
}
