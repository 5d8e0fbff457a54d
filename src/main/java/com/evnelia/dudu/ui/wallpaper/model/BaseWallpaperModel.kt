package com.evnelia.dudu.ui.wallpaper.model

/** 一张壁纸：图片地址（视频壁纸另有视频地址）、尺寸与名称 */
data class BaseWallpaperModel(
    val url: String,
    val videoUrl: String? = null,
    val title: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val name: String = "",
    val groupId: String = "",
    val id: String = "",
    val isImage: Boolean = true,
    val likeCount: Int = 0,
    val coverUrl: String = url,
)
