package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 更新歌单事件
 */
@Keep
data class UpdateSongSheetEvent (
    val name :String,
    val desc :String,
    val url :String
    )
