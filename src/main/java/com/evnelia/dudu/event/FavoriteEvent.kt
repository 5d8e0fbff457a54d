package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 收藏变化通知，type 1 铃声 2 视频
 */
@Keep
data class FavoriteEvent(
    var type: Int
)
