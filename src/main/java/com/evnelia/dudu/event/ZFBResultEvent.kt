package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 支付宝支付结果通知
 */
@Keep
data class ZFBResultEvent(
    var type:Int
)
