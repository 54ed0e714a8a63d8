package ms.dev.medialist.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger

/**
 * A vertical LinearLayoutManager for lists whose adapter data can change while a layout pass runs:
 * the inconsistency RecyclerView then reports is logged instead of ending the app.
 */
class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error("WrapContentLinearLayoutManager", "onLayoutChildren()", e)
        }
    }
}
