package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/** 分类下的头像列表 */
@Keep
data class AvatarListBean(
    val data: List<AvatarItem>
)
