package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 开始来电通知
 */
@Keep
data class IncomingPhoneEvent(
    val isRingingState: Boolean,   // 是否响铃
    val phoneNumber: String = ""   // 手机号码
)
