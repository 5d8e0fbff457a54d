/*
 * Both fields default to null, so an empty instance can be built.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ShowRingsListBean(
    val data: List<RingRecommendItemBean>? = null,
    val total: String? = null
)
