package com.evnelia.dudu.repository.bean

enum class BottomTypeEnum {
    PLAY,   // 播放
    UPLOAD, // 上传
    RING,   // 铃声
    REMOVE; // 移除
}
