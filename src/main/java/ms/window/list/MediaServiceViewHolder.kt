/*
 * Binds one AVMediaAccount row. bind sets the name and cover image, then acts only on accounts
 * whose type is 0: a uuid of zero or less calls the listener's createAccount, and a positive uuid
 * goes through playAccount's checks. It then installs a click handler whose path, through
 * handleAccountClick, can block opening behind a feature flag. Listener callbacks receive a copy
 * of the account and the holder's current adapter position, and any exception during bind is
 * logged rather than rethrown.
 */
package ms.window.list

import android.view.View
import android.widget.ImageView
import callback.AVMediaListener
import com.squareup.picasso.Picasso
import app.R
import app.databinding.ImageTextRowBinding
import app.ads.config.IndexedItem
import ms.dev.application.PlayerApp
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import ms.dev.utility.FeatureFlags
import app.log.Logger
import nativelib.mediaplayer.utils.MediaUtils

class MediaServiceViewHolder(  private val listener: AVMediaListener?,
    private val binding: ImageTextRowBinding): BaseViewHolder(binding.root) {

    /**
     * Delegates to handleAccountClick on the given holder; bind always passes this.
     */
    private fun onRootClick(viewHolder: MediaServiceViewHolder, account: AVMediaAccount, view: View) {
        viewHolder.handleAccountClick(account)
    }

    private fun bindImage(account: AVMediaAccount) {
        val context = itemView.context

        val imagePath = account.imagePath
        if (imagePath.isNotEmpty()) {
            val imageFile = MediaUtils.getExistingPath(imagePath)
            if (null != imageFile) {
                imageFile.let { Picasso.with(context).load(it).fit().into(binding.imageView) }
            } else {
                // Cancels any load still pending for this recycled ImageView, so it cannot
                // overwrite the placeholder set next.
                Picasso.with(context).cancelRequest(binding.imageView)
                binding.imageView.setImageResource(R.drawable.movie_img_cover)
                binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        } else {
            binding.imageView.setImageResource(R.drawable.movie_img_cover)
            binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun bindName(account: AVMediaAccount) {
        val context = itemView.context

        // An empty name falls back to the nav_header_subtitle string resource.
        val text: CharSequence = if (account.name.isEmpty()) {
            context.getString(R.string.nav_header_subtitle)
        } else {
            account.name
        }
        binding.textView.text = text
    }

    private fun handleAccountClick(account: AVMediaAccount) {
        val context = itemView.context

        // When the app reports itself stable, opening requires FeatureFlags.isAllowed; otherwise a
        // featureUnderTest message is shown. When it is not stable, the account opens
        // unconditionally.
        if (PlayerApp.isAppStable()) {
            if (FeatureFlags.isAllowed()) {
                openAccount(account)
            } else {
                listener?.showMessage(String.format("%s", context.getString(R.string.featureUnderTest)))
            }
        } else {
            openAccount(account)
        }
    }

    private fun openAccount(account: AVMediaAccount) {
        listener?.openAccount(account,
            0x0, false)
    }

    private fun playAccount(account: AVMediaAccount) {
        // With a non-zero duration, any true inner check only rebinds the image. The listener is
        // reached when duration is 0, or when imageCache is 0, the path is empty and width and
        // height are both positive. For example, duration 120, imageCache 0, an empty path and
        // 640x480 go to the listener.
        if ((0 != account.duration) &&
            ((0 != AppSettings2.imageCache) ||
            (0 != account.imagePath.length) ||
            (0 >= account.width) ||
            (0 >= account.height))) {
            bindImage(account)
        } else {
            // Hands over a copy rather than the instance the adapter holds.
            val copy = account.copy()
            listener?.playAccount(bindingAdapterPosition, copy)
        }
    }

    private fun createAccount( account: AVMediaAccount) {
        val copy = account.copy()
        listener?.createAccount(bindingAdapterPosition, copy)
    }

    override fun bind(item: IndexedItem) {
        val account = item as AVMediaAccount
        try {
            bindName(account)
            bindImage(account)
            // Accounts with a non-zero type get neither callback.
            if ((0L >= account.uuid) && (0L == account.type)) {
                createAccount(account)
            } else if ((0L < account.uuid) && (0L == account.type)) {
                playAccount(account)
            }
            binding.root.setOnClickListener { view: View ->
                onRootClick(this, account, view)
            }
            // Stores the bound item as the row view's tag.
            itemView.tag = item
        } catch (e: Exception) {
            Logger.logError("MediaServiceViewHolder.bind()", e)
        }
    }
}
