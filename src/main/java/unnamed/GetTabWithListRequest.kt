/*
 * Forwards the parameter map to the API service's getTabWithList call and returns its VideoRawBean
 * response unchanged.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoRawBean
import java.util.HashMap

internal suspend fun getTabWithList(map: HashMap<String, Any>): BaseResponse<VideoRawBean> {
    return RetrofitClient.getApiService().getTabWithList(map)
}
