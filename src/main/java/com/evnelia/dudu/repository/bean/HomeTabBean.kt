/*
 * Tab type, name and two icon strings, each defaulting to null when omitted.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class HomeTabBean(
    val type: String? = null,
    val name: String? = null,
    val defaultIcon: String? = null,
    val selectedIcon: String? = null
)
