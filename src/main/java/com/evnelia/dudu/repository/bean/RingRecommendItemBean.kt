/*
 * Describes one recommended ring; every field is a nullable string that defaults to null, so any
 * value left unset stays null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingRecommendItemBean(
    val audiourl: String? = null,
    val aword: String? = null,
    val charge: String? = null,
    val duration: String? = null,
    val icon: String? = null,
    val id: String? = null,
    val imgurl: String? = null,
    val listencount: String? = null,
    val mp3sz: String? = null,
    val singer: String? = null,
    val tfns: String? = null,
    val title: String? = null
)
