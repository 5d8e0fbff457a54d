/*
 * Holds a user's id, token, profile and VIP fields, all nullable; var fields can change after
 * creation.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class LoginInfoModel(
    val valid: String?,
    val id: String?,
    var nickname: String?,
    var headImgUrl: String?,
    val token: String?,
    var mobile: String?,
    var openid: String?,
    var vipExpireTime: String? = null,   // 会员到期时间
    var isVip: String? = null       // 是否是vip
)
