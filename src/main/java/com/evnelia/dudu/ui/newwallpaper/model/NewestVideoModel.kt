/*
 * videoUrl, imageUrl and coverUrl all return url; isSelect is the only mutable property.
 */
package com.evnelia.dudu.ui.newwallpaper.model

/** 一个动态壁纸：url 是视频地址，封面取视频画面 */
data class NewestVideoModel(
    val id: Int,
    val url: String,
    val name: String?,
    val width: Int,
    val height: Int,
    var isSelect: Boolean,
    val likeCount: Int = 0,
) {
    val videoUrl: String get() = url
    val imageUrl: String get() = url
    val coverUrl: String get() = url
}
