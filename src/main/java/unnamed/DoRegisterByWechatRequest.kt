/*
 * Stores a params map and, when invoked as a suspend function, passes it to doRegisterByWechat.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.LoginInfoModel
import java.util.HashMap

/**
 *微信登录&注册
 */
internal class DoRegisterByWechatRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<LoginInfoModel> {
    override suspend fun invoke(): BaseResponse<LoginInfoModel> {
        // Any exception thrown by the call propagates to the caller.
        return RetrofitClient.getApiService().doRegisterByWechat(params)
    }
}
