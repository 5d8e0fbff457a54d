/*
 * Room row for video_history_table. It holds a video's id, title, cover URL and video URL, with
 * listen count, collect count and collect flag stored as text, plus update time, update date and a
 * date-display flag.
 */
package com.evnelia.dudu.db.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "video_history_table")
data class VideoHistoryEntity(

    @ColumnInfo(name = "videoId")
    var videoId: String,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "coverImgUrl")
    var coverImgUrl: String,
    @ColumnInfo(name = "videoUrl")
    var videoUrl: String,
    @ColumnInfo(name = "listencount")
    var listencount: String,
    @ColumnInfo(name = "collectCount")
    var collectCount: String,
    @ColumnInfo(name = "isCollect")
    var isCollect: String,
    @ColumnInfo(name = "updateTime")
    var updateTime: Int,
    @ColumnInfo(name = "updateDate")
    var updateDate: String,

    @ColumnInfo(name = "isShowDate")
    var isShowDate: Boolean

) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
