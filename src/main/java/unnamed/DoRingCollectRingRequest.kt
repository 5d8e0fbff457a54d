/*
 * Invoking this suspend lambda sends the params map to doRingCollectRing, and the response data is
 * typed Any.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 * 对铃音进行收藏
 */
internal class DoRingCollectRingRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = RetrofitClient.getApiService().doRingCollectRing(params)
}
