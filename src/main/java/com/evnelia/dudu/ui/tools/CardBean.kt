/*
 * Immutable holder for three strings, kept from shrinking by @Keep.
 */
package com.evnelia.dudu.ui.tools

import androidx.annotation.Keep

@Keep
data class CardBean(
    val content: String,
    val date: String,
    val path: String
)
