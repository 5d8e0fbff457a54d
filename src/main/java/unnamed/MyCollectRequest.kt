/*
 * Passes the parameter map to the API service's myCollect call and returns its FavoriteRingResult
 * response with no checks applied.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.FavoriteRingResult
import java.util.HashMap

internal suspend fun myCollect(map: HashMap<String, Any>): BaseResponse<FavoriteRingResult> {
    return RetrofitClient.getApiService().myCollect(map)
}
