/*
 * Exposes a profile screen's data as LiveData and sends profile edits, sign-out and account
 * removal through NetRepository inside viewModelScope. Each profile setter builds a one-key map
 * and passes it to doUpdateUserInfo, which calls getInfo from its handleSuccess block so that
 * centerInfoLive is reloaded from the server. getInfo also copies the head image URL and nickname
 * into UserSessionManager. logout and unregister both end by registering a tourist session, saving
 * its LoginInfoModel and posting to their Boolean LiveData.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.repository.bean.CenterInfoBean
import com.evnelia.dudu.repository.bean.LoginInfoModel
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure as handleFailure
import unnamed.onFailure as handleResult
import unnamed.onSuccess as handleSuccess

class PersonActivityViewModel: BaseViewModel<NetRepository>() {

    /**
     * Written only by getInfo, so it reads null until getInfo's handleSuccess block has run.
     */
    private val centerInfo = MutableLiveData<CenterInfoBean?>()
    val centerInfoLive: LiveData<CenterInfoBean?> = centerInfo

    private val constellations = MutableLiveData<List<String>>()
    val constellationLive: LiveData<List<String>> = constellations

    /**
     * Set true or false by unregister and read by the screen through getUnregisterResult.
     */
    private val unregisterResult = MutableLiveData<Boolean>()
    /**
     * Only ever set to true, by logout; nothing in this class sets it to false.
     */
    private val logoutResult = MutableLiveData<Boolean>()


    /**
     * All four setters share this path, and the map holds just the changed field, e.g.
     * updateGender(1) sends {"gender" to "1"}.
     */
    private fun doUpdateUserInfo(map:HashMap<String,Any>){
        viewModelScope.launch {
            repository.doCenterUpdateInfo(map)
                .handleSuccess {
                    // Re-fetches the whole profile instead of patching centerInfo locally.
                    getInfo()
                }
                .handleResult()
        }
    }

    fun updateBirthday(date:Date){
        val map = HashMap<String,Any>()
        // The birthday goes out as the year-month-day string from toFormatStringYearMonthDay, not
        // as a Date.
        map["birth"] = date.toFormatStringYearMonthDay()
        doUpdateUserInfo(map)
    }

    fun updateConstellation(constellation:String){
        val map = HashMap<String,Any>()
        map["constellation"] = constellation
        doUpdateUserInfo(map)
    }

    fun updateNickname(nickname: String) {
        doUpdateUserInfo(hashMapOf("nickname" to nickname))
    }

    fun updateGender(sex:Int){
        val map = HashMap<String,Any>()
        // The gender is sent as text, so 0 becomes "0".
        map["gender"] = sex.toString()
        doUpdateUserInfo(map)
    }

    /**
     * Makes no network call and posts a fixed list of twelve strings in the order they are added.
     */
    fun getConstellationList(){
        viewModelScope.launch {
            val constellation = ArrayList<String>()
            constellation.add("白羊座")
            constellation.add("金牛座")
            constellation.add("双子座")
            constellation.add("巨蟹座")
            constellation.add("狮子座")
            constellation.add("处女座")
            constellation.add("天秤座")
            constellation.add("天蝎座")
            constellation.add("射手座")
            constellation.add("摩羯座")
            constellation.add("水瓶座")
            constellation.add("双鱼座")
            constellations.value = constellation
        }
    }

    fun getInfo(){
        viewModelScope.launch {
            // The info request is sent with an empty parameter map.
            val map = HashMap<String,Any>()
            repository.doCenterCenterInfo(map).handleSuccess {
                centerInfo.value = it
                // Each value reaches the session only when it is non-null, so a missing field
                // leaves the stored value unchanged.
                it.userInfo?.head_img_url?.let{ UserSessionManager.updateHeadImage(it)}
                it.userInfo?.nickname?.let{ UserSessionManager.updateNickname(it) }
            }.handleResult()
        }
    }

    fun getLogoutResult(): MutableLiveData<Boolean> {
        return logoutResult
    }

    fun getUnregisterResult(): MutableLiveData<Boolean> {
        return unregisterResult
    }

    fun logout() {
        viewModelScope.launch {
            // Signing out replaces the current login with a new tourist login rather than clearing
            // it.
            repository.doRegisterTourist()
                .handleSuccess<LoginInfoModel> {
                    UserSessionManager.saveLoginInfo(it)
                    getLogoutResult().value = true
                }
                .handleResult()
        }
    }

    fun unregister(){
        viewModelScope.launch {
            val map = HashMap<String, Any>()
            repository.unregister(map)
                .handleSuccess {
                    // This call is made from inside the unregister call's handleSuccess block, so
                    // the two requests run one after the other.
                    repository.doRegisterTourist()
                        .handleSuccess<LoginInfoModel> {
                            UserSessionManager.saveLoginInfo(it)
                            ToastUtil.showShort("注销成功")
                            getUnregisterResult().value = true
                        }
                        .handleFailure {
                            ToastUtil.showShort("注销失败")
                            getUnregisterResult().value = false
                        }
                }
                .handleFailure {
                    ToastUtil.showShort("注销失败")
                    getUnregisterResult().value = false
                }
        }
    }

}
