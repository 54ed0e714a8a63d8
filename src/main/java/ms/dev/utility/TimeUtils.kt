package ms.dev.utility

/** The wall clock, in one place. */
object TimeUtils {
    @JvmStatic
    fun currentMillis(): Long = System.currentTimeMillis()
}
