/*
 * Invoking this object calls vipList with the stored params map, and the response wraps a list of
 * VipComboModel.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VipComboModel
import java.util.HashMap

/**
 * VIP列表
 */
internal class VipListRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<List<VipComboModel>> {
    override suspend fun invoke(): BaseResponse<List<VipComboModel>> = RetrofitClient.getApiService().vipList(params)
}
