/*
 * Forwards the parameter map unchanged to the API service's delRingSheetItem call and returns its
 * response with an unspecified payload type.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import java.util.HashMap

internal suspend fun delRingSheetItem(map: HashMap<String, Any>): BaseResponse<*> {
    return RetrofitClient.getApiService().delRingSheetItem(map)
}
