/*
 * Fetches the first page of the DOU_YIN ranking list by building a query map and running the API
 * call inside RetrofitClient.request, so the caller gets a Result of ShowRingsListBean.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import com.cssq.base.net.Result
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import kotlinx.coroutines.CoroutineScope
import unnamed.RetrofitClient

/**
 * 获取抖音榜单第 1 页的 3 首歌曲
 */
class DouyinRankingJob : suspend (CoroutineScope) -> Result<ShowRingsListBean> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<ShowRingsListBean> {
        return RetrofitClient.request {
            // The query map asks getShowRingsListById for the ranking id taken from the enum, page
            // 1 and pageSize 3.
            val hashMap = HashMap<String,Any>()
            hashMap["id"] = RankingTypeEnum.DOU_YIN.id
            hashMap["page"] = 1
            hashMap["pageSize"] = 3
            RetrofitClient.getApiService().getShowRingsListById(hashMap)
        }
    }
}
