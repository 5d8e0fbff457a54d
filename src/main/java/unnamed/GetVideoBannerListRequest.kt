/*
 * Sends the parameter map to the API service's getVideoBannerList call, suspending until a
 * response carrying BannerVideoData comes back.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.BannerVideoData
import java.util.HashMap

internal suspend fun getVideoBannerList(map: HashMap<String, Any>): BaseResponse<BannerVideoData> {
    return RetrofitClient.getApiService().getVideoBannerList(map)
}
