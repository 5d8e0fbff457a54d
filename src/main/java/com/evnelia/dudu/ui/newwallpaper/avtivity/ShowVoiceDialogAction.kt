/*
 * Opens the sound-choice dialog for the video on screen. When the user confirms, the URL of the
 * current page is passed with the chosen sound flag to the activity's wallpaper permission check.
 * One dialog instance is stored on the activity and reused across calls.
 */
package com.evnelia.dudu.ui.newwallpaper.avtivity

import com.cssq.base.util.LogUtil
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import java.util.UUID

class ShowVoiceDialogAction(private val activity: VideoBrowseActivity) : () -> Unit {
    override fun invoke() {
        // Returns at once while a request is pending, so repeated taps open only one dialog.
        if (activity.rewardPending) return

        activity.rewardPending = true

        // 创建并配置Dialog
        if (activity.wallpaperDialog == null) {
            activity.wallpaperDialog = VideoWallpaperDialog(activity)
        }
        activity.wallpaperDialog?.setOnGrantedListener { isVoice ->
            try {
                val currentPosition = activity.mDataBinding.videoPager.currentItem
                val list = activity.videoUrls!!
                val url = list[currentPosition]
                LogUtil.d("qwer","url:$url")
                // Each confirmation creates a new random id. Only the id and URL fields of the
                // bean are filled, and the rest are empty strings.
                val videoId=UUID.randomUUID().toString()
                activity.checkWallpaperPermission(
                    VideoBean(
                        videoId,
                        "",
                        "",
                        url,
                        "",
                        "",
                        ""
                    ), isVoice
                )
            } catch (e: Exception) {
                e.printStackTrace()
                activity.showToast("URL下载异常")
            }
        }
        activity.wallpaperDialog?.show(activity.supportFragmentManager, "voice")
    }
}
