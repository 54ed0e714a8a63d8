package ms.dev.medialist

import android.content.Context
import ms.dev.medialist.main.AVVideoActivity
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import java.util.ArrayList

/**
 * The main activity, noting what reaches its play entry points (the player behind them is the
 * player issue's), its favourites' remove call and the search results it is given.
 */
class RecordingMainActivity : AVVideoActivity() {
    val played = mutableListOf<Pair<AVMediaAccount, List<AVMediaAccount>?>>()
    var favouritesRemoved = 0
    val searchResults = mutableListOf<List<AVMediaAccount>>()

    override fun playAccount(account: AVMediaAccount, accountList: ArrayList<AVMediaAccount>) {
        played += account to accountList
        super.playAccount(account, accountList)
    }

    override fun showAccountDetails(account: AVMediaAccount, accountList: List<AVMediaAccount>?,
                                    subtitles: Map<String, AVMediaAccount>?, checkProtected: Boolean) {
        played += account to accountList
        super.showAccountDetails(account, accountList, subtitles, checkProtected)
    }

    override fun onPathChanged(path: String) {
        played += AVMediaAccount().apply { this.path = path } to null
        super.onPathChanged(path)
    }

    override fun setSearchResults(accountList: List<AVMediaAccount>) {
        searchResults += accountList
        super.setSearchResults(accountList)
    }

    override fun removeFavorite() {
        favouritesRemoved++
        super.removeFavorite()
    }

    companion object {
        /**
         * The next start is the first one of a fresh install on the folder screen (view mode 0).
         * The preference store is a process-wide singleton that keeps what earlier tests stored,
         * the view mode and the licence check's runs among it; on a later start the refused
         * licence closes what it gates, as it should.
         */
        fun firstStart(context: Context) {
            AppSettings2.saveMediaMode(context, 0)
            AppSettings2.ckFind = 0
            AppSettings2.ckRunning = 0
            AppSettings2.saveCkState(context)
        }
    }
}
