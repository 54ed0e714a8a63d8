package nativelib.mediaplayer.data

import java.util.regex.Pattern

/** Finds the 11-character video id in the usual YouTube address forms. */
object YoutubeIdExtractor {
    private val ID = Pattern.compile(
        "(?:youtu\\.be/|/embed/|/shorts/|/v/|[?&]v=)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])"
    )

    @JvmStatic
    fun extractVideoId(url: String): String? {
        val m = ID.matcher(url)
        return if (m.find()) m.group(1) else null
    }
}
