/*
 * A named ring category with its list of RingCategoryCol columns.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingCategoryData(
    val cols: List<RingCategoryCol>,
    val id: String,
    val name: String,
    val type: String
)
