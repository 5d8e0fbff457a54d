/*
 * Wraps a list of FavoriteRingBean with a total kept as a string.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class FavoriteRingResult(
    val list: List<FavoriteRingBean>,
    val total: String
)
