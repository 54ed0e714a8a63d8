/*
 * Plain RecyclerView adapter over a list of indexed media items that are all shown with one view
 * type. Selection state is kept in a sparse map keyed by each item's idx, and each bind passes the
 * holder whether any selection exists and whether its own item is selected. setItems replaces the
 * whole list and rebinds every row.
 */
package ms.dev.medialist.adapter

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.EntryType
import app.ads.config.IndexedItem
import listener.EventHandler
import ms.dev.medialist.adapter.media.MediaViewHolder

class MediaAdapter(private val mListener: EventHandler, private val mViewType: EntryType) :
    RecyclerView.Adapter<MediaViewHolder>() {

    private var items: ArrayList<IndexedItem> = arrayListOf()
    /**
     * Maps an item's idx to its selected state; the count of entries decides hasSelection.
     */
    private val selectedItems: SparseArrayCompat<Boolean> = SparseArrayCompat();
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val index = checkPosition(position)
        if (index < 0) return
        val item = getItem(index)
        holder.bindView(
            index, item, hasSelection(), selectedItems[item.idx.toInt()] ?: false
        )
    }

    private fun checkPosition(position: Int): Int {
        // Maps RecyclerView.NO_POSITION to -1 so onBindViewHolder can skip the bind.
        return if (position != RecyclerView.NO_POSITION) position else -1
    }

    private fun getItem(idx: Int): IndexedItem {
        return items[idx]
    }

    fun hasSelection(): Boolean {
        return getSelectedCount() > 0
    }

    fun getSelectedCount(): Int {
        return selectedItems.size()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored and leaves the current items and rows as they are; otherwise the
     * contents are replaced and all rows rebind.
     */
    fun setItems(items: List<IndexedItem>?) = items?.let {
        this.items.clear()
        this.items.addAll(it)
        refresh()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the item's idx as a stable row id.
        return items[position].idx.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder.create(mListener, viewGroup, mViewType)
    }

    /**
     * Returns the adapter's own backing list rather than a copy, so it reflects later setItems
     * calls.
     */
    fun getItems(): List<IndexedItem> = items;
}
