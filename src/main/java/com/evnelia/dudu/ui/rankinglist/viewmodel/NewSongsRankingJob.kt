/*
 * Fetches a ranking list by passing a NewRankingRequest to RetrofitClient.request, which returns a
 * Result of ShowRingsListBean.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import com.cssq.base.net.Result
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import kotlinx.coroutines.CoroutineScope
import unnamed.RetrofitClient

/**
 * 通过 NewRankingRequest 获取榜单列表
 */
class NewSongsRankingJob : suspend (CoroutineScope) -> Result<ShowRingsListBean> {
    override suspend operator fun invoke(scope: CoroutineScope) : Result<ShowRingsListBean>{
        // A new request object is built on every invocation.
        return RetrofitClient.request(NewRankingRequest())
    }
}
