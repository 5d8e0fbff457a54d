/*
 * Requests pages of recommended ringtones from the repository and turns each returned item into a
 * list row. An ad row is placed after every third ringtone unless ads are switched off. The
 * current page and the ad counter are shared between calls, and only a successful response moves
 * the page on. refresh restarts both, and page 1 goes to pageList while later pages go to
 * appendList.
 */
package com.evnelia.dudu.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class HotRecommendActivityViewModel: BaseViewModel<NetRepository>() {
    private var page = 1
    val pageList = MutableLiveData<List<MultiItemBean>>()
    /**
     * Counts ringtone rows across all pages, starting at 1, so ads follow rows 3, 6 and 9 even
     * across page boundaries; only refresh resets it.
     */
    private var itemCount = 1
    private var adInterval = 3
    val appendList = MutableLiveData<List<MultiItemBean>>()


    private fun loadPage(page: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["page"] = page
            map["pageSize"] = 20
            // Each request asks for 20 items of the given page.
            val result = repository.doRingGetRingRecommend(map)
            val handled = result.onSuccess {
                val itemList = mutableListOf<MultiItemBean>()
                it.data?.forEach {
                        bean ->
                    val ringToneBean = RingtoneBean(
                        id = bean.id ?: "",
                        url = bean.audiourl ?: "",
                        iconUrl = bean.imgurl ?: "",
                        musicName = bean.title ?: "",
                        singer = bean.singer ?: "",
                        duration = bean.duration ?: "",
                        playCount = bean.listencount ?: "",
                        desc = bean.aword ?: "",
                        isCrbt = false,
                        data = bean
                    )
                    itemList.add(
                        MultiItemBean(
                            data = ringToneBean,
                            itemType = ITEM_TYPE_COM
                        )
                    )
                    // 插入广告
                    if (itemCount != 0 && itemCount % adInterval == 0 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                        // With adInterval 3 and itemCount 3, 3 % 3 == 0 adds an ad row, while 4
                        // and 5 do not; member ad-free or removeAdFeed turns every ad off.
                        itemList.add(
                            MultiItemBean(
                                data = null,
                                itemType = ITEM_TYPE_AD
                            )
                        )
                    }
                    itemCount++
                }
                // Page 1 replaces the whole list, and later pages are sent separately to be
                // appended.
                if (page == 1) {
                    pageList.value = itemList
                } else {
                    appendList.value = itemList
                }
                // The parameter shadows the field, so the qualified name is needed; a failed
                // request leaves page unchanged and is retried on the next call.
                this@HotRecommendActivityViewModel.page++

            }
            handled.onFailure()
        }
    }

    fun loadNextPage() {
        loadPage(page)
    }

    fun refresh() {
        itemCount = 1
        this@HotRecommendActivityViewModel.page = 1
       loadPage(this@HotRecommendActivityViewModel.page)
    }


}
