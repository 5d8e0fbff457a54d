/*
 * Calls sendMobileCode with its params when invoked, and the response body is typed
 * CenterInfoBean.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.CenterInfoBean
import java.util.HashMap

internal class SendMobileCodeRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<CenterInfoBean> {
    /**
     * Exceptions from the service call are not caught here.
     */
    override suspend fun invoke(): BaseResponse<CenterInfoBean> = RetrofitClient.getApiService().sendMobileCode(params)
}
