package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 微信回调结果（type 1 授权登录，code 为授权码；type 3 支付，errCode 0 为成功）
 */
@Keep
data class WeChatAuthEvent(
    val code: String = "",
    val type: Int,
    val errCode: Int = 0
)
