/*
 * Wraps a nullable list of banner videos, each with id, name, image, resource URL and a collected
 * flag.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class BannerVideoData(
    val list: List<BannerVideoBean>?
)

@Keep
data class BannerVideoBean(
    val id: String,
    val name: String,
    val image: String,
    val resourceUrl: String,
    val isCollect: Boolean
)
