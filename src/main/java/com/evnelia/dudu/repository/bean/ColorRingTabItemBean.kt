/*
 * Immutable record of nine optional string fields, each defaulting to null, so a caller may supply
 * any subset.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ColorRingTabItemBean(
    val desc: String? = null,
    val detimg: String? = null,
    val id: String? = null,
    val intro: String? = null,
    val listentimes: String? = null,
    val name: String? = null,
    val simg: String? = null,
    val targetid: String? = null,
    val type: String? = null,
)
