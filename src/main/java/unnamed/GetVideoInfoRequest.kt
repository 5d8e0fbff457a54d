/*
 * Hands the parameter map to the API service's getVideoInfo call and returns its VideoDetailBean
 * response without further processing.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoDetailBean
import java.util.HashMap

internal suspend fun getVideoInfo(map: HashMap<String, Any>): BaseResponse<VideoDetailBean> {
    return RetrofitClient.getApiService().getVideoInfo(map)
}
