/*
 * A suspend lambda object that passes its params map to vipInfo and returns the MemberInfo
 * response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.MemberInfo
import java.util.HashMap

internal class VipInfoRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<MemberInfo> {
    override suspend fun invoke(): BaseResponse<MemberInfo> =
        RetrofitClient.getApiService().vipInfo(params)
}
