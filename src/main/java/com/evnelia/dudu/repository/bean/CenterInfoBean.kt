/*
 * Holds collected ring and video counts as nullable strings, plus the user's info.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class CenterInfoBean(
    val ringCollectCounts: String?,
    val userInfo: UserInfoBean?,
    val videoCollectCounts: String?
)
