/*
 * Holds membership status; isForeverVip defaults to 0, vipStartTime and vipName to null.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    var vipExpireTime: String?,
    var isVip: String?,
    var isForeverVip: Int = 0,   // 是否是终身会员
    var vipStartTime: String? = null,
    var vipName: String? = null
)
