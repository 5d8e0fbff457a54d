package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 开启广告和广告运营位
 */
@Keep
data class AdSwitchEvent (
    val isShowAd:Boolean
)
