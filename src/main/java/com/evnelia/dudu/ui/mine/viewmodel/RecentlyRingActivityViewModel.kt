/*
 * Builds the recent-ringtone list: stored history is read in reverse order, each entry becomes an
 * item of type 1, and ad items of type 2 are mixed in unless an ad-free flag is set; loadList
 * publishes the result through list.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.RingHistoryRepository

/**
 * 最近响铃
 */
class RecentlyRingActivityViewModel : BaseViewModel<NetRepository>() {

    private val liveList=MutableLiveData<List<MultiItemBean>>()
    val list:LiveData<List<MultiItemBean>> = liveList
    val viewCache= mutableMapOf<String,View>()

    private var pageNumber = 1
    private var adInterval = 3
    fun loadList() {
        pageNumber = 1
        viewModelScope.launch {
            val dataList = RingHistoryRepository.getHistory()
            // A null history leaves the previously published list unchanged.
            if (dataList != null) {
                val itemList = mutableListOf<MultiItemBean>()
                var isAddAdLast = false
                dataList.reversed().forEachIndexed { index, ringtoneItemBean ->
                    itemList.add(MultiItemBean(ringtoneItemBean,1))
                    // pageNumber counts entries from 1 and is checked before it is incremented, so
                    // with 7 entries ads follow the 3rd and 6th.
                    if (pageNumber % adInterval == 0 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                        itemList.add(MultiItemBean(null,2))
                        isAddAdLast = true
                    }
                    pageNumber++
                }
                // isAddAdLast is never reset, so this trailing ad appears only when the loop added
                // none, e.g. 2 entries give entry, entry, ad.
                if (itemList.isNotEmpty() && !isAddAdLast && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                    itemList.add(MultiItemBean(null,2))
                }
                liveList.value = itemList
            }
        }
    }
}
