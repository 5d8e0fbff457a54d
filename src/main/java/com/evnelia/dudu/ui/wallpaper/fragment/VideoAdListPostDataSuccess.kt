/*
 * Suspend callback that applies a wallpaper-list response to WallpaperVideoFragment as video
 * items. On code 200 it advances the fragment's pageNo for load-more calls and sets the
 * empty-state view only on a first load. It then turns each list entry into a VideoAdModel and
 * passes the batch to the video adapter along with the load-more flag. Any other code shows a
 * toast with either the server message or a fixed text plus the code.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import com.cssq.base.net.BaseResponse
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.ui.wallpaper.model.VideoAdModel
import com.evnelia.dudu.repository.bean.WallpaperListBean as WallpaperListModel
import kotlinx.coroutines.CoroutineScope

class VideoAdListPostDataSuccess(
    private val response: BaseResponse<WallpaperListModel>,
    private val isLoadMore: Boolean,
    private val wallpaperVideoFragment: WallpaperVideoFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (response.code == 200) {
            if (isLoadMore) {
                wallpaperVideoFragment.pageNo += 1
            }
            if (!isLoadMore) {
                // The !! throws if a 200 response has no data, so data must be present on success.
                val wallpaperListModel = response.data!!
                if (wallpaperListModel.list.isNotEmpty()) {
                    wallpaperVideoFragment.setNullDataVisibility(false)
                } else {
                    wallpaperVideoFragment.setNullDataVisibility(true)
                }
            }
            val videoAdModels = ArrayList<VideoAdModel>()
            for (item in response.data!!.list) {
                // The category id is turned into a string, and the blank strings fill the other
                // VideoAdModel arguments.
                videoAdModels.add(VideoAdModel(item.categoryId.toString(), item.id, "", item.url, "", ""))
            }
            // The safe call means that when no adapter is attached, the converted items are
            // dropped.
            wallpaperVideoFragment.videoAdapter?.addData(videoAdModels, isLoadMore)
        } else {
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showLong(response.msg)
            } else {
                ToastUtils.showLong("请求服务失败！" + response.code)
            }
        }
    }
}
