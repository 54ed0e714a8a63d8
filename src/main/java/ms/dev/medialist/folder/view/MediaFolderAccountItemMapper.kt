/*
 * Turns a FolderAccount into a FolderItem for display. The title falls back to a localized
 * placeholder when the account name is empty. The description pairs the raw count with a suffix
 * chosen by the sorting order, and the item is flagged when that count is not yet known.
 */
package ms.dev.medialist.folder.view

import app.R

import android.content.Context
import app.ads.config.FolderAccount
import javax.inject.Inject

internal class MediaFolderAccountItemMapper @Inject constructor(
    private val mContext: Context
) {
    fun createItem(
        sortingOrder: Int,
        account: FolderAccount,
        nanoTime: Long
    ): FolderItem {
        return FolderItem(
            id = account.index,
            path = account.path,
            title = resolveTitle(account),
            description = buildCountLabel(account, sortingOrder),
            shouldReadFileCount = isUnknownCount(account),
            nanoTime = nanoTime
        )
    }

    /**
     * A negative count marks a count not yet known; createItem copies this test into
     * shouldReadFileCount.
     */
    fun isUnknownCount(account: FolderAccount): Boolean {
        return account.count < 0
    }

    private fun resolveTitle(account: FolderAccount): String {
        return account.name
            .ifEmpty { mContext.getString(R.string.folder_unnamed) }
    }

    // The suffix string depends on the sorting order.
    private fun buildCountLabel(
        account: FolderAccount,
        sortingOrder: Int
    ): String {
        // Sorting order 0 picks the videos suffix and every other value the items suffix, so a
        // count of 5 with order 0 gives "5 " followed by the videos string.
        return if (sortingOrder == 0) {
            "${account.count} ${mContext.getString(R.string.count_videos)}"
        } else {
            "${account.count} ${mContext.getString(R.string.count_items)}"
        }.ifEmpty { "" }
    }
}
