/*
 * Pairs a non-null list of ring rows with an integer total.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingListBean(
    val data: List<RingListData>,
    val total: Int
)
