/*
 * Plain data classes for list responses. VideoAdListModel wraps the VideoAdModel items that
 * VideoAdAdapter displays, and GroupModel carries one group's cover, pixel size and an optional
 * video URL.
 */
package com.evnelia.dudu.ui.wallpaper.model

/** 壁纸列表的一项：resourceUrl 为图片或视频地址（列表页也叫它 WallpaperAdData） */
data class VideoAdModel(
    val title: String,
    val itemId: Int,
    val coverUrl: String,
    val resourceUrl: String,
    val type: String,
    val resourceType: String,
    val classId: Int = 0,
)

/** queryVideoList 的返回 */
data class VideoAdListModel(val list: List<VideoAdModel>)

/** 分组列表（壁纸类型 3） */
data class GroupListModel(val list: List<GroupModel>)

data class GroupModel(val id: Int, val coverUrl: String, val videoUrl: String?, val title: String, val width: Int, val height: Int)
