/*
 * Room row for ring_download_table. is_collected and explode have no @ColumnInfo, so their
 * property names are used as column names.
 */
package com.evnelia.dudu.db.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "ring_download_table")
data class RingDownloadEntity(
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
    var is_collected: Int = 0,
    var explode: Boolean = false,

    ) {
    /**
     * id sits outside the constructor, so equals, hashCode and copy ignore it. Inserting with 0
     * lets SQLite assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

}
