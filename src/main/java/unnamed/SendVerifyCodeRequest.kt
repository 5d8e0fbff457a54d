/*
 * A suspend lambda object that sends its params map to sendVerifyCode, and the response data is
 * typed Any.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

/**
 *发送验证码
 */
internal class SendVerifyCodeRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<Any> {
    override suspend fun invoke(): BaseResponse<Any> = RetrofitClient.getApiService().sendVerifyCode(params)
}
