/*
 * All-nullable copy of ClassifyVideoItem's fields without create_time and update_time, so callers
 * must null-check each value.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class Info(
    val auto_id: Int?,
    val cate_id: Int?,
    val collects_count: Int?,
    val duration: String?,
    val height: String?,
    val id: Long?,
    val listencount: String?,
    val nm: String?,
    val pvurl: String?,
    val size: String?,
    val url: String?,
    val width: String?
)
