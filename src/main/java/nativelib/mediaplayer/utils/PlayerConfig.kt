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

    @JvmStatic @Volatile var state = PlayerState.NONE

    @JvmStatic @Volatile var playRequested = false

    @JvmStatic @Volatile var userInteracted = false

    @JvmStatic @Volatile var isSuspended = false
}
