/*
 * Holds one folder row's display fields, plus a flag saying its file count is still unknown.
 */
package ms.dev.medialist.folder.view

data class FolderItem(
    val id: Long,
    val path: String,
    val title: String,
    val description: String,
    val shouldReadFileCount: Boolean,
    val nanoTime: Long
)
