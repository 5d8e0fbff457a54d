/*
 * Fetches pages of a ranking's ringtones from NetRepository and turns them into MultiItemBean
 * rows, adding an ad row after every third ringtone unless ad-free flags are set. Callers set the
 * ranking type, then call refresh for page 1 or loadCurrentPage for the next page. Page 1 results
 * go to firstPageList and later pages to nextPageList, with an empty list on failure. page and
 * itemCount are shared state: each success advances page, and itemCount numbers ringtones across
 * pages until refresh resets it.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class RankingLisActivityViewModel : BaseViewModel<NetRepository>() {

    /**
     * 第一页数据
     */
    val firstPageList = MutableLiveData<List<MultiItemBean>>()

    /**
     * 下一页数据
     */
    val nextPageList = MutableLiveData<List<MultiItemBean>>()

    /**
     * 当前页
     */
    private var page = 1

    /**
     * 排行榜类型
     */
    private var rankingType: RankingTypeEnum = RankingTypeEnum.RE_GE

    /**
     * 总条目数量
     */
    private var itemCount = 1

    /**
     * 广告item 出现的间隔
     */
    private val adInterval = 3
    /**
     * The page parameter chooses the request and the target LiveData, while the success handler
     * increments the page field; each request asks for 20 items.
     */
    private fun loadList(page: Int) {
        viewModelScope.launch {
            val rankingParams = hashMapOf<String, Any>()
            rankingParams["id"] = rankingType.id
            rankingParams["page"] = page
            rankingParams["pageSize"] = 20
            val request = repository.getShowRingsListById(rankingParams)
            val result = request.onSuccess({

                val list = mutableListOf<MultiItemBean>()
                // Null data still sends an empty list and advances the page.
                it.data?.forEachIndexed { index, data ->

                    val ringtoneBean = RingtoneBean(
                        data.id.orEmpty(),
                        data.audiourl.orEmpty(),
                        data.imgurl.orEmpty(),
                        data.title.orEmpty(),
                        data.singer.orEmpty(),
                        data.duration.orEmpty(),
                        data.listencount.orEmpty(),
                        data.aword.orEmpty(),
                        false,
                        data,
                        itemCount
                    )
                    // itemCount was passed above as the ringtone's position, so ranks run 1, 2, 3
                    // and on across pages.
                    list.add(MultiItemBean(ringtoneBean, 1))
                    //总条目数量不为0 并且能被广告间隔整除
                    if (itemCount != 0 && itemCount % adInterval == 0) {
                        //会员免广告或已移除信息流广告时不显示广告
                        if (!ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                            // With itemCount starting at 1, rows come out as 1, 2, 3, ad, 4, 5, 6,
                            // ad, and so on.
                            list.add(MultiItemBean(null, 2))
                        }
                    }
                    // The counter is not reset between pages, so page 2 starts at 21 and an ad
                    // follows ringtone 21.
                    itemCount++
                }

                if (page == 1) {
                    firstPageList.value = list
                } else {
                    nextPageList.value = list
                }
                // page rises only on success, so after a failure loadCurrentPage asks for the same
                // page again.
                this@RankingLisActivityViewModel.page++
            })

            // Failure sends an empty list to the LiveData matching the requested page.
            result.onFailure {
                if (page == 1) firstPageList.value = mutableListOf() else nextPageList.value = mutableListOf()
            }
        }
    }

    /**
     * The new type is used only by the next request; this does not reload.
     */
    fun setRankingType(rankingTypeEnum: RankingTypeEnum) {
        this.rankingType = rankingTypeEnum
    }

    /**
     * After a success page already names the next page, so this loads more rather than reloading.
     */
    fun loadCurrentPage() {
        loadList(page)
    }

    /**
     * Both counters are reset together so ranks and ad spacing start again from 1.
     */
    fun refresh() {
        page = 1
        itemCount = 1
        loadList(page)
    }
}
