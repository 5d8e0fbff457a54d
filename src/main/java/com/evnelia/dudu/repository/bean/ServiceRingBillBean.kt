/*
 * Holds one ring sheet record: id and user_id are required and fixed, and the other four fields
 * are mutable and nullable.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class ServiceRingBillBean(
    val id: String,
    val user_id: String,
    var sheet_name: String?,
    var ring_sheet_items_count: String?,
    var cover_img: String?,
    var desc: String?
)
