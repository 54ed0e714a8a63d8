/*
 * Shows one saved SMB server in a row and routes its taps to FolderFragmentCallbacks. create
 * inflates the ImageTextBinding and hands it to the holder. bind fills the texts and replaces the
 * click handlers, so a recycled holder acts on the item it last got.
 */
package smbfolderview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ImageTextBinding
import listener.FolderFragmentCallbacks
import ms.dev.model.AVSMBFolderAccount

/**
 * A saved SMB server: a click opens it; a long click offers to edit or delete it.
 */
class SmbFolderViewHolder(
    private val binding: ImageTextBinding,
    private val listener: FolderFragmentCallbacks?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AVSMBFolderAccount) {
        // A server saved without a name is labelled by its address.
        binding.titleText.text = item.name.ifEmpty { item.address }
        binding.summaryText.text = item.address
        binding.imageView.setImageResource(R.drawable.windows_icon)
        binding.root.setOnClickListener { listener?.onAccountClick(item) }
        binding.root.setOnLongClickListener { view ->
            val context = view.context
            // The title reuses the label bind set. Choice 0 edits. Any other choice passes the
            // row's position, read when tapped, to onItemClick.
            AlertDialog.Builder(context)
                .setTitle(binding.titleText.text)
                .setItems(arrayOf(context.getString(R.string.smb_edit), context.getString(R.string.delete))) { _, which ->
                    if (which == 0) listener?.onAccountEdit(item) else listener?.onItemClick(bindingAdapterPosition)
                }
                .show()
            // Returning true consumes the long press, so the plain click does not fire too.
            true
        }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int, listener: FolderFragmentCallbacks?): SmbFolderViewHolder =
            SmbFolderViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }
}
