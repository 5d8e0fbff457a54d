package com.evnelia.dudu.repository.bean

enum class BottomTypeEnum {
    UPLOAD, // 上传
    RING;   // 铃声
}
