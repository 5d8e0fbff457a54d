/*
 * Describes a column by its text fields and image dimensions, all stored as non-null strings, plus
 * its ClassifyVideoItem list.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class Col(
    val desc: String,
    val detimg: String,
    val detimgheight: String,
    val detimgwidth: String,
    val id: String,
    val intro: String,
    val list: List<ClassifyVideoItem>,
    val name: String,
    val simg: String,
    val targetid: String,
    val type: String
)
