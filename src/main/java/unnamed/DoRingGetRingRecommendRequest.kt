/*
 * Runs doRingGetRingRecommend with the stored params when invoked, so the caller must be inside a
 * coroutine or another suspend function.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.RingRecommendBean
import java.util.HashMap

internal class DoRingGetRingRecommendRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<RingRecommendBean> {
    override suspend fun invoke(): BaseResponse<RingRecommendBean> = RetrofitClient.getApiService().doRingGetRingRecommend(params)
}
