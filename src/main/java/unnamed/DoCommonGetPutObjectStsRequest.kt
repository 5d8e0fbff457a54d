/*
 * Forwards the parameter map to the API service's doCommonGetPutObjectSts call and returns the
 * response carrying OssTokenBean untouched.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.OssTokenBean
import java.util.HashMap

/**
 * Must be called from a coroutine, since the call suspends until the API service replies.
 */
internal suspend fun doCommonGetPutObjectSts(map: HashMap<String, Any>): BaseResponse<OssTokenBean> {
    return RetrofitClient.getApiService().doCommonGetPutObjectSts(map)
}
