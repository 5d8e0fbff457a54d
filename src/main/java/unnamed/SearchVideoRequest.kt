/*
 * Invoking this suspend lambda passes the stored params map to searchVideo and returns its
 * SearchVideoResult response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.SearchVideoResult
import java.util.HashMap

internal class SearchVideoRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<SearchVideoResult> {
    override suspend fun invoke(): BaseResponse<SearchVideoResult> {
        return RetrofitClient.getApiService().searchVideo(params)
    }
}
