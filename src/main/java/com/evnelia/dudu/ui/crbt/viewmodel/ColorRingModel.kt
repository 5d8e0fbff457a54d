/*
 * Pairs a tab's id with the name shown on it.
 */
package com.evnelia.dudu.ui.crbt.viewmodel

import androidx.annotation.Keep

@Keep
data class ColorRingModel(
    val id: String,
    val name: String
)
