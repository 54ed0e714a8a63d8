/*
 * Immutable folder record whose defaults allow building it with no arguments.
 */
package app.ads.config

data class FolderAccount(val index: Long = 0,
                      val name: String = "", val path: String = "",
                      val count: Int = -1) {

    override fun toString(): String {
        // Prints the label "AVFolderAccount", not the class name, so logs show that prefix.
        return "AVFolderAccount(" +
                "idx=$index, " +
                "name=$name, " +
                "path=$path, " +
                "count=$count)"
    }
}
