package callback

import ms.dev.model.AVMediaAccount

/** What the player window's playlist rows (MediaServiceViewHolder) report to the window. */
interface AVMediaListener {
    /** A row was tapped: play [account]. */
    fun openAccount(account: AVMediaAccount, position: Int, fromList: Boolean)

    /** A bound row's item has its details already; [account] is a copy. */
    fun playAccount(position: Int, account: AVMediaAccount)

    /** A bound row's item is not in the media store yet; [account] is a copy. */
    fun createAccount(position: Int, account: AVMediaAccount)

    fun showMessage(message: String)
}
