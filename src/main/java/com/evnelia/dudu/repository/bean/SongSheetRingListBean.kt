/*
 * Pairs a ring list with a string total; both default to null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SongSheetRingListBean(
    val list: List<SongSheetRingBean>? = null,
    val total: String? = null
)
