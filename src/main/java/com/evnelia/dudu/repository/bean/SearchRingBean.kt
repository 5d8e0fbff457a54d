/*
 * Holds one search hit with the same string fields as RingRecommendItemBean, but none has a
 * default, so each must be passed.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SearchRingBean(
    val audiourl: String?,
    val aword: String?,
    val charge: String?,
    val duration: String?,
    val icon: String?,
    val id: String?,
    val imgurl: String?,
    val listencount: String?,
    val mp3sz: String?,
    val singer: String?,
    val tfns: String?,
    val title: String?
)
