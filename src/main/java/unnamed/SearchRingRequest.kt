/*
 * Has the same result type as SearchCrbtRequest, but this object calls searchRing with its params
 * map when invoked.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.SearchRingResult
import java.util.HashMap

/**
 *搜索音乐
 */
internal class SearchRingRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<SearchRingResult> {
    override suspend fun invoke(): BaseResponse<SearchRingResult> {
        return RetrofitClient.getApiService().searchRing(params)
    }
}
