/*
 * Wraps an optional list of VideoBean entries, defaulting to null when absent.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class VideoData(
    val data: List<VideoBean>? = null
)
