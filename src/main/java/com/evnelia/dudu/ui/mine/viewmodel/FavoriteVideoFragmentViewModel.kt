package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure as checkResult
import unnamed.onSuccess

/**
 * Fetches the user's collected items of type 2 one page at a time and turns them into list rows
 * holding VideoBean data, with ad placeholder rows mixed in. loadList does all the loading,
 * refresh resets the state and loads page 1, and reloadCurrentPage reuses the stored page. Rows go
 * to refreshData when page 1 is requested and to loadMoreData otherwise.
 */
class FavoriteVideoFragmentViewModel : BaseViewModel<NetRepository>() {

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

    val views: MutableMap<String, View> = LinkedHashMap()

    fun clearViews() {
        views.clear()
    }

    /**
     * Running 1-based item position across all loaded pages; it positions ads and only refresh
     * resets it.
     */
    private var itemCount = 1

    //每pageSize条数据展示一条广告
    private var pageSize = 6

    /**
     * Requests 20 items of type 2; the page parameter shadows the field of the same name.
     */
    fun loadList(page: Int) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["type"] = 2

            params["page"] = page
            params["pageSize"] = 20

            val result = repository.myCollect(params)

            result.onSuccess {
                val multiItemBeans = mutableListOf<MultiItemBean>()
                var hasAd = false

                it.list?.forEach { video ->
                    // 添加视频数据
                    multiItemBeans.add(
                        MultiItemBean(
                            data = VideoBean(
                                id = video.media_id ?: "",
                                title = video.title ?: "",
                                coverImgUrl = video.img_url ?: "",
                                videoUrl = video.audio_url ?: "",
                                listencount = video.listen_count ?: "",
                                collectCount = "0",
                                isCollect = "1",
                            ),
                            itemType = 1
                        )
                    )

                    // 广告逻辑：使用 % 运算，只有满足数量且未购买会员才显示
                    if ((itemCount + 3) % pageSize == 0) {
                        // Because of the +3 offset, ads follow items 3, 9, 15 and 21, so there are
                        // three on a full first page of 20. Unlike the ring list, there is no
                        // blacklist check here.
                        if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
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
                if (multiItemBeans.isNotEmpty() && !hasAd && this@FavoriteVideoFragmentViewModel.page == 1 && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                    // Used only when the first page has items but none reached the offset
                    // multiple, for example 2 items.
                    multiItemBeans.add(
                        MultiItemBean(
                            data = null,
                            itemType = 2
                        )
                    )
                }

                // The field moves to the next page, but the branch below tests the parameter.
                this@FavoriteVideoFragmentViewModel.page++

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
        // Each successful load has already moved this field past the page it fetched.
        loadList(this.page)
    }

    fun refresh() {
        //先清集合再重置数量
        clearViews()
        this.page = 1
        itemCount = 1
        loadList(1)
    }
}
