/*
 * Holds a non-null Data payload alongside an integer total count.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class VideoRawBean(
    val data :Data,
    val total:Int
)
