/*
 * Sealed set of four action values; three carry data: a mode, a mode with path and name, or a
 * string set.
 */
package app.folder.state

import ms.dev.base.BaseMarkerOne

sealed class FolderAction : BaseMarkerOne {
    data class Initialised(val mode: Int) : FolderAction()

    object Close : FolderAction()

    data class OpenFolder(
        val mode: Int,
        val path: String,
        val name: String
    ) : FolderAction()

    data class StartFileObserver(val items: Set<String>) : FolderAction()
}
