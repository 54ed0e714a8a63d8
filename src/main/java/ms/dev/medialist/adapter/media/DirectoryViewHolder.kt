/*
 * Binds a directory row. When the item is an AVMediaAccount, it fills the title, summary and icon
 * through the MediaViewHolder helpers and colors the summary from the theme. It then tags the row
 * with the account and forwards row clicks to the listener, if one is set.
 */
package ms.dev.medialist.adapter.media

import app.databinding.ImageTextBinding
import app.ads.config.IndexedItem
import app.R
import controller.AccountClickListener
import ms.dev.model.AVMediaAccount
import app.log.Logger

class DirectoryViewHolder(private val listener : AccountClickListener?, private val mBinding: ImageTextBinding)
: MediaViewHolder(mBinding.root) {

	companion object {
		private val TAG = DirectoryViewHolder::class.java.simpleName
	}

	override fun bind(position: Int, item: IndexedItem?, selected: Boolean, enabled: Boolean) {
		try {
			if (position < 0) {
				return
			}
			if (item is AVMediaAccount) {
				val m = mBinding
				val context = itemView.context
				// This clears the summary first. setNetworkStatusText leaves the text untouched
				// when no case matches, so a recycled row would otherwise keep stale text.
				m.summaryText.text = ""
				setNameText(m.titleText, item)
				setNetworkStatusText(m.summaryText, item)
				setNetworkIcon(m.imageView, item)

				val d3 = resolveThemeColor(context, R.attr.colorList3)
				m.summaryText.setTextColor(d3)

				setAccountTag(itemView, item)
				m.root.setOnClickListener {
					listener?.onAccountClick(item)
				}
			}
		}
		catch (ignore: Exception) {
			// Binding failures are only logged, so a bad row stays partly filled instead of
			// crashing the list.
			Logger.error(TAG, "DirectoryViewHolder()", ignore)
		}
	}
}
