/*
 * Describes a tab by id, name and type, with its column items in cols, which may be null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ColorRingTabDataBean(
    val cols: List<ColorRingTabItemBean>? = null,
    val id: String? = null,
    val name: String? = null,
    val type: String? = null
)
