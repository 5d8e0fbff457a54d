/*
 * Holds one avatar's numeric id, name and url as an immutable value.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class AvatarItem(
    val id: Int,
    val name: String,
    val url: String
)
