/*
 * Pairs a non-null list of SearchVideoBean items with a nullable total.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SearchVideoResult(
    val total: String?,
    val data: List<SearchVideoBean>
)
