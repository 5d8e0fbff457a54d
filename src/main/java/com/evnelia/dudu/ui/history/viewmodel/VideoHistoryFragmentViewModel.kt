/*
 * Loads video history from VideoHistoryDao, reverses it, and publishes it through itemsLiveData.
 * Entries become type-1 items and type-2 ad slots are added every sixth entry unless ad-free or
 * feed-ad settings turn them off. isShowDate is true only for the first entry of each updateDate
 * in the load. loadList is private, so reset is the only trigger: it sets page and adCounter back,
 * clears the views map and reloads.
 */
package com.evnelia.dudu.ui.history.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.VideoHistoryDao

class VideoHistoryFragmentViewModel:BaseViewModel<NetRepository>() {

    var itemsLiveData= MutableLiveData<List<MultiItemBean>>()
        /**
         * Observers can read the list but only this class can swap the LiveData instance.
         */
        private set

    private var videoItemsLiveData= MutableLiveData<List<VideoMultiItem>>()

    private var currentId = ""
    private var page = 1
    private var adCounter = 1  // 广告计数器，决定何时插入广告
    private var adInterval = 6 // 每 6 条数据后插入一条广告

    val views: MutableMap<String, View> = LinkedHashMap()

    // 清除视图
    fun clearViews() {
        views.clear()
    }

    private var seenDates: MutableList<String>
    init {
         seenDates = mutableListOf()
    }
    /**
     * Reached only from reset, so adCounter always starts at 1 here and ads follow entries 6, 12,
     * 18 and so on.
     */
    private fun loadList(page:Int) {
        viewModelScope.launch {
            val result = VideoHistoryDao.getHistory()
            seenDates.clear()
            var isAdded = false
            val itemsWithAds: MutableList<MultiItemBean> = mutableListOf()

            if (result != null) {
                result.reversed().forEachIndexed { _, item ->
                    if (seenDates.contains(item.updateDate)) {
                        item.isShowDate = false
                    }else{
                        item.isShowDate = true
                        seenDates.add(item.updateDate) //缓存已读取的日期
                    }

                    itemsWithAds.add(MultiItemBean(item, 1))
                    if (adCounter % adInterval == 0) {
                        if(!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed){
                            itemsWithAds.add(MultiItemBean(null, 2))
                            isAdded = true   // 广告插入标记
                        }
                    }
                    adCounter ++  // 更新计数器
                }
                // With fewer than six entries no in-loop ad fits, so a single ad slot is added at
                // the end instead; an empty history gets none.
                if (itemsWithAds.isNotEmpty() && !isAdded && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                    itemsWithAds.add(MultiItemBean(null, 2))
                }
                // Skipped when the DAO returns null, which leaves the previous list on screen.
                itemsLiveData.value = itemsWithAds
            }
        }
    }
    fun setCurrentId(id: String) {
        this.currentId = id
    }

    fun onPause() {
    }

    fun reset() {
        page = 1
        adCounter = 1
        clearViews()
        loadList(1)
    }

}
