/*
 * Base holder for media list rows. The adapter calls bindView, which forwards to the subclass
 * bind, and subclasses fill their views through the protected helpers here. Those helpers choose
 * text, theme colors and icons from an AVMediaAccount's fields and from the global AppSettings2
 * values. Images load asynchronously, with Glide for subtitle badges and Picasso for covers and
 * placeholders. The companion create inflates the binding and picks the concrete holder by
 * EntryType.
 */
package ms.dev.medialist.adapter.media

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import annotations.Keep as Keep2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.squareup.picasso.Picasso
import app.databinding.ImageTextBinding
import app.ads.config.EntryType
import app.ads.config.IndexedItem
import java.io.File
import java.util.Locale
import app.R
import controller.AccountClickListener
import listener.EventHandler
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import nativelib.mediaplayer.utils.MediaUtils

abstract class MediaViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
	protected abstract fun bind(position: Int, item: IndexedItem?, selected: Boolean, enabled: Boolean)

	/**
	 * This is the public entry point, so code outside the hierarchy can bind without reaching the
	 * protected abstract bind.
	 */
	fun bindView(position: Int, item: IndexedItem?, selected: Boolean, enabled: Boolean) {
		bind(position, item, selected, enabled)
	}

	@ColorInt
	open fun resolveThemeColor(context: Context, @AttrRes int: Int) : Int {
		val value = TypedValue()
		// With resolveRefs set to true, attribute references are followed, so for a color
		// attribute value.data ends up as the final ARGB int.
		context.theme.resolveAttribute(int, value, true)
		return value.data
	}

	protected fun setButtonBackground(button: ImageButton?, @RawRes @DrawableRes int: Int) {
		button?.setBackgroundResource(int)
	}

	protected fun setDefaultButtonIcon(button: ImageButton?) {
		setButtonBackground(button, R.drawable.item_blank)
	}

	private fun loadGlideImage(view: ImageView?, @RawRes @DrawableRes int: Int) {
		if (view != null) {
			// A new Glide request into the same view replaces the earlier one, which keeps
			// recycled rows from showing another item's badge.
			Glide.with(view.context)
				.load(int)
				.transition(DrawableTransitionOptions.withCrossFade(100))
				.into(view)
		}
	}

	private fun loadPicassoImage(view: ImageView?, index: Int) {
		if (view != null) {
			// centerCrop with fit scales the drawable to the view's measured size and crops the
			// overflow; fit defers loading until the view has been laid out.
			Picasso.with(view.context).load(index)
				.centerCrop()
				.fit().into(view)
		}
	}

	private fun loadPicassoFile(view: ImageView?, file: File) {
		if (view != null) {
			// Unlike loadPicassoImage, there is no centerCrop, so the file is only resized by fit
			// to the view's bounds.
			Picasso.with(view.context).load(file)
				.fit().into(view)
		}
	}

	/**
	 * Feeds a selection ItemDetailsLookup. The key is itemId, which is RecyclerView.NO_ID unless
	 * the adapter has stable ids, and the position is NO_POSITION while the holder is unbound.
	 */
	fun createKeyProvider() : ItemDetailsLookup.ItemDetails<Long> {
		return object : ItemDetailsLookup.ItemDetails<Long>() {
			override fun getPosition(): Int {
				return bindingAdapterPosition
			}

			override fun getSelectionKey(): Long {
				return itemId
			}
		}
	}

	private fun setImageResource(view: ImageView?, r: Int) {
		view?.setImageResource(r)
	}

	private fun setImageVisibility(view: ImageView?, visibility: Int) {
		if (view != null) {
			view.visibility = visibility
		}
	}

	private fun setTextColor(view: TextView?, color: Int) {
		if (view != null) {
			view.setTextColor(color)
		}
	}

	protected fun setTextValue(view: TextView?, name: String) {
		view?.text = name
	}

	protected fun setAccountTag(view: View?, account: IndexedItem) {
		view?.tag = account
	}

	protected fun setViewVisibility(view: View?, visibility: Int) {
		view?.visibility = visibility
	}

	protected fun setBlankText(view: TextView?) {
		setTextValue(view, " ")
	}

	protected fun setDefaultImage(view: ImageView?) {
		loadPicassoImage(view, R.drawable.black_picture2)
	}

	protected fun setTextColors(textTitle: TextView?, textSummary: TextView?, item: AVMediaAccount?) {
		// A null item leaves both colors as they were.
		item ?: return
		val context = mView.context

		val d1: Int
		val d2: Int
		// The row whose uuid equals AppSettings2.lastUuid gets colorList2 for both title and
		// summary; every other row gets colorList1 for the title and colorList3 for the summary.
		if (AppSettings2.lastUuid == item.uuid) {
			d1 = resolveThemeColor(context, R.attr.colorList2)
			d2 = resolveThemeColor(context, R.attr.colorList2)
		}
		else {
			d1 = resolveThemeColor(context, R.attr.colorList1)
			d2 = resolveThemeColor(context, R.attr.colorList3)
		}
		setTextColor(textTitle, d1)
		setTextColor(textSummary, d2)
	}

	protected fun setNetworkStatusText(view: TextView?, account: AVMediaAccount?) {
		account ?: return
		val networkType = account.networkType
		// Type 6 takes the type_dropbox string whatever its name. Otherwise the name's extension
		// picks the video or audio string, and a name that is neither leaves the text unchanged.
		if (networkType == 6L) {
			view?.text = view?.context?.getString(R.string.type_dropbox)
		}
		else {
			val ext = MediaUtils.getFileExtension(account.name)
			if (MediaUtils.isVideoFile(ext)) {
				view?.text = view?.context?.getString(R.string.type_video)
			}
			else if (MediaUtils.isAudioFile(ext)) {
				view?.text = view?.context?.getString(R.string.type_audio)
			}
		}
	}

	protected fun setNetworkIcon(view: ImageView?, account: AVMediaAccount?) {
		if (view != null && account != null) {
			val networkType = account.networkType
			// Types 5 and 6 get their own icons; every other value, including unknown ones, gets
			// filesystem_icon.
			if (networkType == 5L) {
				setImageResource(view, R.drawable.windows_icon)
			}
			else if (networkType == 6L)  {
				setImageResource(view, R.drawable.dropbox_icon)
			}
			else {
				setImageResource(view, R.drawable.filesystem_icon)
			}
		}
	}

	protected fun setNameText(view: TextView?, account: AVMediaAccount?) {
		if (account != null) {
			val name = account.name
			// An empty name shows blank for types 7 and 3 and "No name" for every other type.
			if (name.isNotEmpty()) {
				setTextValue(view, name)
			}
			else if (account.networkType == 7L ||
					account.networkType == 3L) {
				setTextValue(view, "")
			}
			else {
				setTextValue(view, "No name")
			}
		}
	}

	protected fun setDurationText(view: TextView?, account: AVMediaAccount?) {
		if (view != null && account != null) {
			// This space stays when duration is negative, because neither branch below matches.
			setTextValue(view, " ")
			val duration = account.duration.toLong()
			val currentPosition = account.curPosition.toLong()
			// Both values are divided by 1000 before formatting. For example, duration 90500 and
			// curPosition 30000 give formatTime(90) and formatTime(30), shown as position /
			// duration.
			if (duration == 0L) {
				val format = String.format(Locale.US, "%s / %s", "00:00", "00:00")
				setTextValue(view, format)
			}
			else if (duration > 0L) {
				val time1 = MediaUtils.formatTime(duration / 1000)
				val time2 = MediaUtils.formatTime(currentPosition / 1000)
				setTextValue(view, String.format(Locale.US, "%s / %s", time2, time1))
			}
		}
	}

	protected fun setFavoriteButton(button: ImageButton, account: AVMediaAccount?) {
		account ?: return
		// Only 0 shows the blank background; any other value, including negatives, shows the
		// heart.
		if (account.favorite == 0) {
			setButtonBackground(button, R.drawable.item_blank)
		}
		else {
			setButtonBackground(button, R.drawable.item_heart)
		}
	}

	protected fun setSubtitleIcon(view: ImageView?, account: AVMediaAccount?): Unit? {
		if (view != null && account != null) {
			val ext = account.subtitleExt
			// A null or empty extension hides the badge with GONE, so it takes no space. Any
			// nonempty extension shows a badge, and extensions not listed below fall back to
			// s_file.
			if (!ext.isNullOrEmpty()) {
				// extensions are matched case-insensitively
				when {
					ext.compareTo("ass", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_ass)
					}
					ext.compareTo("smi", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_smi)
					}
					ext.compareTo("srt", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_srt)
					}
					ext.compareTo("ssa", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_ssa)
					}
					ext.compareTo("sub", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_sub)
					}
					ext.compareTo("txt", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_txt)
					}
					ext.compareTo("utf", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_utf)
					}
					ext.compareTo("utf8", ignoreCase = true) == 0 -> {
						loadGlideImage(view, R.drawable.s_utf8)
					}
					else -> {
						loadGlideImage(view, R.drawable.s_file)
					}
				}
				setImageVisibility(view, View.VISIBLE)
			}
			else {
				setImageVisibility(view, View.GONE)
			}
			return Unit
		}
		return null
	}

	protected fun setCoverImage(view: ImageView?, account: AVMediaAccount?) {
		if (account != null && view != null) {
			// When imageCache is 1, the placeholder is always shown without touching the
			// filesystem. Otherwise findExistingFile on imagePath chooses between that file and
			// the placeholder.
			if (AppSettings2.imageCache == 1) {
				loadPicassoImage(view, R.drawable.black_picture2)
			}
			else {
				val imagePath = account.imagePath
				val displayFile = MediaUtils.findExistingFile(imagePath)
				if (displayFile != null) {
					loadPicassoFile(view, displayFile)
				}
				else {
					loadPicassoImage(view, R.drawable.black_picture2)
				}
			}
		}
	}

	companion object {
		@JvmStatic
		@Keep2
		fun create(eventHandler: EventHandler?, parent: ViewGroup, primaryViewType: EntryType): MediaViewHolder  {
			val inflater = LayoutInflater.from(parent.context)
			// Only DIRECTORY is handled, and any other EntryType throws IllegalStateException. A
			// null eventHandler becomes a null listener, but a non-null one that isn't an
			// AccountClickListener fails the cast with ClassCastException.
			return when (primaryViewType) {
				EntryType.DIRECTORY -> {
					// attachToParent is false because the RecyclerView adds the item view to the
					// parent itself.
					val binding = ImageTextBinding.inflate(inflater, parent, false)
					DirectoryViewHolder(eventHandler as AccountClickListener?, binding)
				}
				else -> {
					throw IllegalStateException()
				}
			}
		}
	}
}
