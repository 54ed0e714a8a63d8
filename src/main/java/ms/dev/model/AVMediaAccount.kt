/*
 * A mutable record of one media entry: its location, playback state (position, speed, audio and
 * subtitle choice), network login details, thumbnail path, dimensions and metadata-check flags,
 * which can be passed between Android components as a Parcel. Each private backing field is
 * exposed through a public property that reads and writes it directly, except speedDelta, which
 * turns 0 into 1. writeToParcel and ParcelCreator.createFromParcel must agree field by field on
 * order and type, so any field added to one must go into the other at the same position.
 */
package ms.dev.model

import android.os.Parcel
import android.os.Parcelable
import annotations.DataModel
import app.ads.config.IndexedItem

/**
 * Being a data class, equals, hashCode and copy use the raw backing fields, so an entry built with
 * FD_SPEED_DELTA = 0 is not equal to one built with 1, even though speedDelta reads 1 for both.
 */
@DataModel
data class AVMediaAccount(
    private var FD_IDX: Long = 0,
    private var FD_NAME: String = "",
    private var FD_PATH: String = "",
    private var FD_UUID: Long = -1,
    private var FD_TYPE: Long = 0,
    private var FD_SUB_PATH: String = "",
    private var FD_SUB_DELTA: Int = 0,
    private var FD_AUDIO_INDEX: Int = -1,
    private var FD_SUBTITLE_INDEX: Int = -1,
    private var FD_SPEED_DELTA: Float = 1.0f,
    private var FD_DURATION: Int = 0,
    private var FD_CUR_POSITION: Int = 0,

    private var FD_VIDEO_CONTENT_TYPE: Long = 0,
    private var FD_VIDEO_CONTENT_PATH: String = "",
    private var FD_NETWORK_TYPE: Long = 0,
    private var FD_USERNAME: String = "",
    private var FD_PASSWORD: String = "",
    private var FD_PORT: Long = 0,

    private var FD_IMAGE_PATH: String = "",
    private var FD_FAVORITE: Int = 0,

    private var FD_WIDTH: Int = 0,
    private var FD_HEIGHT: Int = 0,
    private var FD_SUBTITLE_EXT: String = "",
    private var FD_SUBTITLE_CHECKED: Boolean = false,
    private var FD_SIZE: Long = 0,
    private var FD_DATE: Long = 0,

    private var FD_META_CHECKED: Boolean = false,
    private var FD_META_ERROR_COUNT: Long = 0,
) : IndexedItem(), Parcelable {

    /**
     * Overrides the index property declared by IndexedItem, backed by FD_IDX.
     */
    override var idx: Long
        get() = FD_IDX
        set(value) { FD_IDX = value }

    var name: String
        get() = FD_NAME
        set(value) { FD_NAME = value }

    var path: String
        get() = FD_PATH
        set(value) { FD_PATH = value }

    /**
     * Defaults to -1 rather than 0.
     */
    var uuid: Long
        get() = FD_UUID
        set(value) { FD_UUID = value }

    var type: Long
        get() = FD_TYPE
        set(value) { FD_TYPE = value }

    var subtitle: String
        get() = FD_SUB_PATH
        set(value) { FD_SUB_PATH = value }

    var subDelta: Int
        get() = FD_SUB_DELTA
        set(value) { FD_SUB_DELTA = value }

    /**
     * Defaults to -1, as does subtitleIndex.
     */
    var audioIndex: Int
        get() = FD_AUDIO_INDEX
        set(value) { FD_AUDIO_INDEX = value }

    var subtitleIndex: Int
        get() = FD_SUBTITLE_INDEX
        set(value) { FD_SUBTITLE_INDEX = value }

    // A speed of 0 is treated as normal speed (1x)
    var speedDelta: Float
        get() = FD_SPEED_DELTA.takeIf { it != 0f } ?: 1f
        set(value) { FD_SPEED_DELTA = value.takeIf { it != 0f } ?: 1f }

    var duration: Int
        get() = FD_DURATION
        set(value) { FD_DURATION = value }

    var curPosition: Int
        get() = FD_CUR_POSITION
        set(value) { FD_CUR_POSITION = value }

    var videoContentType: Long
        get() = FD_VIDEO_CONTENT_TYPE
        set(value) { FD_VIDEO_CONTENT_TYPE = value }

    var videoContentPath: String
        get() = FD_VIDEO_CONTENT_PATH
        set(value) { FD_VIDEO_CONTENT_PATH = value }

    var networkType: Long
        get() = FD_NETWORK_TYPE
        set(value) { FD_NETWORK_TYPE = value }

    var username: String
        get() = FD_USERNAME
        set(value) { FD_USERNAME = value }

    var password: String
        get() = FD_PASSWORD
        set(value) { FD_PASSWORD = value }

    var port: Long
        get() = FD_PORT
        set(value) { FD_PORT = value }

    var imagePath: String
        get() = FD_IMAGE_PATH
        set(value) { FD_IMAGE_PATH = value }

    var favorite: Int
        get() = FD_FAVORITE
        set(value) { FD_FAVORITE = value }

    var width: Int
        get() = FD_WIDTH
        set(value) { FD_WIDTH = value }

    var height: Int
        get() = FD_HEIGHT
        set(value) { FD_HEIGHT = value }

    var subtitleExt: String
        get() = FD_SUBTITLE_EXT
        set(value) { FD_SUBTITLE_EXT = value }

    var subtitleChecked: Boolean
        get() = FD_SUBTITLE_CHECKED
        set(value) { FD_SUBTITLE_CHECKED = value }

    var size: Long
        get() = FD_SIZE
        set(value) { FD_SIZE = value }

    var date: Long
        get() = FD_DATE
        set(value) { FD_DATE = value }

    var metaChecked: Boolean
        get() = FD_META_CHECKED
        set(value) { FD_META_CHECKED = value }

    var metaErrorCount: Long
        get() = FD_META_ERROR_COUNT
        set(value) { FD_META_ERROR_COUNT = value }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    class ParcelCreator : Parcelable.Creator<AVMediaAccount> {
        /**
         * Reads values in exactly the order writeToParcel writes them; a mismatch in order or type
         * shifts every later field. The non-null assertions throw if a null string is met, which
         * the writer never sends because every String property is non-null. Values go straight
         * into the constructor, so no setter normalization runs here.
         */
        override fun createFromParcel(parcel: Parcel) = AVMediaAccount(
            FD_IDX = parcel.readLong(),
            FD_NAME = parcel.readString()!!,
            FD_PATH = parcel.readString()!!,
            FD_UUID = parcel.readLong(),
            FD_TYPE = parcel.readLong(),
            FD_SUB_PATH = parcel.readString()!!,
            FD_SUB_DELTA = parcel.readInt(),
            FD_AUDIO_INDEX = parcel.readInt(),
            FD_SUBTITLE_INDEX = parcel.readInt(),
            FD_SPEED_DELTA = parcel.readFloat(),
            FD_DURATION = parcel.readInt(),
            FD_CUR_POSITION = parcel.readInt(),

            FD_VIDEO_CONTENT_TYPE = parcel.readLong(),
            FD_VIDEO_CONTENT_PATH = parcel.readString()!!,
            FD_NETWORK_TYPE = parcel.readLong(),
            FD_USERNAME = parcel.readString()!!,
            FD_PASSWORD = parcel.readString()!!,
            FD_PORT = parcel.readLong(),

            FD_IMAGE_PATH = parcel.readString()!!,
            FD_FAVORITE = parcel.readInt(),

            FD_WIDTH = parcel.readInt(),
            FD_HEIGHT = parcel.readInt(),
            FD_SUBTITLE_EXT = parcel.readString()!!,
            FD_SUBTITLE_CHECKED = parcel.readInt() != 0,
            FD_SIZE = parcel.readLong(),
            FD_DATE = parcel.readLong(),

            FD_META_CHECKED = parcel.readInt() != 0,
            FD_META_ERROR_COUNT = parcel.readLong(),
        )

        /**
         * Called by the framework when a typed array of these is unparceled; the slots start as
         * null.
         */
        override fun newArray(size: Int): Array<AVMediaAccount?> = arrayOfNulls(size)
    }

    /**
     * Each line pairs with the read at the same position in createFromParcel, for example the
     * fourth write, uuid as a Long, matches the fourth readLong.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(idx)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeLong(uuid)
        dest.writeLong(type)
        dest.writeString(subtitle)
        dest.writeInt(subDelta)
        dest.writeInt(audioIndex)
        dest.writeInt(subtitleIndex)

        // Writes the raw backing field instead of speedDelta. For example, an entry constructed
        // with FD_SPEED_DELTA = 0 writes 0 and reads back 0, and its getter still returns 1.
        dest.writeFloat(FD_SPEED_DELTA)

        dest.writeInt(duration)
        dest.writeInt(curPosition)

        dest.writeLong(videoContentType)
        dest.writeString(videoContentPath)
        dest.writeLong(networkType)
        dest.writeString(username)
        dest.writeString(password)
        dest.writeLong(port)

        dest.writeString(imagePath)
        dest.writeInt(favorite)

        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(subtitleExt)
        // A Parcel has no plain boolean slot here, so true is written as 1 and false as 0; the
        // reader treats any non-zero int as true.
        dest.writeInt(if (subtitleChecked) 1 else 0)
        dest.writeLong(size)
        dest.writeLong(date)
        // Same 1/0 encoding as subtitleChecked.
        dest.writeInt(if (metaChecked) 1 else 0)
        dest.writeLong(metaErrorCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AVMediaAccount> = AVMediaAccount.ParcelCreator()
    }
}
