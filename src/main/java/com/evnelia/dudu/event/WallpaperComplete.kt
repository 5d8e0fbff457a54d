package com.evnelia.dudu.event

/**
 * Des: 进度条完成通知
 */

data class WallpaperComplete(
    val isOK :Boolean
)
