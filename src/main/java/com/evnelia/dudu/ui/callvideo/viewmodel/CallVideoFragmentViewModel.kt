/*
 * Fetches data for a call-video screen from NetRepository in viewModelScope coroutines and
 * publishes the results through MutableLiveData fields that the view observes. Each loader builds
 * a request map, calls one repository method, and writes the result only from its success
 * callback. The load, refresh and get*LiveData helpers just delegate to getAvatar, getList and the
 * avatarData and videoList fields.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.AvatarBean
import com.evnelia.dudu.repository.bean.HomeRingsRankBean
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.ShowRingsListBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class CallVideoFragmentViewModel : BaseViewModel<NetRepository>() {

    val ringsRankList = MutableLiveData<List<HomeRingsRankBean>>()
    private val tabList = MutableLiveData<List<HomeTabBean>>()
    var videoList = MutableLiveData<List<VideoMultiItem>>()
    private val showRingsList = MutableLiveData<ShowRingsListBean>()
    var memberInfo = MutableLiveData<MemberInfo>()
    var avatarData = MutableLiveData<AvatarBean>()

    fun getAvatar() {
        viewModelScope.launch {

            val mData =  HashMap<String, Any>()
            // The random avatar request is sent with an empty parameter map.
            repository.randomAvatar(mData)
                .onSuccess {
                // viewModelScope runs on the main dispatcher, so assigning value directly here is
                // allowed.
                avatarData.value = it
            }


        }

    }

    fun getList(id: String) {
        viewModelScope.launch {
            val mData = HashMap<String, Any>()
            mData["id"] = id
            // Only the id and a fixed page size of 20 are sent; there is no page-number parameter.
            mData["pageSize"] = 20
            repository.getVideoList(mData).onSuccess {

                // A null data list leaves videoList unchanged; otherwise every item gets itemType
                // 1, so 20 results become 20 items of type 1.
                it.data?.let { it1 ->
                    videoList.value = it1.map { item -> VideoMultiItem(item, itemType = 1) }

                }

            }

        }
    }

    /**
     * Despite its name, this fills ringsRankList, not tabList.
     */
    fun getTab() {
        viewModelScope.launch {
            val mData = HashMap<String, Any>()
            repository.getHomeRingsRank(mData).onSuccess {
                ringsRankList.value = it
            }.onFailure()
        }
    }


    fun getAvatarLiveData() = avatarData

    fun getVideoLiveData() = videoList

    fun loadAvatarData() = getAvatar()

    fun loadVideoData(id: String) = getList(id)

    // 回到页面时换一批头像
    fun refreshData() = getAvatar()

    /**
     * 获取会员信息
     */
    fun getVipInfo() {
        viewModelScope.launch {
            val mData = HashMap<String, Any>()
            repository.vipInfo(mData).onSuccess {
                memberInfo.value = it
            }.onFailure()
        }
    }

}
