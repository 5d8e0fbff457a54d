/*
 * Holds one ringtone row's display fields as strings, keeping the source item in data.
 */
package com.evnelia.dudu.ui.home.viewmodel

import androidx.annotation.Keep

@Keep
data class RingtoneBean(
    val id: String,
    val url: String,
    val iconUrl: String,
    val musicName: String,
    val singer: String,
    val duration: String,
    val playCount: String,
    val desc: String,
    val isCrbt: Boolean,
    val data: Any,
    val position: Int = 0,  // 位于列表的位置
    var explode: Boolean = false, // 是否已经爆炸
    var is_collected:Int = 0
)
