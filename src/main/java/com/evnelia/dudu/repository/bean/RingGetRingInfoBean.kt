/*
 * Optional ring info payload, whose total is a nullable string rather than a number.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingGetRingInfoBean(val data: RingGetRingInfoDataBean? = null, val total: String? = null)
