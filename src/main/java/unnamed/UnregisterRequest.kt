/*
 * Invoking this object calls unregister with the stored params map and returns an untyped
 * response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 *注销用户
 */
internal class UnregisterRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = RetrofitClient.getApiService().unregister(params)
}
