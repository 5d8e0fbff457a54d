/*
 * A suspend lambda object that forwards its params map to doRingGetRingVideo and returns the
 * VideoData response.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.VideoData
import java.util.HashMap

internal class DoRingGetRingVideoRequest(private val params: HashMap<String, Any>) :
    suspend () -> BaseResponse<VideoData> {
    override suspend fun invoke(): BaseResponse<VideoData> = RetrofitClient.getApiService().doRingGetRingVideo(params)
}
