/*
 * Describes one combo record whose fields, prices included, are all nullable Strings except
 * delete_time, which accepts any type.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class VipComboModel(
    val app_id: String?,
    val create_time: String?,
    val delete_time: Any?,
    val desc: String?,
    val fake_price: String?,
    val id: String?,
    val is_forever: String?,
    val is_online: String?,
    val is_recommend: String?,
    val months_number: String?,
    val price: String?,
    val report_position: String?,
    val sort: String?,
    val title: String?,
    val update_time: String?,
    val weight: String?,
    val limit_time_price: String?,
    val limit_time_price_desc: String?,
)
