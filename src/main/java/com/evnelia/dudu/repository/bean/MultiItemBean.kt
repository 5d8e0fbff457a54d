/*
 * Pairs untyped data with an itemType, such as ITEM_TYPE_AD, for multi-type list adapters.
 */
package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

const val ITEM_TYPE_COM = 1    // 普通类型item
const val ITEM_TYPE_AD = 2     // 广告类型item

data class MultiItemBean(val data: Any?, override val itemType: Int) : MultiItemEntity
