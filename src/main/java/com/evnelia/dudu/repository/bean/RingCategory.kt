/*
 * Wraps one RingCategoryData with an integer total, kept through code shrinking by @Keep.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingCategory(
    val `data`: RingCategoryData,
    val total: Int
)
