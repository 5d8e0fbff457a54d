/*
 * Suspend callback that applies a video-list response to WallpaperVideoFragment. On code 200 it
 * bumps pageNo for load-more calls and sets the empty-state view only on a first load. It then
 * forwards the list to the video adapter together with the load-more flag. Other codes show a
 * toast with the server message, or with a fixed text plus the code.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import com.cssq.base.net.BaseResponse
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.ui.wallpaper.model.VideoAdListModel
import kotlinx.coroutines.CoroutineScope

class VideoAdPostDataSuccess(
    private val response: BaseResponse<VideoAdListModel>,
    private val isLoadMore: Boolean,
    private val wallpaperVideoFragment: WallpaperVideoFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (response.code == 200) {
            if (isLoadMore) {
                wallpaperVideoFragment.pageNo += 1
            }
            if (!isLoadMore) {
                val videoAdListModel = response.data!!
                if (videoAdListModel.list.isNotEmpty()) {
                    wallpaperVideoFragment.setNullDataVisibility(false)
                } else {
                    wallpaperVideoFragment.setNullDataVisibility(true)
                }
            }
            // The list is handed over unchanged, unlike the wallpaper-list handler, which first
            // builds VideoAdModel items.
            wallpaperVideoFragment.videoAdapter?.addData(response.data!!.list, isLoadMore)
        } else {
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showLong(response.msg)
            } else {
                ToastUtils.showLong("请求服务失败！" + response.code)
            }
        }
    }
}
