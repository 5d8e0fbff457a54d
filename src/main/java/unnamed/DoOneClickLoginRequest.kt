/*
 * Passes the parameter map to the API service's doOneClickLogin call and returns its
 * LoginInfoModel response without inspecting it.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.LoginInfoModel
import java.util.HashMap

internal suspend fun doOneClickLogin(map: HashMap<String, Any>): BaseResponse<LoginInfoModel> {
    return RetrofitClient.getApiService().doOneClickLogin(map)
}
