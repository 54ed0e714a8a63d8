/*
 * Shows media accounts in a RecyclerView through ListAdapter, which diffs each new list on its
 * own. Items count as the same account when their idx matches, and as unchanged when they are
 * equal. setAccounts copies the given accounts into a local list and submits a copy of that list.
 * Each row gets the same view type, and every holder receives the shared click listener.
 */
package ms.dev.medialist.adapter

import controller.AccountClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ms.dev.model.AVMediaAccount
import accountview.AccountViewHolder

class AccountAdapter(private val listener: AccountClickListener?) :
    ListAdapter<AVMediaAccount, AccountViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AVMediaAccount> =
            object : DiffUtil.ItemCallback<AVMediaAccount>() {
                override fun areContentsTheSame(
                    oldItem: AVMediaAccount,
                    newItem: AVMediaAccount
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: AVMediaAccount, newItem: AVMediaAccount): Boolean {
                    return oldItem.idx == newItem.idx
                }
            }
    }

    private val accounts: MutableList<AVMediaAccount> = arrayListOf();

    override fun submitList(list: List<AVMediaAccount>?) {
        // Copying the list means later changes to the local list cannot alter the list the differ
        // is comparing.
        super.submitList(list?.toMutableList())
    }

    fun getAccountCount(): Int {
        // Counts the local list, not the adapter's current list, which may lag behind until
        // diffing finishes.
        return accounts.size;
    }

    fun refresh() {
        // Forces every row to rebind, bypassing the diff, for example after a change the diff
        // would not detect.
        this.notifyDataSetChanged();
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder.create(
            parent, viewType, listener
        )
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let { 0 }
            ?: throw IllegalArgumentException("Invalid View Type")
    }

    fun setAccounts(accounts: List<AVMediaAccount>) {
        this.accounts.clear()
        this.accounts.addAll(accounts)
        submitList(this.accounts)
    }
}
