/*
 * Adapts a nullable VideoBean into a MultiItemEntity whose itemType picks the adapter view type.
 */
package com.evnelia.dudu.repository.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VideoMultiItem(
    val videoBean: VideoBean?,
    override val itemType: Int
) : MultiItemEntity
