/*
 * Immutable video record with all fields non-null; Info has these fields except create_time and
 * update_time, each one nullable.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ClassifyVideoItem(
    val auto_id: Int,
    val cate_id: Int,
    val collects_count: Int,
    val create_time: String,
    val duration: String,
    val height: String,
    val id: Long,
    val listencount: String,
    val nm: String,
    val pvurl: String,
    val size: String,
    val update_time: String,
    val url: String,
    val width: String
)
