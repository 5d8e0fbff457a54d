/*
 * Fetches the user's collected items of type 1 one page at a time and turns them into list rows
 * holding RingtoneBean data, with ad placeholder rows mixed in. loadList is the only loading path.
 * refresh resets the counters before calling it, and reloadCurrentPage calls it with the stored
 * page. The page and itemCount fields persist between calls, so ad spacing carries over from one
 * page to the next.
 */
package com.evnelia.dudu.ui.mine.viewmodel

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
import unnamed.onFailure as checkResult
import unnamed.onSuccess

class FavoriteRingFragmentViewModel : BaseViewModel<NetRepository>() {

    /**
     * 刷新数据
     */
    val refreshData = MutableLiveData<List<MultiItemBean>>()

    /**
     * 加载更多数据
     */
    val loadMoreData = MutableLiveData<List<MultiItemBean>>()

    /**
     * 页码
     */
    private var page = 1

    /**
     * Views kept in insertion order by string key; refresh empties this map before it reloads.
     */
    val views: MutableMap<String, View> = LinkedHashMap()

    fun clearViews() {
        views.clear()
    }

    /**
     * 1-based position of the next item across every page loaded so far; only refresh resets it.
     */
    private var itemCount = 1

    //每pageSize条数据展示一条广告
    private var pageSize = 3

    /**
     * Requests 20 items of type 1; the parameter shadows the page field, which is advanced
     * separately on success.
     */
    fun loadList(page: Int) {
        viewModelScope.launch {

            val params = HashMap<String, Any>()
            params["type"] = 1
            params["page"] = page
            params["pageSize"] = 20

            val result = repository.myCollect(params)

            result.onSuccess {
                val multiItemBeans = mutableListOf<MultiItemBean>()
                var hasAd = false // 标记是否插入了广告

                it.list?.forEach { ring ->
                    multiItemBeans.add(
                        MultiItemBean(
                            data = RingtoneBean(
                                id = ring.media_id ?: "",
                                url = ring.audio_url ?: "",
                                iconUrl = ring.img_url ?: "",
                                musicName = ring.title ?: "",
                                singer = ring.singer ?: "",
                                duration = ring.duration ?: "",
                                isCrbt = false,
                                playCount = ring.listen_count ?: "",
                                desc = ring.desc ?: "",
                                data = ring, is_collected = 1,
                            ),
                            itemType = 1
                        )
                    )
                    // 广告逻辑：使用 % 运算，只有满足数量且未购买会员才显示
                    if (itemCount % pageSize == 0) {
                        // An ad row (itemType 2, no data) is added only when the member ad-free,
                        // feed-removal and blacklist checks all allow it. Example: a full first
                        // page of 20 gets ads after items 3, 6, 9, 12, 15 and 18, and the next
                        // page continues at item 21, which also gets one.
                        if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed && !AdInit.isBlackAd()) {
                            multiItemBeans.add(
                                MultiItemBean(
                                    data = null,
                                    itemType = 2
                                )
                            )
                            hasAd = true
                        }
                    }

                    itemCount++
                }

                //循环完成之后 若第一页未插入广告则在末尾补一条
                if (multiItemBeans.isNotEmpty() && !hasAd && this@FavoriteRingFragmentViewModel.page == 1 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed && !AdInit.isBlackAd()) {//为第一页且存在数据才填充广告
                    // A first page with items but no multiple of 3, such as only 2 items, gets one
                    // ad at the end; this reads the field before the increment below.
                    multiItemBeans.add(
                        MultiItemBean(
                            data = null,
                            itemType = 2
                        )
                    )
                }

                // Advanced on every success, even for an empty list, so the field names the next
                // page to request.
                this@FavoriteRingFragmentViewModel.page++

                if (page == 1) { //刷新
                    refreshData.value = multiItemBeans
                } else {
                    loadMoreData.value = multiItemBeans
                }
            }
                .checkResult()
        }
    }

    // 重新加载当前页
    fun reloadCurrentPage() {
        // The stored field has already been advanced past the page each successful load fetched.
        loadList(page)
    }

    fun refresh() {
        //先清集合再重置数量
        clearViews()
        itemCount = 1
        page = 1
        loadList(1)
    }
}
