/*
 * A suspend lambda object that sends its params map to doRegisterTourist and returns the response
 * as it arrives.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.LoginInfoModel
import java.util.HashMap

/**
 *游客登录&注册
 */
internal class DoRegisterTouristRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<LoginInfoModel> {
    /**
     * getApiService() is called again on every invocation.
     */
    override suspend fun invoke(): BaseResponse<LoginInfoModel> = RetrofitClient.getApiService().doRegisterTourist(params)
}
