/*
 * Turns each service bill record into a RingBillBean of type RING_BILL and replaces the dialog
 * adapter's rows with the result. The mapping is one to one and keeps input order. sheet_name
 * becomes title, ring_sheet_items_count becomes count and cover_img becomes headUrl. An empty
 * input hands setList an empty list.
 */
package com.evnelia.dudu.ui.play.dialog

import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.repository.bean.ServiceRingBillBean

internal class BillListMapper(private val dialog: RingBillDialog) : suspend (List<ServiceRingBillBean>) -> Unit {
    override suspend fun invoke(serviceList: List<ServiceRingBillBean>) {
        val localList = mutableListOf<RingBillBean>()
        serviceList.forEach {
            localList.add(
                RingBillBean(
                    type = RingBillTypeEnum.RING_BILL,
                    id = it.id,
                    title = it.sheet_name,
                    count = it.ring_sheet_items_count,
                    headUrl = it.cover_img,
                    desc = it.desc
                )
            )
        }
        dialog.adapter.setList(localList)
    }
}
