/*
 * Loads the ringtones of one song sheet into a LiveData list for the screen and deletes single
 * entries from it. setSheetId must run first, since both the delete and the load send the stored
 * sheet id in their request maps. A successful delete calls getList again, so the list is rebuilt
 * from the server rather than edited locally. getList turns each returned entry into a type 1
 * item, mixes in type 2 feed ad items, and empties viewCache on each reload.
 */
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
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class SongSheetActivityViewModel : BaseViewModel<NetRepository>() {

    private var sheetId = ""

    private val mutableList = MutableLiveData<List<MultiItemBean>>()
    val ringList: LiveData<List<MultiItemBean>> = mutableList

    /**
     * Views keyed by string, emptied at the start of every getList so entries from the previous
     * list do not outlive a reload.
     */
    val viewCache = mutableMapOf<String, View>()

    /**
     * This counts items, restarting at 1 on each load; pageSize is how many ring items go between
     * feed ads.
     */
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
            hashMapOf<String, Any>(
                "id" to ringId,
                "sheetId" to sheetId
            ).let {
                repository.delRingSheetItem(it)
            }.let {
                // On success the whole list is fetched again, which also resets page and
                // viewCache.
                it.onSuccess {
                    getList()
                }
            }.let {
                it.onFailure()
            }
        }
    }

    fun getList() {
        clearViewCache()
        page = 1
        viewModelScope.launch {
            hashMapOf<String, Any>(
                "id" to sheetId
            ).let {
                repository.myRingSheetItem(it)
            }.let {
                it.onSuccess {
                    mutableListOf<MultiItemBean>().apply {
                        var hasFeedAd = false
                        it.list?.forEach {
                            add(
                                MultiItemBean(
                                    data = RingtoneBean(
                                        id = it.ring_id ?: "",
                                        url = it.audio_url ?: "",
                                        iconUrl = it.img_url ?: "",
                                        musicName = it.title ?: "",
                                        singer = it.singer ?: "",
                                        duration = it.duration ?: "",
                                        playCount = it.listen_count ?: "",
                                        desc = it.desc ?: "",
                                        false,
                                        data = it
                                    ),
                                    itemType = 1
                                )
                            )
                            // page is the 1-based position of the item just added, so with
                            // pageSize 3 an ad follows the 3rd, 6th, 9th item; 7 items give ads
                            // after items 3 and 6.
                            if (page % pageSize == 0) {
                                //需要展示广告
                                if (!ProjectConfig.config.isMemberADFree) {
                                    if (!ProjectConfig.removeAdFeed) {
                                        hasFeedAd = true
                                        add(MultiItemBean(data = null, itemType = 2))
                                    }
                                }
                            }
                            page++
                        }
                        // Lists of fewer than three items got no ad in the loop, so one ad goes at
                        // the end; 2 items give ring, ring, ad, and an empty result gets no ad.
                        if (isNotEmpty() && !hasFeedAd && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                            add(MultiItemBean(data = null, itemType = 2))
                        }
                        mutableList.value = this
                    }
                }
            }.let {
                it.onFailure()
            }
        }
    }
}
