package com.evnelia.dudu.repository.bean

import unnamed.MultiTypeItem

data class VideoMultiItem(
    val videoBean: VideoBean?,
    override val itemType: Int
) : MultiTypeItem
