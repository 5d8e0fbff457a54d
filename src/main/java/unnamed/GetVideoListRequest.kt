/*
 * Forwards the parameter map to the API service's getVideoList call and returns the VideoData
 * response exactly as received.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoData
import java.util.HashMap

internal suspend fun getVideoList(map: HashMap<String, Any>): BaseResponse<VideoData> {
    return RetrofitClient.getApiService().getVideoList(map)
}
