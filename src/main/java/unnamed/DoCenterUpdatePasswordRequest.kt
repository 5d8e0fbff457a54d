/*
 * Delegates the parameter map to the API service's doCenterUpdatePassword call, returning a
 * response whose payload type is left open.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

internal suspend fun doCenterUpdatePassword(map: HashMap<String, Any>): BaseResponse<*> {
    return RetrofitClient.getApiService().doCenterUpdatePassword(map)
}
