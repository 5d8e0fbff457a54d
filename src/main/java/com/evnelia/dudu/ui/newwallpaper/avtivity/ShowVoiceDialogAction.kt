package com.evnelia.dudu.ui.newwallpaper.avtivity

import com.cssq.base.util.LogUtil
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import java.util.UUID

class ShowVoiceDialogAction(private val receiver: VideoBrowseActivity) : () -> Unit {
    override fun invoke() {
        if (receiver.rewardPending) return

        receiver.rewardPending = true

        // 创建并配置Dialog
        if (receiver.wallpaperDialog == null) {
            receiver.wallpaperDialog = VideoWallpaperDialog(receiver)
        }
        receiver.wallpaperDialog?.setOnGrantedListener { isVoice ->
            try {
                val currentPosition = receiver.mDataBinding.videoPager.currentItem
                val list = receiver.videoUrls!!
                val url = list[currentPosition]
                LogUtil.d("qwer","url:$url")
                val videoId=UUID.randomUUID().toString()
                receiver.checkWallpaperPermission(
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
                receiver.showToast("URL下载异常")
            }
        }
        receiver.wallpaperDialog?.show(receiver.supportFragmentManager, "voice")
    }
}
