/*
 * Immutable snapshot of folder items plus error, loading and ad-loading flags.
 */
package app.folder.state

import ms.dev.base.BaseMarkerThree
import ms.dev.medialist.folder.view.FolderItem

data class MediaFolderState(
    val items: List<FolderItem>,
    val hasError: Boolean,
    val hasLoading: Boolean,
    val shouldLoadAds: Boolean
) : BaseMarkerThree
