/*
 * Typed list of avatar entries, each carrying a single url string.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/** 随机头像 */
@Keep
class AvatarBean : ArrayList<AvatarBeanItem>()

@Keep
data class AvatarBeanItem(
    val url: String
)
