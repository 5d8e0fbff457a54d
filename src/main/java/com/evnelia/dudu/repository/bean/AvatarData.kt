/*
 * List of avatar categories, each with a classId of type Any, a name and its AvatarItem list.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/** 头像分类，每类带几张头像 */
@Keep
class AvatarData : ArrayList<AvatarDataItem>()

@Keep
data class AvatarDataItem(
    val classId: Any,
    val name: String,
    val list: List<AvatarItem>
)
