/*
 * Reports an IP and its city for a business id; all three are optional.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ReportIpBean(val businessId: String? = null, val ip: String? = null, val ipCity: String? = null)
