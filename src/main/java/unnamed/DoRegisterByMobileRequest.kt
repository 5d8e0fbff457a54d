/*
 * Holds a params map and runs the mobile-registration service call when invoked from a coroutine.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.LoginInfoModel
import java.util.HashMap

/**
 *手机号注册
 */
internal class DoRegisterByMobileRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<LoginInfoModel> {
    /**
     * Nothing here catches exceptions, so any failure reaches the caller.
     */
    override suspend fun invoke(): BaseResponse<LoginInfoModel> = RetrofitClient.getApiService().doRegisterByMobile(params)
}
