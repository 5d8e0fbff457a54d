/*
 * Hands the parameter map to the API service's doCenterCenterInfo call, suspending until it
 * returns a response carrying CenterInfoBean.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.CenterInfoBean
import java.util.HashMap

internal suspend fun doCenterCenterInfo(map: HashMap<String, Any>): BaseResponse<CenterInfoBean> {
    return RetrofitClient.getApiService().doCenterCenterInfo(map)
}
