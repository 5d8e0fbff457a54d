/*
 * Holds one ringtone's display data; @Keep stops R8/ProGuard from renaming or removing the class.
 */
package com.evnelia.dudu.ui.history.viewmodel

import androidx.annotation.Keep

@Keep
data class RingtoneBean(
    val id:String,
    val url:String,
    val iconUrl:String,
    val musicName:String,
    val singer:String,
    val duration:String,
    val playCount:String,
    val desc:String,
    val isCrbt:Boolean,
    val data: Any,
    val position: Int = 0, // 默认值为0
)
