/*
 * Passes the parameter map straight to the API service's doCenterCheckMobileStatus call and
 * returns its RegisterBean response as is.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.RegisterBean
import java.util.HashMap

internal suspend fun doCenterCheckMobileStatus(map: HashMap<String, Any>): BaseResponse<RegisterBean> {
    return RetrofitClient.getApiService().doCenterCheckMobileStatus(map)
}
