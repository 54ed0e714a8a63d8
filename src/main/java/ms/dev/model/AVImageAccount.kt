/*
 * Holds one persisted media record as a Room table row that can also be passed between Android
 * components as a Parcelable. Each FD_ constructor parameter is a database column, and the
 * camelCase properties below read and write those same fields. A change through either name is
 * therefore seen by the other and reaches the table on the next save. Room assigns FD_IDX on
 * insert while it is 0. speedDelta is the only accessor that alters values, mapping a stored 0 to
 * 1.0.
 */
package ms.dev.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import annotations.DatabaseEntity
import app.ads.config.IndexedItem
import kotlinx.parcelize.Parcelize

/**
 * 사진 계정
 */
@Parcelize
@Entity(tableName = "AVImageAccount")
@DatabaseEntity
data class AVImageAccount(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var FD_IDX: Long = 0L,

    @ColumnInfo
    var FD_UUID: Long = -1,

    //Show name
    @ColumnInfo
    var FD_NAME: String = "",
    @ColumnInfo
    var FD_PATH: String = "",
    //재생 시간
    @ColumnInfo
    var FD_DURATION: Int = 0,
    //선택한 위치
    @ColumnInfo
    var FD_CUR_POSITION: Int = 0,
    //즐겨찾기
    @ColumnInfo
    var FD_FAVORITE: Int = 0,
    @ColumnInfo
    var FD_TYPE: Int = 0,
    //자막 경로
    @ColumnInfo
    var FD_SUB_PATH: String = "",
    //자막 딜레이
    @ColumnInfo
    var FD_SUB_DELTA: Int = 0,
    @ColumnInfo
    var FD_IMAGE_PATH: String = "",
    //오디오 트랙
    @ColumnInfo
    var FD_AUDIO_INDEX: Int = -1,
    //자막 트랙
    @ColumnInfo
    var FD_SUBTITLE_INDEX: Int = -1,
    @ColumnInfo
    var FD_SPEED_DELTA: Float = 1.0f,
    @ColumnInfo
    var FD_VIDEO_CONTENT_TYPE: Int = 0,
    @ColumnInfo
    var FD_VIDEO_CONTENT_PATH: String = "",
    @ColumnInfo
    var FD_WIDTH: Int = 0,
    @ColumnInfo
    var FD_HEIGHT: Int = 0
) : IndexedItem(), Parcelable {

    /**
     * Overrides the IndexedItem key with the primary key column, so setting it changes which row
     * Room updates or deletes for this object.
     */
    override var idx: Long
        get() = FD_IDX
        set(value){FD_IDX = value}
    /**
     * Reads -1 until a value is stored, which keeps unset records apart from a real 0.
     */
    var uuid: Long
        get() = FD_UUID
        set(value){FD_UUID = value}
    var name: String
        get() = FD_NAME
        set(value) { FD_NAME = value }
    var path: String
        get() = FD_PATH
        set(value) { FD_PATH = value }
    var duration: Int
        get() = FD_DURATION
        set(value){ FD_DURATION = value }
    /**
     * Stored with the row, so a position set here lasts only if the object is saved afterwards.
     */
    var curPosition: Int
        get() = FD_CUR_POSITION
        set(value){ FD_CUR_POSITION = value }
    var favorite: Int
        get() = FD_FAVORITE
        set(value) { FD_FAVORITE = value }
    var type: Int
        get() = FD_TYPE
        set(value){ FD_TYPE = value }
    var subPath: String
        get() = FD_SUB_PATH
        set(value) { FD_SUB_PATH = value }
    var subDelta: Int
        get() = FD_SUB_DELTA
        set(value) { FD_SUB_DELTA = value }
    var imagePath: String
        get() = FD_IMAGE_PATH
        set(value) { FD_IMAGE_PATH = value }
    /**
     * Defaults to -1 rather than 0, like subtitleIndex below.
     */
    var audioIndex: Int
        get() = FD_AUDIO_INDEX
        set(value) { FD_AUDIO_INDEX = value }
    var subtitleIndex: Int
        get() = FD_SUBTITLE_INDEX
        set(value) { FD_SUBTITLE_INDEX = value }
    // 0 is treated as normal speed
    var speedDelta: Float
        get() = if (FD_SPEED_DELTA == 0f) 1.0f else FD_SPEED_DELTA
        set(value) { FD_SPEED_DELTA = if (value == 0f) 1.0f else value }
    var videoContentType: Int
        get() = FD_VIDEO_CONTENT_TYPE
        set(value){ FD_VIDEO_CONTENT_TYPE = value }
    var videoContentPath: String
        get() = FD_VIDEO_CONTENT_PATH
        set(value) { FD_VIDEO_CONTENT_PATH = value }
    /**
     * Width and height both read 0 until set.
     */
    var width: Int
        get() = FD_WIDTH
        set(value){ FD_WIDTH = value }
    var height: Int
        get() = FD_HEIGHT
        set(value){ FD_HEIGHT = value }
}
