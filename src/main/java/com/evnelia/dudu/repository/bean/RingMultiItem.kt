package com.evnelia.dudu.repository.bean

import unnamed.MultiTypeItem

data class RingMultiItem(
    val videoBean: RingListData?,
    override val itemType: Int,
) : MultiTypeItem
