/*
 * Wraps searchCrbt, so invoking the instance sends the stored params map and returns the
 * SearchRingResult response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.SearchRingResult
import java.util.HashMap

internal class SearchCrbtRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<SearchRingResult> {
    override suspend fun invoke(): BaseResponse<SearchRingResult> {
        return RetrofitClient.getApiService().searchCrbt(params)
    }
}
