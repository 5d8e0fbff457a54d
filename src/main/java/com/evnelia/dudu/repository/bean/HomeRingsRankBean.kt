/*
 * All fields default to null, which also gives the class a no-argument constructor.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class HomeRingsRankBean(
    val type: String? = null,
    val type_name: String? = null,
    val simg: String? = null,
    val simg_active: String? = null,
)
