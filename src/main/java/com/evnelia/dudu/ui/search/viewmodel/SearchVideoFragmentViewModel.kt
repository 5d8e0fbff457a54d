/*
 * Runs a paged video search for the current keyword, turns each returned record into a type 1 list
 * item, and inserts type 2 ad slots unless either ad-free flag is set. Callers set the keyword
 * with setKeywords. They call resetAndLoad to start a new search and loadCurrentPage to fetch the
 * next page. The page and itemIndex fields carry over between calls, so ad spacing continues
 * across pages. Page 1 results go to firstPageList and later pages go to morePageList.
 */
package com.evnelia.dudu.ui.search.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class SearchVideoFragmentViewModel : BaseViewModel<NetRepository>() {

    val firstPageList = MutableLiveData<List<MultiItemBean>>()
    val morePageList = MutableLiveData<List<MultiItemBean>>()

    private var keywords = ""
    /**
     * Running count of video items across all loaded pages. It starts at 1 and is only reset in
     * resetAndLoad.
     */
    private var itemIndex = 1
    private var adInterval = 6
    private var page = 1
    /**
     * Cleared whenever a new search starts through resetAndLoad.
     */
    val viewCache = mutableMapOf<String, View>()

    fun loadList(currentPage: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["keywords"] = keywords
            map["page"] = currentPage
            map["pageSize"] = 20
            repository.searchVideo(map).onSuccess {
                val list: MutableList<MultiItemBean> = mutableListOf()
                var insertAd = false
                it.data?.forEach { net ->
                    list.add(MultiItemBean(
                        VideoBean(
                            id = net.id.orEmpty(),
                            title = net.nm.orEmpty(),
                            coverImgUrl = net.pvurl.orEmpty(),
                            videoUrl = net.url.orEmpty(),
                            listencount = net.listencount.orEmpty(),
                            collectCount = net.collects_count.toString(),
                            isCollect = "0"
                        ), 1
                    ))

                    // Insert a feed ad slot at regular intervals unless ads are disabled
                    if ((itemIndex + 3) % adInterval == 0 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                        // With adInterval 6 and itemIndex starting at 1, (itemIndex + 3) % 6 is 0
                        // at items 3, 9, 15 and so on. So the first ad follows the third video,
                        // and then one ad follows every sixth video after that.
                        insertAd = true
                        list.add(MultiItemBean(null, 2))
                    }
                    itemIndex += 1
                }
                // If a non-empty page got no interval ad, for example a first page with only two
                // results, one ad slot is added at its end. This test uses the page field, not
                // currentPage.
                if (list.isNotEmpty() && !insertAd && page == 1 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                    list.add(MultiItemBean(null, 2))
                }
                // The page field advances after every successful response, even an empty one, so
                // the next loadCurrentPage asks for the following page.
                page += 1
                // The target LiveData is chosen by the requested page number, not by the page
                // field.
                when (currentPage) {
                    1 -> firstPageList.value = list
                    else -> morePageList.value = list

                }
            }.onFailure()
        }
    }

    fun setKeywords(keywords: String) {
        this.keywords = keywords
    }

    fun loadCurrentPage() {
        loadList(page)
    }

    fun resetAndLoad() {
        page = 1
        itemIndex = 1
        clearViewCache()
        loadList(1)
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
