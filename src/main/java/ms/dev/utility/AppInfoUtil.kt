package ms.dev.utility

import nativelib.mediaplayer.utils.PlayerConfig

/** What this build is: its version (as the manifest declares it) and its variant. */
object AppInfoUtil {
    const val VERSION_CODE = 1

    @JvmStatic
    val isDebugBuild: Boolean
        get() = PlayerConfig.isDebug

    @JvmStatic
    fun getVersionCode(): Int = VERSION_CODE

    @JvmStatic
    fun isDebug(): Boolean = isDebugBuild

    /** This is the free build; the paid one has its own package. */
    @JvmStatic
    fun isProVersion(): Boolean = false

    /** Purchases are offered in the free build only. */
    @JvmStatic
    fun isAvailable(): Boolean = !isProVersion()
}
