package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 * 已设置的来电秀（MMKV "call_show"，来电时由 IncomingPhoneService 读取）
 */
@Keep
data class CallShowBean(
    /** 视频文件路径 */
    val absolutePath: String,
    val videoBean: VideoBean?,
    /** 只播视频、不放声音 */
    val isMute: Boolean
)
