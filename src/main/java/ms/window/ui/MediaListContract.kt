package ms.window.ui

import app.ads.config.IndexedItem
import io.reactivex.Scheduler
import ms.dev.base.BaseCoroutineScope
import ms.dev.model.AVMediaAccount

/** The playlist panel's own list: its presenter, the view it feeds and the schedulers it runs on. */
interface MediaListContract {

    abstract class BasePresenter : BaseCoroutineScope() {
        abstract fun bindView(item: IndexedItem)

        abstract suspend fun loadAccount(i: Int, account: AVMediaAccount)

        abstract suspend fun refreshAccount(i: Int, account: AVMediaAccount)
    }

    interface MediaListView {
        fun updateItem(item: IndexedItem)
    }

    interface ListResource {
        fun backgroundScheduler(): Scheduler

        fun foregroundScheduler(): Scheduler
    }
}
