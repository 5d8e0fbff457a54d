/*
 * View model that lets the user create a ring sheet and loads the list of sheets for display.
 * createRing sends the name to the API and, on success, reloads the list through getRingBill.
 * getRingBill maps each fetched entry into a RingBillBean and publishes the result in ringBills.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import unnamed.NetRepository
import unnamed.RetrofitClient
import unnamed.onFailure
import unnamed.onSuccess
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyRingBillFragmentViewModel : BaseViewModel<NetRepository>() {

    //创建歌单
    fun createRing(name: String) {
        viewModelScope.launch{
            val map = HashMap<String, Any>().apply {
                this["name"] = name
            }
            val netResult = RetrofitClient.request {
                val api = RetrofitClient.getApiService()
                api.createRing(map)
            }
            netResult.onSuccess {
                // Waits 500 ms inside the same coroutine before the reload starts.
                delay(500)
                getRingBill()
            }
            netResult.onFailure()
        }
    }

    //歌单列表
    val ringBills = MutableLiveData<MutableList<RingBillBean>?>()
    fun getRingBill() {
        viewModelScope.launch{
            val map = HashMap<String, Any>().apply {
            }
            // Sent with an empty parameter map.
            val netResult = repository.getRingBell(map)
            netResult.onSuccess {
                val list = mutableListOf<RingBillBean>()
                it.forEach {
                    list.add(
                        RingBillBean(
                            RingBillTypeEnum.RING_BILL,
                            it.id,
                            it.sheet_name,
                            it.ring_sheet_items_count,
                            it.cover_img,
                            it.desc
                        )
                    )
                }
                // A CREATE entry is always appended last, so an empty response still yields a
                // one-item list.
                list.add(RingBillBean(RingBillTypeEnum.CREATE, "", "", "", null, null))
                // Setting value directly works because viewModelScope runs on the main thread.
                ringBills.value = list
            }
            netResult.onFailure()
        }
    }
}
