/*
 * Downloads a music item to the audio cache, but only after a reward video has been shown.
 * showRewardVideoThenDownload starts the ad, and the download runs only inside its reward
 * callback. If storage permission is missing at that moment, requestPermissionThenDownload asks
 * for it and, on a full grant, runs the whole ad flow again. A loading dialog opens before the
 * download and closes in every DownloadCallback branch. A new download and an already existing
 * file both end in the success dialog and markAndSaveHistory, but only a new download also
 * triggers a media scan.
 */
package com.evnelia.dudu.util

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.db.table.RingDownloadEntity
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import unnamed.AudioCache
import unnamed.DialogHelper
import unnamed.PermissionHelper
import unnamed.RingDownloadDao
import unnamed.UserSessionManager
import java.io.File

/**
 * Holds no state, and every method takes the activity, so dialogs, broadcasts and coroutines are
 * tied to that activity.
 */
object RingDownLoadUtil {

    private fun requestPermissionThenDownload(
        activity: AdBaseActivity<*, *>,
        item: MusicItem
    ) {
        // Only a full grant continues, and it goes back through showRewardVideoThenDownload, so
        // the ad is shown again before the retry. Any denial stops here with nothing more done.
        PermissionHelper.requestWriteStorage(activity) { allGranted, _, deniedList ->
            if (allGranted) {
                showRewardVideoThenDownload(activity, item)
            }
        }
    }


    private fun markAndSaveHistory(activity: AdBaseActivity<*, *>, item: MusicItem) {
        // A blank musicId skips only the reward-state write; the history row below is still
        // inserted.
        if (item.musicId.isNotEmpty()){
            UserSessionManager.saveFreeRewordState(item.musicId, false, true)
        }
        // The insert runs on the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed before it finishes.
        activity.lifecycleScope.launch {
            RingDownloadDao.insert(
                RingDownloadEntity(
                    musicId = item.musicId,
                    title = item.title,
                    artist = item.artist,
                    album = item.album,
                    uri = item.uri,
                    iconUri = item.iconUri,
                    duration = item.duration,
                    playCount = item.playCount
                )
            )
        }
    }

    fun showRewardVideoThenDownload(activity: AdBaseActivity<*, *>, musicItem: MusicItem) {

        // Computed once before the ad starts and passed as the last argument of
        // startRewardVideoAD.
        val isFree = ProjectConfig.config.isADRewordFree(musicItem.musicId, true)
        activity.startRewardVideoAD(
            false,
            null,
            onReward =   {
                if (PermissionHelper.hasWriteStoragePermission()) {
                    LoadingUtils.showLoadingDialog(activity, "下载中")
                    val file = AudioCache.dir()
                    // Saved as title_musicId.aac, e.g. title "Rain" and id "42" give Rain_42.aac,
                    // so repeating the same item always targets the same path in the cache
                    // directory.
                    DownLoadManager.download(activity, musicItem.uri, musicItem.title+"_"+musicItem.musicId+".aac", file.absolutePath, object :
                        DownLoadManager.DownloadCallback {
                        override fun onSuccess(filePath: String, fileUrl: String) {
                            LoadingUtils.closeDialog()
                            DialogHelper.showSuccessDialog(activity, 5)
                            // 首先获取文件对应的Uri地址
                            val uri = Uri.fromFile(File(filePath))
                            // 创建启动媒体扫描的意图
                            val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                            // The scan broadcast is sent only for a newly downloaded file, not in
                            // onFileExists.
                            activity.sendBroadcast(scannerIntent)
                            markAndSaveHistory(activity, musicItem)
                        }

                        override fun onFileExists(filePath: String, fileUrl: String) {
                            LoadingUtils.closeDialog()
                            DialogHelper.showSuccessDialog(activity, 5)
                            markAndSaveHistory(activity, musicItem)

                        }

                        // Nothing is recorded on failure, so the reward state and the history stay
                        // unchanged.
                        override fun onFailure(filePath: String, fileUrl: String) {
                            LoadingUtils.closeDialog()
                            ToastUtil.showLong("下载失败，请重试")
                        }

                        override fun cancel() {
                            LoadingUtils.closeDialog()
                        }
                    })
                } else {
                    requestPermissionThenDownload(activity, musicItem)
                }
            },
            null,
            null,
            isFree
        )
    }


}
