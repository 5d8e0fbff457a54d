/*
 * Nullable String total plus nullable string list; both must be passed explicitly.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class HotWordResult(
    val total: String?,
    val data: List<String>?,
)
