/*
 * Backs the mine screen by loading center and member info from the network repository, counting
 * local downloaded and recently played rings, and logging the user in by access token or by code.
 * Each loader launches a coroutine in viewModelScope and writes its result into a private
 * MutableLiveData, which a getter exposes. Observers therefore get a value only after the matching
 * call has run.
 */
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
import unnamed.RingDownloadDao
import unnamed.NetRepository
import unnamed.RingHistoryRepository
import unnamed.UserSessionManager
import unnamed.onFailure as handleResult
import unnamed.onSuccess as handleSuccess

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
            val newCount = RingDownloadDao.fetchCount()
            // Assigning value directly needs the main thread, which viewModelScope's default main
            // dispatcher provides.
            downRingCountLiveData.value = newCount
        }
    }

    /**
     * This exposes the mutable holder itself, so observers could also write the count.
     */
    val downRingCountLiveData: MutableLiveData<Int>
        get() = downRingCount
    fun getInfo(){
        viewModelScope.launch {
            // The empty map sends no request parameters. On success the block's receiver is the
            // CenterInfoBean, and failures go to the imported onFailure handler.
            repository.doCenterCenterInfo(HashMap()).handleSuccess {
                centerInfo.value = this
            }.handleResult()
        }
    }
    fun getRecentlyRing() {
        viewModelScope.launch {
            val newCount= RingHistoryRepository.fetchCount()
            recentlyRingLiveData.value = newCount
        }
    }
    val recentlyRingLiveData: MutableLiveData<Int>
        get() = recentlyRingCount

    fun getVipInfo() {
        viewModelScope.launch {
            repository.vipInfo(HashMap()).handleSuccess {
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
            // The session is saved before callBack runs, so the caller sees stored login info. On
            // failure neither the toast nor callBack runs.
            repository.doOneClickLogin(parms).handleSuccess {
                UserSessionManager.saveLoginInfo(this)
                ToastUtil.showShort("登录成功")
                callBack()
            }.handleResult()
        }
    }

    fun login(code: String,callBack : () -> Unit) {
        viewModelScope.launch {
            val parms = HashMap<String, Any>()
            parms["code"] = code
            // This uses the same success path as the token login, only with a different endpoint
            // and parameter key.
            repository.doRegisterByWechat(parms).handleSuccess {
                UserSessionManager.saveLoginInfo(this)
                ToastUtil.showShort("登录成功")
                callBack()
            }.handleResult()
        }
    }
}
