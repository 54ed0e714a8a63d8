/*
 * Shows SMB folder accounts in a ListAdapter whose differ matches items by idx and compares
 * contents with equals. A local mutable list is the working copy. setAccounts, removeAccount and
 * updateAccount edit that list and then submit a fresh copy of it. That copy lets the differ
 * compare the old and new states. updateAccount also calls notifyItemChanged on the edited
 * position, so the row rebinds even if the diff finds the contents equal.
 */
package ms.dev.medialist.adapter

import listener.FolderFragmentCallbacks
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ads.config.IndexedItem
import ms.dev.model.AVSMBFolderAccount
import smbfolderview.SmbFolderViewHolder

class SmbFolderAdapter(private val listener: FolderFragmentCallbacks?) :
    ListAdapter<AVSMBFolderAccount, SmbFolderViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AVSMBFolderAccount> =
            object : DiffUtil.ItemCallback<AVSMBFolderAccount>() {
                override fun areContentsTheSame(
                    oldItem: AVSMBFolderAccount,
                    newItem: AVSMBFolderAccount
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: AVSMBFolderAccount, newItem: AVSMBFolderAccount): Boolean {
                    return oldItem.idx == newItem.idx
                }
            }
    }

    private val accounts: MutableList<AVSMBFolderAccount> = arrayListOf();
    
    override fun submitList(list: List<AVSMBFolderAccount>?) {
        // Submits a copy so that later edits to the local list count as a change for the differ.
        super.submitList(list?.toMutableList())
    }

    fun getAccount(position: Int): AVSMBFolderAccount {
        // Reads from the list the adapter currently shows, not from the local list.
        return getItem(position)
    }

    fun getAccountCount(): Int {
        return accounts.size;
    }

    fun refresh() {
        this.notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: SmbFolderViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmbFolderViewHolder {
        return SmbFolderViewHolder.create(
            parent, viewType, listener
        )
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let { 0 }
            ?: throw IllegalArgumentException("Invalid View Type")
    }

    fun removeAccount(index: Int) {
        // Throws IndexOutOfBoundsException when the index is outside the local list.
        accounts.removeAt(index);
        submitList(this.accounts)
    }

    fun setAccounts(accounts: List<AVSMBFolderAccount>) {
        this.accounts.clear()
        this.accounts.addAll(accounts)
        submitList(this.accounts)
    }

    fun updateAccount(index: Int, account: IndexedItem) {
        // Accounts of any other type are silently ignored.
        val item = account as? AVSMBFolderAccount;
        if (item == null) return;
        // A negative index appends the account at the end
        if (index < 0) {
            accounts.add(accounts.size, item)
        } else {
            // Replaces in place, so [A, B, C] with index 1 and B2 becomes [A, B2, C]; index -1
            // with D gives [A, B, C, D].
            accounts.removeAt(index)
            accounts.add(index, item)
        }

        submitList(this.accounts)
        if (index >= 0) notifyItemChanged(index)
    }
}
