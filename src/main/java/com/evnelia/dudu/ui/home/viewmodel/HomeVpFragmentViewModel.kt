/*
 * Pages through one rank's ringtone list and loads a banner carousel. setRankId must run before
 * any page load, because loadPage reads the lateinit _id. reload resets the page and ad counters
 * and publishes page 1 to refreshItems. loadNextPage requests the stored page, and results for any
 * page other than 1 go to moreItems. Each ringtone is wrapped as a common item, and ad
 * placeholders are spliced in at a fixed interval unless an ad-free flag applies.
 */
package com.evnelia.dudu.ui.home.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.ad.startover.AdInit
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.BannerVideoBean
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class HomeVpFragmentViewModel:BaseViewModel<NetRepository>(){
    // 列表数据
    private lateinit var _id: String
    val refreshItems = MutableLiveData<List<MultiItemBean>>()
    val moreItems = MutableLiveData<List<MultiItemBean>>()
    /**
     * Ads land where the counter hits a multiple of 6. Starting at 3, the first ad follows the 4th
     * ring and the next follows the 10th. The counter carries across pages until reload.
     */
    private var itemIndex = 3  // 用于广告插入的索引计数器
    private var adInterval = 6  // 广告插入间隔
    /**
     * Advances only on success, so after a failure the next loadNextPage asks for the same page
     * again.
     */
    private var page = 1
    // 轮播
    var banners = MutableLiveData<List<BannerVideoBean>>()
        private set
    /**
     * Nothing here fills this map; it is emptied by clearViews and by reload.
     */
    val viewCache: MutableMap<String, View> = mutableMapOf()
    fun clearViews(){
        viewCache.clear()
    }
    // Banner

    // ----- Banner -----
    fun loadBanners() {
        viewModelScope.launch {
                repository.getVideoBannerList(hashMapOf())
                    .onSuccess { res ->
                        res.list?.let {
                            // A null list leaves banners unchanged.
                            banners.value = ArrayList<BannerVideoBean>(it)
                        }
                    }.onFailure()
        }
    }

    // ----- List data -----
    private fun loadPage(pageNumber: Int) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "rankType" to _id,
                "page" to pageNumber,
                "pageSize" to 20,
                "collect" to 1
            )
                repository.getRingsRank(params).onSuccess { res ->
                    val list = mutableListOf<MultiItemBean>()
                    // Null data still publishes an empty list and still advances page. Missing
                    // fields default to empty strings.
                    res.data?.forEach { item ->
                        val ring = RingtoneBean(
                            id = item.id ?: "",
                            url = item.audiourl ?: "",
                            iconUrl = item.imgurl ?: "",
                            musicName = item.title ?: "",
                            singer = item.singer ?: "",
                            duration = item.duration ?: "",
                            playCount = item.listencount ?: "",
                            desc = item.aword ?: "",
                            isCrbt = false,
                            data = item
                        )
                        list.add(MultiItemBean(ring, ITEM_TYPE_COM))
                        if (itemIndex % adInterval == 0) {
                            // The placeholder is skipped for members, when feed ads are removed,
                            // or when AdInit.isBlackAd() is true. itemIndex still advances, so
                            // later ad slots keep their positions.
                            if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed && !AdInit.isBlackAd()) {
                                list.add(MultiItemBean(null, ITEM_TYPE_AD))
                            }
                        }

                        itemIndex++
                    }
                    // If loadNextPage runs before any success, page is still 1, so its result goes
                    // to refreshItems.
                    if (pageNumber == 1) refreshItems.value = list else moreItems.value = list
                    page++
                }.onFailure()
        }
    }

    fun setRankId(id: String) {
        _id = id
    }

    fun loadNextPage() { loadPage(page) }

    fun reload() {
        clearViews()
        itemIndex = 3
        page = 1
        loadPage(1)
    }
}
