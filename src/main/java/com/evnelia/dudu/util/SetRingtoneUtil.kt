/*
 * Sets a downloaded ring as the tone of a given type, optionally after a reward video.
 * setRingtoneWithAd either waits for the reward callback or calls applyRingtone at once.
 * applyRingtone first needs storage and write-settings permission. Without them, it only starts
 * the permission requests and returns, so the user must trigger the action again. With them, it
 * downloads the ring into the audio cache and passes the resulting path to saveRingtoneSettings.
 * That function then, inside a coroutine, empties the external audio folder, copies the file there
 * under a new name, applies it and stores the choice.
 */
package com.evnelia.dudu.util

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.SaveRingBean
import kotlinx.coroutines.launch
import java.io.File
import unnamed.AudioCache
import unnamed.DialogHelper
import unnamed.PermissionHelper
import unnamed.RingtoneSetter
import unnamed.UserSessionManager

object SetRingtoneUtil {

    /**
     * 请求存储权限，并在未授予 WRITE_SETTINGS 时弹窗引导开启
     */
    private fun requestSettingsPermission(activity: AdBaseActivity<*, *>, title: String) {
        // Both branches lead to the same WRITE_SETTINGS check: after a full storage grant, or
        // directly when storage is already held. If both permissions are already granted, nothing
        // is shown.
        if (!PermissionHelper.hasWriteStoragePermission()) {
            // 1. 先请求基础存储权限
            PermissionHelper.requestWriteStorage(activity) { allGranted, _, deniedList ->
                if (allGranted) {
                    // 2. 基础权限通过后，检查 WRITE_SETTINGS
                    if (!PermissionHelper.canWriteSettings()) {
                        DialogHelper.showPermissionDialog(activity, title, 2) {
                            // This only starts the settings request; this code never resumes the
                            // ringtone apply afterwards.
                            PermissionHelper.requestWriteSettingsPermission(activity)
                        }
                    }
                }
            }
        } else {
            // 存储权限已有，直接检查 WRITE_SETTINGS
            if (!PermissionHelper.canWriteSettings()) {
                DialogHelper.showPermissionDialog(activity, title, 2) {
                    PermissionHelper.requestWriteSettingsPermission(activity)
                }
            }
        }
    }

    private fun saveRingtoneSettings(activity: AdBaseActivity<*, *>, name : String, type : Int,ringId: String, path : String,
                             callback: (Boolean)->Unit ={}){
        activity.lifecycleScope.launch {
            runCatching {
                // getExternalFilesDir can return null, and then the clearing step below is
                // skipped.
                val appCache = Utils.getApp().getExternalFilesDir("/audio/")
                // 清空旧的缓存音频
                appCache?.listFiles()?.forEach {
                    it.delete()
                }

                LogUtil.d("ringLog","videoCachePath:${path}")

                val sourceFile = File(path)
                if (sourceFile.isFile) {
                    LogUtil.d("ringLog","是文件")
                    // The timestamp makes each name new, and ringId is joined with no separator,
                    // e.g. ringId "42" at time 1000 gives 421000.aac.
                    val outputFileName = "${ringId + System.currentTimeMillis()}.aac"
                    val outputFile = File(appCache, outputFileName)
                    if (outputFile.exists()){
                        // This is needed because copyTo without overwrite throws if the target
                        // already exists.
                        outputFile.delete()
                    }
                    sourceFile.copyTo(outputFile)
                    RingtoneSetter.setRingtone(outputFile, type)
                    // The saved info holds the downloaded path, not the copy that was applied.
                    UserSessionManager.saveRingInfo(SaveRingBean(name, type, ringId, path))

                }else{
                    // Throwing sends the not-a-file case through onFailure, so it gets the same
                    // log and toast.
                    throw IllegalStateException("不是文件：$path")
                }
            }.onSuccess {
                // The callback runs before the dialog closes and before the reward state is
                // written.
                callback(true)
                LoadingUtils.closeDialog()
                DialogHelper.showSuccessDialog(activity, 7)
                // The reward-state write happens only when setting the ringtone succeeds.
                UserSessionManager.saveFreeRewordState(ringId, false, false)
            }.onFailure {
                LogUtil.e(it.message?:"")
                callback(false)
                LoadingUtils.closeDialog()
                Toast.makeText(activity, "设置失败", Toast.LENGTH_SHORT).show()
            }

        }

    }
    fun setRingtoneWithAd(
        type: Int,
        name: String,
        ringId: String,
        ringUrl: String,
        activity: AdBaseActivity<*, *>,
        showAd: Boolean = true
    ) {
        // When showAd is false, the ringtone is applied at once; otherwise only the reward
        // callback applies it.
        if (showAd) {
            activity.startRewardVideoAD(
                onReward = {
                    applyRingtone(type, name, ringId, ringUrl, activity)
                }
            )
        } else {
            applyRingtone(type, name, ringId, ringUrl, activity)
        }
    }

    private fun applyRingtone(type: Int, name: String, ringId: String, ringUrl: String, activity: AdBaseActivity<*, *>) {
        // A missing permission ends this call after the request starts, and nothing retries the
        // apply.
        if (!PermissionHelper.hasStorageAndWriteSettings()) {
            // Types other than 1, 2 and 3 get an empty title in the permission dialog.
            val title = when (type) {
                1 -> "来电铃声"
                2 -> "通知提示音"
                3 -> "闹铃铃声"
                else -> ""
            }
            requestSettingsPermission(activity, title)
        } else {
            LoadingUtils.showLoadingDialog(activity, "设置中")
            val file = AudioCache.dir()
            // Uses name_ringId.aac, so a repeated ring maps to the same cached file and can reach
            // onFileExists.
            val ringFileName = "${name}_${ringId}.aac"
            val ringFileDir = file.getAbsolutePath()
            DownLoadManager.download(activity, ringUrl, ringFileName, ringFileDir, object : DownLoadManager.DownloadCallback {
                override fun onSuccess(filePath: String, fileUrl: String) {
                    // The dialog closes here, before the copy starts, and saveRingtoneSettings
                    // closes it again in both of its outcomes.
                    LoadingUtils.closeDialog()
                    saveRingtoneSettings(activity,name,type, ringId,filePath)
                }

                override fun onFileExists(filePath: String, fileUrl: String) {
                    LoadingUtils.closeDialog()
                    // An existing cached file takes the same path as a fresh download.
                    saveRingtoneSettings(activity,name,type, ringId,filePath)
                }

                override fun onFailure(filePath: String, fileUrl: String) {
                    LoadingUtils.closeDialog()
                    // On a failed download, saveRingtoneSettings is never called, so the ringtone
                    // and the saved info stay unchanged.
                    Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun cancel() {
                    LoadingUtils.closeDialog()
                }
            })
        }
    }


}
