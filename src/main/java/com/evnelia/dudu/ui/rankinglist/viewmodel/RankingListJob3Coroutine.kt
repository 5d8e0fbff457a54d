package com.evnelia.dudu.ui.rankinglist.viewmodel

import com.cssq.base.net.Result
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import kotlinx.coroutines.CoroutineScope
import unnamed.apiService
import unnamed.executeRequest

/**
 * 获取抖音榜单第 1 页的 3 首歌曲
 */
class RankingListJob3Coroutine : suspend (CoroutineScope) -> Result<ShowRingsListBean> {
    override suspend operator fun invoke(scope: CoroutineScope): Result<ShowRingsListBean> {
        return executeRequest {
            val hashMap = HashMap<String,Any>()
            hashMap["id"] = RankingTypeEnum.DOU_YIN.id
            hashMap["page"] = 1
            hashMap["pageSize"] = 3
            apiService().getRankingList(hashMap)
        }
    }
}
