package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 *      desc   : 铃声单部
 */
@Keep
data class RingBillBean(
    val type: RingBillTypeEnum, val id: String, var title: String?,
    var count: String?, var headUrl: String?, var desc: String?
)
