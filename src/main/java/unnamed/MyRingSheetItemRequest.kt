/*
 * Delegates the parameter map to the API service's myRingSheetItem call, suspending until a
 * response carrying SongSheetRingListBean is returned.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.evnelia.dudu.repository.bean.SongSheetRingListBean
import java.util.HashMap

internal suspend fun myRingSheetItem(map: HashMap<String, Any>): BaseResponse<SongSheetRingListBean> {
    return RetrofitClient.getApiService().myRingSheetItem(map)
}
