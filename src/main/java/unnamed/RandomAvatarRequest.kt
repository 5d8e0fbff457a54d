/*
 * Forwards the parameter map to the API service's randomAvatar call and returns its AvatarBean
 * response untouched to the caller.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.AvatarBean
import java.util.HashMap

internal suspend fun randomAvatar(map: HashMap<String, Any>): BaseResponse<AvatarBean> {
    return RetrofitClient.getApiService().randomAvatar(map)
}
