/*
 * Loads paged ringtone search results for the stored keywords. Each hit is wrapped as a type-1
 * MultiItemBean, and type-2 ad placeholders are inserted at a fixed interval. Call setKeywords
 * first. refresh resets paging and ad counting, then fetches page 1 into ringList; loadNextPage
 * results go to moreRingList. Failures post to firstPageEnd or loadMoreEnd.
 */
package com.evnelia.dudu.ui.search.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.ad.startover.AdInit
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class SearchRingFragmentViewModel : BaseViewModel<NetRepository>() {

    var ringList = MutableLiveData<List<MultiItemBean>>()
    var moreRingList = MutableLiveData<List<MultiItemBean>>()
    var firstPageEnd = MutableLiveData<Boolean>()

    var loadMoreEnd = MutableLiveData<Boolean>()

    /**
     * This is the next page to request. It advances only on success, so loadNextPage retries a
     * failed page.
     */
    private var page = 1
    private var keywords: String = ""
    val views = mutableMapOf<String, View>()
    /**
     * Counts rings across pages, not per response, so ad spacing carries over page boundaries.
     */
    private var adCounter = 1
    private var adInterval = 3

    fun loadRingtones(page: Int) {
        viewModelScope.launch {
            val request = repository.searchRing(HashMap<String, Any>().apply {
                put("keywords", keywords)
                put("page", page)
                put("pageSize", 20)
            })

            request.onSuccess { data ->
                val list = ArrayList<MultiItemBean>()
                var adInserted = false

                data.data?.forEach {
                    list.add(
                        MultiItemBean(
                            RingtoneBean(
                                id = it.id ?: "", url = it.audiourl ?: "", iconUrl = it.imgurl ?: "",
                                musicName = it.title ?: "", singer = it.singer ?: "", duration = it.duration ?: "",
                                playCount = it.listencount ?: "", desc = it.aword ?: "", isCrbt = false, data = it
                            ), 1
                        )
                    )

                    // 每隔 adInterval 条插入一条信息流广告
                    if (adCounter % adInterval == 0) {
                        // When ads are disabled, no placeholder is added but adCounter still
                        // advances.
                        if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed && !AdInit.isBlackAd()) {
                            adInserted = true
                            list.add(MultiItemBean(null, 2))
                        }
                    }
                    // With adInterval 3, ads follow rings 3, 6, 9 and so on. After a 20-ring first
                    // page the counter is 21, so page 2 gets an ad after its first ring.
                    adCounter++
                }

                // 推进分页计数器
                this@SearchRingFragmentViewModel.page++

                // 第一页刷新和上拉加载更多走独立的 LiveData
                if (page == 1) {
                    // Here page is the argument, not the field just incremented, so only a page-1
                    // request replaces the list.
                    ringList.value = list
                } else {
                    moreRingList.value = list
                }
            }.onFailure {
                // 请求失败时通知对应列表结束加载
                if (page == 1) {
                    firstPageEnd.value = true
                } else {
                    loadMoreEnd.value = true
                }
            }
        }
    }

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun clearViews() {
        views.clear()
    }

    fun loadNextPage() {
        loadRingtones(page)
    }

    fun refresh() {
        page = 1
        adCounter = 1
        clearViews()
        loadRingtones(1)
    }


}
