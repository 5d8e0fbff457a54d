package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.VipTypeBean
import kotlinx.coroutines.launch
import unnamed.DownRingStats
import unnamed.NetRepository
import unnamed.RecentRingStats
import unnamed.UserSessionManager
import unnamed.handleResult
import unnamed.handleSuccess

class MineFragmentViewModel: BaseViewModel<NetRepository>() {
    private val vipTypeList = MutableLiveData<List<VipTypeBean>>()

    private val recentlyRingCount = MutableLiveData<Int>()
    private val downRingCount = MutableLiveData<Int>()

    private val memberInfo = MutableLiveData<MemberInfo>()
    private val centerInfo = MutableLiveData<CenterInfoBean>()
    val centerInfoData : LiveData<CenterInfoBean>
        get() = centerInfo

    fun getDownRingCount(){
        viewModelScope.launch {
            val newCount = DownRingStats.fetchCount()
            downRingCountLiveData.value = newCount
        }
    }

    val downRingCountLiveData: MutableLiveData<Int>
        get() = downRingCount
    fun getInfo(){
        viewModelScope.launch {
            repository.getCenterInfo(HashMap()).handleSuccess {
                centerInfo.value = this
            }.handleResult()
        }
    }
    fun getRecentlyRing() {
        viewModelScope.launch {
            val newCount= RecentRingStats.fetchCount()
            recentlyRingLiveData.value = newCount
        }
    }
    val recentlyRingLiveData: MutableLiveData<Int>
        get() = recentlyRingCount

    fun getVipInfo() {
        viewModelScope.launch {
            repository.getMemberInfo(HashMap()).handleSuccess {
                memberInfoLiveData.value = this
            }.handleResult()
        }
    }

    val memberInfoLiveData: MutableLiveData<MemberInfo>
        get() = memberInfo


    fun doOneClickLogin(accessToken: String,callBack : () -> Unit) {
        viewModelScope.launch {
            val parms = HashMap<String, Any>()
            parms["accessToken"] = accessToken
            repository.oneClickLogin(parms).handleSuccess {
                UserSessionManager.instance.saveLoginInfo(this)
                ToastUtil.showShort("登录成功")
                callBack()
            }.handleResult()
        }
    }

    fun login(code: String,callBack : () -> Unit) {
        viewModelScope.launch {
            val parms = HashMap<String, Any>()
            parms["code"] = code
            repository.loginByCode(parms).handleSuccess {
                UserSessionManager.instance.saveLoginInfo(this)
                ToastUtil.showShort("登录成功")
                callBack()
            }.handleResult()
        }
    }
}
