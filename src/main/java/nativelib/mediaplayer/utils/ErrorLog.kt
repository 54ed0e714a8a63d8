package nativelib.mediaplayer.utils

import app.log.Logger
import ms.dev.analytics.CrashLogger

/** The playback engine's and lists' log: messages go to the app log, failures to the crash log as well. */
object ErrorLog {
    @JvmStatic
    fun info(tag: String, msg: String) = Logger.info(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = Logger.info(tag, msg)

    @JvmStatic
    fun log(tag: String, method: String, e: Throwable) = Logger.error(tag, method, e)

    @JvmStatic
    fun error(tag: String, msg: String) = Logger.logError(tag, msg)

    @JvmStatic
    fun error(tag: String, method: String, e: Throwable) = Logger.error(tag, method, e)

    @JvmStatic
    fun logError(tag: String, method: String, message: Throwable) {
        Logger.error(tag, method, message)
        CrashLogger.recordException(message)
    }

    @JvmStatic
    fun logException(msg: String, e: Throwable) {
        Logger.logError("ErrorLog", msg, e)
        CrashLogger.recordException(e)
    }
}
