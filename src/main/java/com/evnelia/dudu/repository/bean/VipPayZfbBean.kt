/*
 * Wraps a single nullable applyPayStr string in a kept data class.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class VipPayZfbBean(val applyPayStr:String?)
