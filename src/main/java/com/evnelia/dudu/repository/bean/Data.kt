/*
 * Groups a list of Col with non-null id, name and type.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class Data(
    val cols: List<Col>,
    val id: String,
    val name: String,
    val type: String
)
