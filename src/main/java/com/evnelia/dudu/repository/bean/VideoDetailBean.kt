/*
 * Holds a nullable Info together with the integer is_collect field.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class VideoDetailBean(
    val info:Info?,
    val is_collect:Int
)
