/*
 * Describes one ring row whose fields are all non-nullable, unlike the info bean, where every
 * field may be null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingListData(
    val audiourl: String,
    val auto_id: Int,
    val aword: String,
    val cate_id: Int,
    val charge: String,
    val create_time: String,
    val duration: String,
    val icon: String,
    val id: Long,
    val imgurl: String,
    val is_xunfei: Int,
    val listencount: Int,
    val mp3sz: String,
    val singer: String,
    val singer_id: Int,
    val sort: Int,
    val tfns: String,
    val title: String,
    val update_time: String
)
