package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import com.cssq.base.net.BaseResponse
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.ui.wallpaper.model.VideoAdListModel
import kotlinx.coroutines.CoroutineScope

class VideoAdPostDataSuccess(
    private val it: BaseResponse<VideoAdListModel>,
    private val isLoadMore: Boolean,
    private val wallpaperVideoFragment: WallpaperVideoFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (it.code == 200) {
            if (isLoadMore) {
                wallpaperVideoFragment.pageNo += 1
            }
            if (!isLoadMore) {
                val videoAdListModel = it.data!!
                if (videoAdListModel.list.isNotEmpty()) {
                    wallpaperVideoFragment.setNullDataVisibility(false)
                } else {
                    wallpaperVideoFragment.setNullDataVisibility(true)
                }
            }
            wallpaperVideoFragment.videoAdapter?.addData(it.data!!.list, isLoadMore)
        } else {
            if (!TextUtils.isEmpty(it.msg)) {
                ToastUtils.showLong(it.msg)
            } else {
                ToastUtils.showLong("请求服务失败！" + it.code)
            }
        }
    }
}
