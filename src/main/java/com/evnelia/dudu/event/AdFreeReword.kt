package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 开启免广奖励
 */
@Keep
class AdFreeReword
