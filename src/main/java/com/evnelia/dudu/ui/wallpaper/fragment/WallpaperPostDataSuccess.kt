/*
 * Suspend callback that writes a list response into WallpaperVideoFragment's shared items list and
 * refreshes wallpaperAdapter. On code 200 it bumps pageNo for load-more calls, then branches on
 * the fragment's wallpaperType. Type 3 maps group entries and type 2 maps image entries into
 * BaseWallpaperModel. requestPage decides whether a page replaces or extends items, and the
 * empty-state view is set only on page 1. Other codes show a toast with the server message, or
 * with a fixed text plus the code.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import com.cssq.base.net.BaseResponse
import com.cssq.base.util.LogUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.ui.wallpaper.model.BaseWallpaperModel
import com.evnelia.dudu.ui.wallpaper.model.GroupListModel
import com.evnelia.dudu.repository.bean.WallpaperListBean as WallpaperListModel
import kotlinx.coroutines.CoroutineScope

class WallpaperPostDataSuccess(
    private val response: BaseResponse<WallpaperListModel>,
    private val isLoadMore: Boolean,
    private val wallpaperVideoFragment: WallpaperVideoFragment,
    private val requestPage: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (response.code == 200) {
            // pageNo changes only for load-more calls, while requestPage, not isLoadMore, decides
            // below whether items are replaced.
            if (isLoadMore) {
                wallpaperVideoFragment.pageNo += 1
            }
            // Only types 3 and 2 are handled, so any other wallpaperType leaves items and the
            // adapter untouched after pageNo is updated.
            when (wallpaperVideoFragment.wallpaperType) {
                3 -> {
                    //分组列表
                    val videoListModel = response.data as GroupListModel
                    LogUtil.e("tag", videoListModel.toString())
                    // Page 1 is a fresh load: items are cleared only when the new page has
                    // entries. For example, a first load returning 0 entries keeps the previous
                    // items on screen and still shows the empty view.
                    if (requestPage == 1) {
                        if (videoListModel.list.isNotEmpty()) {
                            wallpaperVideoFragment.items.clear()
                            for (item in videoListModel.list) {
                                // The group id fills both groupId and id, next to the cover URL,
                                // video URL, title and size.
                                wallpaperVideoFragment.items.add(BaseWallpaperModel(item.coverUrl, item.videoUrl.toString(), item.title, width = item.width, height = item.height, groupId = item.id.toString(), id = item.id.toString()))
                            }
                            wallpaperVideoFragment.setNullDataVisibility(false)
                        } else {
                            wallpaperVideoFragment.setNullDataVisibility(true)
                        }
                    } else {
                        // Later pages append, so a page of 10 entries grows a 20-item list to 30.
                        for (item in videoListModel.list) {
                            wallpaperVideoFragment.items.add(BaseWallpaperModel(item.coverUrl, item.videoUrl.toString(), item.title, width = item.width, height = item.height, groupId = item.id.toString(), id = item.id.toString()))
                        }
                    }
                    // A full refresh is needed because items was changed in place on both paths.
                    wallpaperVideoFragment.wallpaperAdapter?.notifyDataSetChanged()
                }
                2 -> {
                    //壁纸列表
                    val wallpaperListModel = response.data as WallpaperListModel
                    if (requestPage == 1) {
                        if (wallpaperListModel.list.isNotEmpty()) {
                            wallpaperVideoFragment.items.clear()
                            for (item in wallpaperListModel.list) {
                                // Image entries carry only the URL, size and id, with isImage set
                                // to true.
                                wallpaperVideoFragment.items.add(BaseWallpaperModel(item.url, width = item.width, height = item.height, isImage = true, id = item.id.toString()))
                            }
                            wallpaperVideoFragment.setNullDataVisibility(false)
                        } else {
                            wallpaperVideoFragment.setNullDataVisibility(true)
                        }
                    } else {
                        // Later pages extend items the same way as in the group branch.
                        for (item in wallpaperListModel.list) {
                            wallpaperVideoFragment.items.add(BaseWallpaperModel(item.url, width = item.width, height = item.height, isImage = true, id = item.id.toString()))
                        }
                    }
                    wallpaperVideoFragment.wallpaperAdapter?.notifyDataSetChanged()
                }
            }
        } else {
            // A blank server message falls back to the fixed text with the numeric code appended,
            // for example one ending in 500.
            if (!TextUtils.isEmpty(response.msg)) {
                ToastUtils.showLong(response.msg)
            } else {
                ToastUtils.showLong("请求服务失败！" + response.code)
            }
        }
    }
}
