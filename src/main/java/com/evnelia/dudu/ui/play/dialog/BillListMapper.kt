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
                    songId = it.id,
                    title = it.sheet_name,
                    ringCnt = it.ring_sheet_items_count,
                    coverUrl = it.cover_img,
                    desc = it.desc
                )
            )
        }
        RingBillDialog.getAdapterOf(dialog).setList(localList)
    }
}
