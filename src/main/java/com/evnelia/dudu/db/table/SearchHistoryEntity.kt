/*
 * Stores one search term per row, keyed by name, so a repeated term replaces its row; time
 * defaults to the creation moment in milliseconds.
 */
package com.evnelia.dudu.db.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "search_history_table")
data class SearchHistoryEntity(
    @PrimaryKey
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "time")
    var time: Long = System.currentTimeMillis()
)
