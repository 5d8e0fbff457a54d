/*
 * Immutable holder for one ringtone entry, kept by @Keep from shrinker renaming; position defaults
 * to 0.
 */
package com.evnelia.dudu.ui.ring.viewmodel

import androidx.annotation.Keep

@Keep
data class RingtoneBean (
    val id: String,
    val url: String,
    val iconUrl: String,
    val musicName: String,
    val singer: String,
    val duration: String,
    val playCount: String,

    val desc:String,
    val isCrbt: Boolean,
    val data: Any, // 可用于存储额外信息
    val position: Int = 0
)
