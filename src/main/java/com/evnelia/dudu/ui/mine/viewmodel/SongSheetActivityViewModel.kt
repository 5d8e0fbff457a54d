package com.evnelia.dudu.ui.mine.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.SongSheetRingListBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetClient
import unnamed.NetRepository

class SongSheetActivityViewModel : BaseViewModel<NetRepository>() {

    private var sheetId = ""

    private val mutableList = MutableLiveData<List<MultiItemBean>>()
    val ringList: LiveData<List<MultiItemBean>> = mutableList

    val viewCache = mutableMapOf<String, View>()

    private var page = 1
    private var pageSize = 3

    fun setSheetId(id: String) {
        sheetId = id
    }

    fun clearViewCache() {
        viewCache.clear()
    }


    fun delRingSheetItem(ringId: String) {
        viewModelScope.launch {
            hashMapOf(
                "id" to ringId,
                "sheetId" to sheetId
            ).let {
                repository.deleteSongSheetRing(it)
            }.let {
                NetClient.onSuccess(it) {
                    getList()
                }
            }.let {
                NetClient.handleResult(it)
            }
        }
    }

    fun getList() {
        clearViewCache()
        page = 1
        viewModelScope.launch {
            hashMapOf(
                "id" to sheetId
            ).let {
                repository.getSongSheetRingList(it)
            }.let {
                NetClient.onSuccess<SongSheetRingListBean>(it) {
                    mutableListOf<MultiItemBean>().apply {
                        var hasFeedAd = false
                        it.list?.forEach {
                            add(
                                MultiItemBean(
                                    bean = RingtoneBean(
                                        id = it.ring_id ?: "",
                                        audioUrl = it.audio_url ?: "",
                                        picUrl = it.img_url ?: "",
                                        title = it.title ?: "",
                                        singerName = it.singer ?: "",
                                        duration = it.duration ?: "",
                                        listenCount = it.listen_count ?: "",
                                        tag = it.desc ?: "",
                                        false,
                                        originBean = it
                                    ),
                                    itemType = 1
                                )
                            )
                            if (page % pageSize == 0) {
                                //需要展示广告
                                if (!ProjectConfig.getConfig().isMemberADFree) {
                                    if (!ProjectConfig.removeAdFeed) {
                                        hasFeedAd = true
                                        add(MultiItemBean(bean = null, itemType = 2))
                                    }
                                }
                            }
                            page++
                        }
                        if (!hasFeedAd) {
                            add(MultiItemBean(bean = null, itemType = 2))
                        }
                        mutableList.value = this
                    }
                }
            }.let {
                NetClient.handleResult(it)
            }
        }
    }
}
