/*
 * Copies a chosen video file into the wallpaper cache directory under the fixed name
 * "live_wallpaper" and stores the voice setting. The work runs in viewModelScope, and the result
 * reaches the caller only through onCompleted, as true if the copy succeeded.
 */
package com.evnelia.dudu.ui.play.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import kotlinx.coroutines.launch
import java.io.File
import unnamed.AudioCache
import unnamed.NetRepository
import unnamed.UserSessionManager

class SetVideoRingViewModel : BaseViewModel<NetRepository>() {
    fun saveWallpaperSettings(
        videoCachePath: String,
        voiceEnabled: Boolean,
        onCompleted: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            LogUtil.d("zfj2", "videoCachePath:$videoCachePath")
            val cacheFile = File(videoCachePath)
            LogUtil.d("zfj2", "cacheFile:${cacheFile.isFile}")
            val cacheDir = AudioCache.wallpaperDir()
            cacheDir?.listFiles { file, name ->
                filterFile(file, name)
            }
            UserSessionManager.setVoiceEnabled(voiceEnabled)
            val newFile = File(cacheDir, "live_wallpaper")
            // copyTo without overwrite throws when the target exists, so any earlier wallpaper is
            // deleted first.
            if (newFile.exists()){
                newFile.delete()
            }
            // runCatching turns any copy exception into false. If wallpaperDir() returned null,
            // newFile resolves relative to the working directory.
            onCompleted(runCatching { cacheFile.copyTo(newFile) }.isSuccess)
        }
    }

    private fun filterFile(file: File, s: String): Boolean {
        LogUtil.d("zfj2", "name111:$s")
        return true
    }
}
