/*
 * Backs a RecyclerView list of AVMediaAccount rows. setAccounts and updateAccount edit a private
 * working list, then push a snapshot of it through submitList, and ListAdapter diffs that snapshot
 * against the previous one using diffCallback. getItemViewType maps every account to view type 0,
 * which BaseViewHolder.create turns into a MediaServiceViewHolder that onBindViewHolder then
 * binds. getAccountCount reads the working list, so it can differ from itemCount until the
 * background diff has been applied.
 */
package ms.window.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import callback.AVMediaListener
import app.ads.config.IndexedItem
import ms.dev.model.AVMediaAccount

class AVMediaServiceAdapter(private val listener: AVMediaListener?
    ) : ListAdapter<AVMediaAccount, BaseViewHolder>(diffCallback) {

    /**
     * Working copy that setAccounts and updateAccount edit in place. The adapter only ever
     * displays snapshots of it.
     */
    private val accounts = ArrayList<AVMediaAccount>()

    // Submits a copy so the differ never shares the mutable backing list
    override fun submitList(list: MutableList<AVMediaAccount>?) {
        if (list != null) {
            super.submitList(list.toList())
        } else {
            super.submitList(list)
        }
    }

    fun getAccountCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        val item = this.getItem(position) as IndexedItem
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder.create(parent, viewType, listener)
    }

    /**
     * Replaces the whole working list. An empty input submits an empty snapshot, which clears
     * every row.
     */
    fun setAccounts(newAccounts: List<AVMediaAccount>) {
        accounts.clear()
        accounts.addAll(newAccounts)
        submitList(accounts)
    }

    fun updateAccount(account: AVMediaAccount) {
        val size = accounts.size

        // Linear search by idx that leaves i at the first matching position, or at -1 when nothing
        // matches. For example, idx values [4, 7, 9] and account.idx 7 give i = 1.
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }

            if (accounts[i].idx == account.idx) {
                break
            }
            i++
        }
        // An account whose idx is absent is ignored and never added. A match is replaced at the
        // same position, so the row order is kept.
        if (i >= 0) {
            accounts.removeAt(i)
            accounts.add(i, account)
            submitList(accounts)

            // Also requests a rebind of row i directly, on top of the diffed snapshot.
            notifyItemChanged(i)
        }
    }

    /**
     * The 0 returned here must match the case in BaseViewHolder.create. Any other item type
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.getItem(position)
        return when (item) {
            is AVMediaAccount -> {
                0
            }
            else -> {
                throw IllegalArgumentException("Invalid View Type")
            }
        }
    }

    companion object {
        /**
         * areItemsTheSame compares with equals, and areContentsTheSame compares only idx. Together
         * these decide which rows the differ treats as kept, changed, inserted or removed.
         */
        private val diffCallback: DiffUtil.ItemCallback<AVMediaAccount> =
            object : DiffUtil.ItemCallback<AVMediaAccount>() {
                override fun areItemsTheSame(oldItem: AVMediaAccount, newItem: AVMediaAccount): Boolean {
                    return oldItem == newItem
                }
                override fun areContentsTheSame(oldItem: AVMediaAccount, newItem: AVMediaAccount): Boolean {
                    return oldItem.idx == newItem.idx
                }
            }
    }
}
