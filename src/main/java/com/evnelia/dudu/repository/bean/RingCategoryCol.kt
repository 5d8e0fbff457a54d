/*
 * One column of a ring category. Every field, even image height and width, is a non-null string.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingCategoryCol(
    val desc: String,
    val detimg: String,
    val detimgheight: String,
    val detimgwidth: String,
    val id: String,
    val intro: String,
    val name: String,
    val rankround: String,
    val ranksrc: String,
    val ranktime: String,
    val simg: String,
    val targetid: String,
    val type: String
)
