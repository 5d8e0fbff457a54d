/*
 * Pairs a nullable list of search hits with a total kept as text.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SearchRingResult(val total: String?, val data: List<SearchRingBean>?)
