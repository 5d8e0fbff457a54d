package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity as MultiTypeItem

data class RingMultiItem(
    val videoBean: RingListData?,
    override val itemType: Int,
) : MultiTypeItem
