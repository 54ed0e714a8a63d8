package nativelib.mediaplayer.utils

import app.log.Logger

/** Logging of the player's and lists' failures and notices. */
object ErrorLog {
    @JvmStatic
    fun log(tag: String, method: String, e: Throwable) = Logger.error(tag, method, e)

    @JvmStatic
    fun logError(tag: String, method: String, message: Throwable) = Logger.error(tag, method, message)

    @JvmStatic
    fun logException(tag: String, e: Throwable) = Logger.logException(tag, e)

    @JvmStatic
    fun error(tag: String, method: String, e: Throwable) = Logger.error(tag, method, e)

    @JvmStatic
    fun info(tag: String, msg: String) = Logger.logInfo(tag, msg)
}
