/*
 * Wraps a list of ring items, and data stays null rather than empty when nothing is supplied.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ColorRingListBean(
    val data: List<ColorRingListItemBean>? = null
)
