/*
 * Pairs one tab data object with a total count, and both default to null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ColorRingTabBean(
    val data: ColorRingTabDataBean? = null,
    val total: Int? = null,
)
