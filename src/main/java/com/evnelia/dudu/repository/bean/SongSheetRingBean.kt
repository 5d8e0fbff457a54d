/*
 * Holds one ring entry of a song sheet; only id is non-null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class SongSheetRingBean(
    val id: String,//内部ID
    val user_id: String?,//所属用户ID
    val sheet_id: String?,//歌单id
    val ring_id: String?,
    val title: String?,
    val audio_url: String?,
    val singer: String?,
    val duration: String?,
    val listen_count: String?,//收听数量
    val desc: String?,
    val img_url: String?,
)
