/*
 * Bundles an Int icon, name and BottomTypeEnum type, all read-only.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class MoreSheetBean(
    val icon: Int,               // 图标
    val name: String,            // 名称
    val type: BottomTypeEnum    // 类型
)
