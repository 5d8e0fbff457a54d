package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 登录成功通知
 */
@Keep
data class LoginSuccessEvent(
    var type: Int
)
