/*
 * Backs a music playback screen: it keeps the current ring id and MusicItem, loads that ring's
 * favourite state and related videos through NetRepository, and toggles favourites for the ring or
 * for a video. setCurrentId must run before setMusicItem, loadRingInfo or collectRing, because
 * each ring request reads currentId when it starts. Results reach the UI through collectState,
 * titleData and videoList, set from coroutines in viewModelScope. A confirmed favourite change
 * also posts a FavoriteEvent on EventBus.
 */
package com.evnelia.dudu.ui.play.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import org.greenrobot.eventbus.EventBus
import unnamed.NetRepository
import unnamed.DialogHelper
import unnamed.onFailure
import unnamed.onSuccess

class PlayMusicViewModel : BaseViewModel<NetRepository>() {
    /**
     * Stays unset until loadRingInfo or collectRing succeeds; collectRing treats unset as not
     * favourited.
     */
    private val collectState = MutableLiveData<Boolean>()
    /**
     * Sent as "id" by the ring requests; it stays empty until setCurrentId is called.
     */
    private var currentId: String = ""
    fun getCollectState(): LiveData<Boolean> = collectState
    val titleData = MutableLiveData<String>()
    var isPlaying = false
    private var musicItem: MusicItem? = null
    val videoList = MutableLiveData<List<VideoBean>>()

    private fun loadRingVideos() {
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            map["id"] = currentId
            // Requests page 0 with a page size of 10.
            map["page"] = 0
            map["pageSize"] = 10
            LogUtil.d("kxw", "获取音频相关视频id:${currentId}")
            val bean = repository.doRingGetRingVideo(map)
            bean.onSuccess { videoData ->
                videoData.data?.let { data ->
                    videoList.value = data.toList()
                }
                LogUtil.d("kxw", "获取音频相关视频成功")
            }.onFailure {
                videoList.value = java.util.ArrayList()
                LogUtil.d("kxw", "获取音频相关视频失败")
            }
        }
    }

    fun loadRingInfo() {
        viewModelScope.launch {
            // 调接口,成功的话更新下数据,并把收藏状态记录
            val map = HashMap<String, Any>()
            map["id"] = currentId
            LogUtil.d("kxw", "获取音频信息id:${currentId}")
            val bean = repository.doRingGetRingInfo(map)
            bean.onSuccess { ringGetRingInfoBean ->
                LogUtil.d("kxw", "获取音频信息:${Gson().toJson(ringGetRingInfoBean)}")
                // isCollect arrives as a string: "1" gives true, while null, a non-number or any
                // other number gives false.
                val isCollect = ringGetRingInfoBean.data?.isCollect?.toIntOrNull() ?: 0
                collectState.value = 1 == isCollect
            }.onFailure()
        }
    }

    fun collectRing(activity: Activity) {
        viewModelScope.launch {
            // Unset or false asks the server to add the favourite (isCollect 1), and true asks it
            // to remove it (isCollect 2); collectState changes only after the server confirms.
            val collect = collectState.value ?: false
            val isCollect = !collect
            // 调接口,成功的话更新下数据,并把收藏状态记录
            val map = HashMap<String, Any>()
            map["id"] = currentId
            // type is 1 for the ring here and 2 for videos in likeVideo.
            map["type"] = 1
            map["isCollect"] = if (isCollect) 1 else 2
            LogUtil.d("kxw", "收藏id:${currentId}")
            val bean = repository.doRingCollectRing(map)
            bean.onSuccess {
                if (isCollect) {
                    // Dialog 4 follows adding and dialog 11 follows removing, the same pair that
                    // likeVideo uses.
                    DialogHelper.showSuccessDialog(activity, 4)
                } else {
                    DialogHelper.showSuccessDialog(activity, 11)
                }
                collectState.value = isCollect
                EventBus.getDefault().post(FavoriteEvent(1))
            }.onFailure()
        }
    }

    /**
     * Here isCollect is the new state the caller wants, not a toggle, and no LiveData changes; the
     * caller learns the result only through onSuccess, which is not called on failure.
     */
    fun likeVideo(activity: Activity, id: String, isCollect: Boolean, onSuccess: (Boolean) -> Unit) {
        viewModelScope.launch {
            viewModelScope.launch {
                val map = HashMap<String, Any>()
                map["id"] = id
                map["type"] = 2
                map["isCollect"] = if (isCollect) 1 else 2
                LogUtil.d("kxw", "收藏id:${id}")
                val bean = repository.doRingCollectRing(map)
                bean.onSuccess {
                    if (isCollect) {
                        DialogHelper.showSuccessDialog(activity, 4)
                    } else {
                        DialogHelper.showSuccessDialog(activity, 11)
                    }
                    EventBus.getDefault()
                        .post(FavoriteEvent(2))
                    onSuccess(isCollect)
                }.onFailure()
            }
        }
    }

    fun getMusicItem(): MusicItem? = musicItem

    fun setCurrentId(id: String) {
        this.currentId = id
    }

    /**
     * Sets the title from the album, then loads related videos for whatever currentId holds at
     * that moment.
     */
    fun setMusicItem(musicItem: MusicItem) {
        this.musicItem = musicItem
        titleData.value = musicItem.album
        loadRingVideos()
    }
}
