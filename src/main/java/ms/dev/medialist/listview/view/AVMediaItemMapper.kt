package ms.dev.medialist.listview.view

import androidx.annotation.DrawableRes
import app.R
import java.util.Locale
import javax.inject.Inject
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import nativelib.mediaplayer.utils.MediaUtils

/**
 * Maps AVMediaAccount to AVMediaItem.
 */
class AVMediaItemMapper @Inject constructor() {

    /** Format progress text based on duration and current play position. */
    private fun buildProgressText(account: AVMediaAccount): String {
        val duration = account.duration.toLong()
        val currentPosition = account.curPosition

        // A zero duration still shows a zeroed pair; only negative durations reach the blank
        // result below.
        if (duration == 0L) return String.format(Locale.US, "%s / %s", "00:00", "00:00")
        if (duration <= 0L) return " "

        // Both values are divided by 1000 before formatting and the remainder is dropped, so 90500
        // becomes 90.
        val durationText = MediaUtils.formatTime(duration / 1000L)
        val positionText = MediaUtils.formatTime(currentPosition / 1000L)
        return String.format(Locale.US, "%s / %s", positionText, durationText)
    }

    /** Return subtitle extension icon resource. Null if no subtitle. */
    @DrawableRes
    private fun getSubtitleIconRes(account: AVMediaAccount): Int? {
        val subtitleExt = account.subtitleExt
        // Null or empty means no tag at all, while an unrecognised extension still gets the
        // general icon.
        if (subtitleExt.isNullOrEmpty()) return null

        // Matching ignores case, so "SRT" and "srt" give the same icon.
        return when {
            subtitleExt.equals("ass", ignoreCase = true) -> R.drawable._lua_subtitle_ass
            subtitleExt.equals("smi", ignoreCase = true) -> R.drawable._lua_subtitle_smi
            subtitleExt.equals("srt", ignoreCase = true) -> R.drawable._lua_subtitle_srt
            subtitleExt.equals("ssa", ignoreCase = true) -> R.drawable._lua_subtitle_ssa
            subtitleExt.equals("sub", ignoreCase = true) -> R.drawable._lua_subtitle_sub
            subtitleExt.equals("txt", ignoreCase = true) -> R.drawable._lua_subtitle_txt
            subtitleExt.equals("utf", ignoreCase = true) -> R.drawable._lua_subtitle_utf
            subtitleExt.equals("utf8", ignoreCase = true) -> R.drawable._lua_subtitle_utf8
            else -> R.drawable._lua_subtitle_general
        }
    }

    /** Return image path. Returns null if disabled or if the file doesn't exist. */
    private fun resolveImagePath(account: AVMediaAccount): String? {
        // When the imageCache setting is 1, no path is returned, whether or not the file exists.
        if (AppSettings2.imageCache == 1) return null

        val imagePath = account.imagePath
        // The stored path is returned, not the value from getExistingPath, which only gates the
        // result.
        return if (MediaUtils.getExistingPath(imagePath) != null) {
            imagePath
        } else {
            null
        }
    }

    /** Return title. Unnamed items of network types 3 and 7 get an empty title. */
    private fun getDisplayName(account: AVMediaAccount): String {
        val name = account.name
        if (name.isNotEmpty()) return name

        return if (account.networkType == 7L || account.networkType == 3L) {
            ""
        } else {
            "No name"
        }
    }

    /** Return favorite icon resource. */
    @DrawableRes
    fun getFavoriteRes(account: AVMediaAccount): Int {
        // Any non-zero favorite value counts as on.
        return if (account.favorite == 0) {
            R.drawable._lua_mediaitem_favorite_off
        } else {
            R.drawable._lua_mediaitem_favorite_on
        }
    }

    /** Whether the account matches the stored lastUuid (highlight). */
    fun isCurrentAccount(account: AVMediaAccount): Boolean {
        return AppSettings2.lastUuid == account.uuid
    }

    /** Convert AVMediaAccount -> AVMediaItem. nanoTime is supplied by the caller. */
    operator fun invoke(account: AVMediaAccount, nanoTime: Long): AVMediaItem {
        // Highlight and image path read AppSettings2 at mapping time, so items mapped before a
        // settings change keep the old values.
        return AVMediaItem(
            id = account.idx,
            title = getDisplayName(account),
            subtitleTagRes = getSubtitleIconRes(account),
            imagePath = resolveImagePath(account),
            duration = buildProgressText(account),
            favoriteRes = getFavoriteRes(account),
            shouldHighlighted = isCurrentAccount(account),
            shouldInitialise = isNetworkAccount(account),
            shouldReadMetadata = needsMetadataRead(account),
            shouldReadSubtitleInfo = needsSubtitleRead(account),
            nanoTime = nanoTime
        )
    }

    /** Whether metadata read is needed: false if already read or if error count is 10 or more. */
    fun needsMetadataRead(account: AVMediaAccount): Boolean {
        // Once metaErrorCount reaches 10, reads stop even though metaChecked is still false.
        return !account.metaChecked && account.metaErrorCount < 10L
    }

    /** Whether subtitle read is needed: false if already read. */
    fun needsSubtitleRead(account: AVMediaAccount): Boolean {
        return !account.subtitleChecked
    }

    /** Whether the account has a negative uuid. */
    fun isNetworkAccount(account: AVMediaAccount): Boolean {
        // Zero counts as non-negative, so a uuid of 0 leaves shouldInitialise false.
        return account.uuid < 0L
    }
}
