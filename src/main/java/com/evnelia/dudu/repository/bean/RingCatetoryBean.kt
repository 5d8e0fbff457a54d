package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

/**
 *      desc   :铃声种类
 */
@Keep
data class RingCatetoryBean(val id: String? = null, val name: String? = null, val cate_ids: String? = null)
