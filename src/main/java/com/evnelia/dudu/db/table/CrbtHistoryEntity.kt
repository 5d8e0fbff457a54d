/*
 * One row of crbt_history_table: the item's ids, text metadata, URIs, duration, play count, update
 * time and date, and an isShowDate flag. Room fills every constructor column, and the id lives
 * outside the constructor.
 */
package com.evnelia.dudu.db.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "crbt_history_table")
data class CrbtHistoryEntity(
    @ColumnInfo(name = "musicId")
    var musicId: String,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "artist")
    var artist: String,
    @ColumnInfo(name = "album")
    var album: String,
    @ColumnInfo(name = "uri")
    var uri: String,
    @ColumnInfo(name = "iconUri")
    var iconUri: String,
    @ColumnInfo(name = "duration")
    var duration: Int,
    @ColumnInfo(name = "playCount")
    var playCount: Int,
    @ColumnInfo(name = "updateTime")
    var updateTime: Int,
    @ColumnInfo(name = "updateDate")
    var updateDate: String,
    @ColumnInfo(name = "isShowDate")
    var isShowDate: Boolean
) {
    /**
     * Left at 0 so Room assigns the next auto-increment id on insert; queryAll orders rows by this
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
