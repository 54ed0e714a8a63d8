/*
 * Defines the shared row holder type and the factory that builds it. create inflates an
 * ImageTextRowBinding for view type 0 and wraps it with the listener in a MediaServiceViewHolder.
 * Any other view type throws IllegalArgumentException.
 */
package ms.window.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.AVMediaListener
import app.databinding.ImageTextRowBinding
import app.ads.config.IndexedItem

abstract class BaseViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called from the adapter's onBindViewHolder. Subclasses cast the item to their own model
     * type.
     */
    abstract fun bind(item: IndexedItem)

    companion object {
        fun create(parent: ViewGroup, viewType: Int, listener: AVMediaListener?): BaseViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> {
                    val binding = ImageTextRowBinding.inflate(layoutInflater, parent, false)
                    MediaServiceViewHolder(listener, binding)
                }
                else -> {
                    throw IllegalArgumentException("Invalid View Type [" + viewType + "]")
                }
            }
        }
    }
}
