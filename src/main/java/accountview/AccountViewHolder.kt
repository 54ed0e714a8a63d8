/*
 * Binds one AVMediaAccount to a recycled ImageTextBinding row and passes row taps to an optional
 * AccountClickListener, so a null listener leaves rows inert. create inflates the row without
 * attaching it to the parent, as RecyclerView adds it itself.
 */
package accountview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ImageTextBinding
import controller.AccountClickListener
import ms.dev.model.AVMediaAccount
import nativelib.mediaplayer.utils.MediaUtils

/**
 * A row of the SMB file list: the parent entry (".."), a folder, or a video or audio file.
 */
class AccountViewHolder(
    private val binding: ImageTextBinding,
    private val listener: AccountClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AVMediaAccount) {
        val context = itemView.context
        // networkType 1 is drawn as a file and 3 as the parent entry ".."; any other value is
        // drawn as a folder with trailing slashes trimmed, so "Movies//" shows as "Movies".
        val isFile = item.networkType == 1L
        binding.titleText.text = if (item.networkType == 3L) ".." else item.name.trimEnd('/')
        binding.summaryText.text = when {
            !isFile -> ""
            // Folders get an empty summary. Files are labelled audio or video by extension alone,
            // so an unknown extension falls through to video.
            MediaUtils.isAudioFile(MediaUtils.getFileExtension(item.name)) -> context.getString(R.string.type_audio)
            else -> context.getString(R.string.type_video)
        }
        binding.imageView.setImageResource(if (isFile) R.drawable.windows_icon else R.drawable.media_icon_folder)
        binding.root.setOnClickListener { listener?.onAccountClick(item) }
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int, listener: AccountClickListener?): AccountViewHolder =
            AccountViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
    }
}
