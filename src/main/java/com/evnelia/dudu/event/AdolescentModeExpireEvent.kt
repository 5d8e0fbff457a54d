package com.evnelia.dudu.event

/**
 * Des: 青少年模式过期事件
 */

data class AdolescentModeExpireEvent(
    val isNotAllowTime: Boolean
)
