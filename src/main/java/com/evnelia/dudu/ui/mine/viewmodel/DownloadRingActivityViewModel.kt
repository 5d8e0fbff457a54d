/*
 * Builds the downloaded-ringtone list from the local download table and mixes in feed ad slots:
 * rows use item type 1, and ad slots use item type 2 with null data. It also holds a view cache
 * keyed by string, which each refresh empties.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.ad.startover.AdInit
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.RingDownloadDao

class DownloadRingActivityViewModel : BaseViewModel<NetRepository>() {


    private val itemsMutable = MutableLiveData<List<MultiItemBean>>()

    fun getItems(): LiveData<List<MultiItemBean>> {
        return items
    }

    private val items: LiveData<List<MultiItemBean>> = itemsMutable

    private var page = 1

    private var pageSize = 3

    val viewCache = mutableMapOf<String, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取所有下载项集合
     */
    fun refreshList() {
        clearViewCache()
        // page is the 1-based index of the row being added, reset so each refresh counts from the
        // start.
        page = 1
        //获取下载数据
        viewModelScope.launch {
            val downloadList = mutableListOf<MultiItemBean>()
            var hasFeed = false
            RingDownloadDao.queryAll()?.forEach {
                downloadList.add(
                    MultiItemBean(data = it, itemType = 1)
                )
                // With pageSize 3, an ad follows rows 3, 6, 9 and so on, unless membership, config
                // or the black-ad check turns ads off.
                if (page % pageSize == 0 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed && !AdInit.isBlackAd()) {
                    hasFeed = true
                    downloadList.add(MultiItemBean(null, 2))
                }
                page++
            }
            // One or two rows get no ad from the loop, so one ad is added at the end; an empty
            // list stays empty.
            if (downloadList.isNotEmpty() && !hasFeed && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed && !AdInit.isBlackAd()) {
                downloadList.add(MultiItemBean(null, 2))
            }
            itemsMutable.value = downloadList
        }
    }
}
