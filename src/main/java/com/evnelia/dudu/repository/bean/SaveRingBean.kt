/*
 * Carries a ring's name, integer type, id and cached video path; only type cannot be null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SaveRingBean(
    val name: String?,
    val type: Int,
    val ringId: String?,
    val videoCachePath: String?,
)
