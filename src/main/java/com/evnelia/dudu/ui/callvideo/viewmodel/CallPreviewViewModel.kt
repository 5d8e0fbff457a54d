/*
 * Sends collect toggles and detail lookups for ringtone videos to NetRepository, each launched in
 * viewModelScope so it is tied to the view model's lifetime. Both methods build a string-keyed
 * parameter map, call the repository and act only inside onSuccess. A successful collect toggle
 * also shows a dialog and posts a FavoriteEvent on EventBus.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.VideoDetailBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.DialogHelper
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess
import java.util.HashMap

/**
 * 功能　: 铃声视频预览
 */
class CallPreviewViewModel : BaseViewModel<NetRepository>() {

    /**
     * 设置收藏
     */
    fun doRingCollectRing(
        activity: Activity,
        id: String,
        collectStatus: Boolean,
        success: ((isCollect: Boolean) -> Unit)
    ) {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["id"] = id
            paramMap["type"] = 2
            // The boolean becomes 1 when collecting and 2 when uncollecting, so collectStatus true
            // sends isCollect=1.
            paramMap["isCollect"] = if (collectStatus) 1 else 2
            LogUtil.d("zfj", "收藏id:$id")
                repository.doRingCollectRing(paramMap).onSuccess {
                    if (collectStatus) {
                        DialogHelper.showSuccessDialog(activity, 4)
                    } else {
                        DialogHelper.showSuccessDialog(activity, 11)
                    }
                    // The event is posted before success is invoked.
                    EventBus.getDefault().post(FavoriteEvent(2))
                    // Hands back the requested status, not a value read from the response.
                    success(collectStatus)
                }.onFailure()
        }
    }

    /**
     * 查询视频详情
     */
    fun getVideoInfo(
        id: String,
        callback: (data: VideoDetailBean) -> Unit
    ) {
        viewModelScope.launch {
            val paramMap = HashMap<String, Any>()
            paramMap["id"] = id
                repository.getVideoInfo(paramMap).onSuccess {
                    callback(it)
                }.onFailure()
        }
    }
}
