package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * 描述:刷新历史列表
 */
@Keep
class RefreshHistoryListEvent (
    val type :Int
)
