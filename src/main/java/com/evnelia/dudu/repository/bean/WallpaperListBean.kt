/*
 * Holds wallpaper items; name may be null, and categoryId defaults to 0 when omitted.
 */
package com.evnelia.dudu.repository.bean

/** 壁纸列表（静态 / 动态） */
data class WallpaperListBean(val list: List<WallpaperItemBean>)

data class WallpaperItemBean(val id: Int, val url: String, val name: String?, val width: Int, val height: Int, val categoryId: Int = 0)
