/*
 * Turns an AVImageAccount into an AVFavoriteItem row. It copies the id, falls back to a string
 * resource for an empty name, builds a subtitle from a type label and times, and keeps the image
 * path only when a file lookup finds it.
 */
package ms.dev.medialist.favorite.view

import android.content.Context
import java.util.Locale
import javax.inject.Inject
import app.R
import ms.dev.model.AVImageAccount
import nativelib.mediaplayer.utils.MediaUtils

class FavoriteAccountItemMapper @Inject constructor(
    private val context: Context
) {

    private fun buildSubtitle(
        account: AVImageAccount
    ) : String {
        // Type codes other than 0, 1 and 2 give an empty label, so the subtitle then starts with
        // the time alone.
        val type = when(account.type) {
            0 -> "Local"
            1 -> "Network"
            2 -> "Extra"
            else -> ""
        }
        val duration = account.duration.toLong()
        val curPosition = account.curPosition.toLong()

        // Both values are divided by 1000 with integer division before formatting. For example,
        // duration 95500 and curPosition 30999 pass 95 and 30, and the position comes first.
        val sb = MediaUtils.formatTime(duration / 1000)
        val cp = MediaUtils.formatTime(curPosition / 1000)

        val time = String.format(Locale.US, "%s / %s", cp, sb)

        var subtitle = ""
        if (type.isNotEmpty()) {
            subtitle += type
        }
        if (time.isNotEmpty()) {
            subtitle += if (subtitle.isEmpty()) time else ", $time"
        }
        return if (subtitle.isEmpty()) {
            ""
        } else {
            subtitle
        }
    }

    private fun validImagePath(account: AVImageAccount): String? {
        // The original path is returned, not the file that was found. When the lookup finds
        // nothing, the result is null.
        return account.imagePath.takeUnless {
            MediaUtils.findExistingFile(it) == null
        }
    }

    private fun resolveName(account: AVImageAccount): String {
        return account.name.ifEmpty { context.getString(R.string.unknown) }
    }

    fun map(account: AVImageAccount): AVFavoriteItem {
        return AVFavoriteItem(
            id = account.idx,
            title = resolveName(account),
            description = buildSubtitle(account),
            imagePath = validImagePath(account)
        )
    }
}
