/*
 * Immutable record of an integer id plus non-null name and number.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class Contacts(
    val id: Int,
    val name: String,
    val number: String
)
