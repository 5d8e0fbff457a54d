/*
 * Holds a nullable list of recommended ring items and a total count kept as text.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingRecommendBean(
    val data: List<RingRecommendItemBean>? = null,
    val total: String? = null
)
