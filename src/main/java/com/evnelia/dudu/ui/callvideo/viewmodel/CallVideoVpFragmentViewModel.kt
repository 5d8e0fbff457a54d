/*
 * Loads a paged video list for one category and a banner list from the network repository,
 * publishes the results through LiveData, and sends collect and uncollect requests. Callers set
 * the category with updateCategoryId, call refresh for page one (published to videoList), then
 * call loadMore for later pages (published to moreVideoList). pageNumber and itemCount carry over
 * between loads, so ad rows keep their spacing across pages until refresh resets them.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.BannerVideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.DialogHelper
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class CallVideoVpFragmentViewModel : BaseViewModel<NetRepository>() {
    // 视频列表数据
    val videoList = MutableLiveData<List<VideoMultiItem>>()
    /**
     * Receives every page after the first; an empty list means that page failed or returned no
     * data.
     */
    val moreVideoList = MutableLiveData<List<VideoMultiItem>>()

    val bannerList = MutableLiveData<List<BannerVideoBean>>()

    //当前列表所属分类
    var categoryId: String = ""
        private set

    // 当前页码
    private var pageNumber = 1

    /**
     * Running count of real items across all loaded pages, starting at 1; it drives ad placement.
     */
    private var itemCount = 1
    private var adInterval = 6

    val viewCache = mutableMapOf<String, View>()


    /**
     * Requests 20 items of categoryId; page 1 goes to videoList and any other page to
     * moreVideoList.
     */
    private fun loadList(pageNum: Int) {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["page"] = pageNum.toString()
            map["pageSize"] = "20"
            map["id"] = categoryId
            map["collect"] = 1

            val result = repository.getVideoList(map)
            result.onSuccess { value ->
                val list = value.data
                if (list == null) {
                    //数据获取失败
                    if (pageNum == 1) {
                        videoList.value = ArrayList()
                    } else {
                        moreVideoList.value = ArrayList()
                    }
                } else {
                    val videoMultiItemList = mutableListOf<VideoMultiItem>()
                    list.forEach {
                        videoMultiItemList.add(VideoMultiItem(it, 1))

                        // 按间隔插入广告条目
                        if ((itemCount + 4) % adInterval == 0) {
                            if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                                // The ad row reuses the current bean with type 2, while real rows
                                // use type 1.
                                videoMultiItemList.add(
                                    VideoMultiItem(
                                        it,
                                        2
                                    )
                                )
                            }
                        }

                        itemCount += 1
                    }

                    if (pageNum == 1) {
                        videoList.value = videoMultiItemList
                    } else {
                        moreVideoList.value = videoMultiItemList
                    }
                }
                // The page advances even when data is null; a failed request leaves it unchanged,
                // so the next loadMore asks for the same page again.
                pageNumber++
            }.onFailure {
                //数据获取失败
                if (pageNum == 1) {
                    videoList.value = ArrayList()
                } else {
                    moreVideoList.value = ArrayList()
                }
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getBanner() {
        viewModelScope.launch {
            val map = hashMapOf<String, Any>()
            val result = repository.getVideoBannerList(map)
            // Only a non-null list replaces bannerList; failures and null lists keep the previous
            // banners.
            result.onSuccess {
                val list = it.list
                if (list != null) {
                    val banners = mutableListOf<BannerVideoBean>()
                    list.forEach { item -> banners.add(item) }
                    bannerList.value = banners
                }
            }.onFailure {
            }
        }
    }

    /**
     * When type is true the item is collected (isCollect 1), otherwise uncollected (2). On success
     * it shows the matching dialog, posts FavoriteEvent(2) and passes type to success.
     */
    fun doRingCollectRing(activity: Activity, id: String, type: Boolean, success: (Boolean) -> Unit) {
        viewModelScope.launch {
            val hashMap = hashMapOf<String, Any>()
            hashMap["id"] = id
            hashMap["type"] = 2
            hashMap["isCollect"] = if (type) 1 else 2

            LogUtil.d("xyz", "收藏id:$id")

            val result = repository.doRingCollectRing(hashMap)
            result.onSuccess {
                if (type) {
                    DialogHelper.showSuccessDialog(activity, 4)
                } else {
                    DialogHelper.showSuccessDialog(activity, 11)
                }

                EventBus.getDefault().post(FavoriteEvent(2))

                success(type)
            }.onFailure()
        }
    }

    fun updateCategoryId(id: String) {
        categoryId = id
    }

    fun loadMore() {
        loadList(pageNumber)
    }

    /**
     * Resets paging, ad counting and cached views, so the new first page starts ad placement from
     * scratch.
     */
    fun refresh() {
        pageNumber = 1

        itemCount = 1

        clearViewCache()

        loadList(pageNumber)
    }
}
