package com.evnelia.dudu.repository.bean

/**
 * Declaration order fixes each ordinal, so reordering changes ordinal and compareTo results.
 */
enum class ChargeTypeEnum {
    JIE_RU,     // 接入
    BA_CHU,     // 拔出
    CHONG_MAN,  // 重满
    QUE_DIAN;   // 缺电
}
