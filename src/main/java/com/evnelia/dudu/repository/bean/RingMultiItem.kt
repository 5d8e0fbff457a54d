/*
 * Wraps an optional ring row with the item type a multi-type list adapter reads to choose its
 * layout.
 */
package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RingMultiItem(
    val videoBean: RingListData?,
    override val itemType: Int,
) : MultiItemEntity
