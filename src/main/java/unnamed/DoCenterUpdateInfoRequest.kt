/*
 * Delegates the parameter map to the API service's doCenterUpdateInfo call, returning a response
 * whose payload type is left open.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

internal suspend fun doCenterUpdateInfo(map: HashMap<String, Any>): BaseResponse<*> {
    return RetrofitClient.getApiService().doCenterUpdateInfo(map)
}
