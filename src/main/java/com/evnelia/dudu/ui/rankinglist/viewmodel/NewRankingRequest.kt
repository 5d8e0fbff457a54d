/*
 * Wraps one API call as a suspend function object, requesting the XIN_GE ranking by id with a
 * fixed page and page size.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import unnamed.RetrofitClient

// Requests the first page of the new-songs ranking
internal class NewRankingRequest : suspend () -> BaseResponse<ShowRingsListBean> {

    override suspend fun invoke(): BaseResponse<ShowRingsListBean> {
        // Only the first three entries are asked for, and the BaseResponse is returned unchecked.
        return RetrofitClient.getApiService().getShowRingsListById(hashMapOf("id" to RankingTypeEnum.XIN_GE.id, "page" to 1, "pageSize" to 3))
    }

}
