/*
 * Sends download results back to the video browse screen. Every outcome closes the loading dialog.
 * A finished or already present file is applied as a video wallpaper with the chosen sound
 * setting.
 */
package com.evnelia.dudu.ui.newwallpaper.avtivity

import com.cssq.base.util.LoadingUtils
import com.evnelia.dudu.util.DownLoadManager

class DownloadListener(
    private val activity: VideoBrowseActivity,
    private val withVoice: Boolean
) : DownLoadManager.DownloadCallback {

    override fun onSuccess(filePath: String, fileUrl: String) {
        LoadingUtils.closeDialog()
        activity.applyVideoWallpaper(filePath, withVoice)
    }

    /**
     * A file that already exists is treated like a finished download, so it is applied without
     * being fetched again.
     */
    override fun onFileExists(filePath: String, fileUrl: String) {
        LoadingUtils.closeDialog()
        activity.applyVideoWallpaper(filePath, withVoice)
    }

    override fun onFailure(filePath: String, fileUrl: String) {
        LoadingUtils.closeDialog()
    }

    override fun cancel() {
        LoadingUtils.closeDialog()
    }

}
