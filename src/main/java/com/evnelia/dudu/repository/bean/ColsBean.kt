/*
 * Mutable record: id defaults to an empty string, the other six fields to null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ColsBean(
    var id: String = "",
    var type: String? = null,
    var name: String? = null,
    var desc: String? = null,
    var intro: String? = null,
    var simg: String? = null,
    var targetid: String? = null
)
