/*
 * Holds seven nullable strings for a payment request.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class VipPayWechatBean(
    val appid: String?,
    val noncestr: String?,
    val `package`: String?,
    val partnerid: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: String?,
)
