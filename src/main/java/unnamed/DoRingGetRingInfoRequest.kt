/*
 * A suspend lambda object that calls doRingGetRingInfo with its params map and returns the typed
 * response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.RingGetRingInfoBean
import java.util.HashMap

internal class DoRingGetRingInfoRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<RingGetRingInfoBean> {
    override suspend fun invoke(): BaseResponse<RingGetRingInfoBean> = RetrofitClient.getApiService().doRingGetRingInfo(params)
}
