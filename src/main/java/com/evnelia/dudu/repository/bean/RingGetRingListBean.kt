/*
 * Holds a nullable list of ring entries and a total kept as text.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingGetRingListBean(
    val list: List<RingGetRingInfoDataBean>? = null,
    val total: String? = null
)
