/*
 * Drives phone login in two steps: sendMsg asks the repository to send a code to the mobile
 * number, then login submits the number and code to the mobile registration call. Each step
 * reports success by setting its own LiveData flag to true, and login also saves the returned
 * session via UserSessionManager before setting its flag.
 */
package com.evnelia.dudu.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure
import unnamed.onSuccess

class SmsLoginActivityViewModel : BaseViewModel<NetRepository>() {

    // 登录状态
    private val _loginStatus = MutableLiveData<Boolean>()
    fun getLoginStatus() = _loginStatus

    // 发送验证码状态
    private val _sendCodeStatus = MutableLiveData<Boolean>()
    fun getSendCodeStatus() = _sendCodeStatus

    fun login(phone: String, verifyCode: String) {
        viewModelScope.launch {
            val bodyParam = HashMap<String, Any>()

            bodyParam["mobile"] = phone
            bodyParam["verifyCode"] = verifyCode

            val loginData = repository.doRegisterByMobile(bodyParam).onSuccess {
                UserSessionManager.saveLoginInfo(it)
                _loginStatus.value = true
            }
            loginData.onFailure()

        }
    }

    fun sendMsg(phone: String) {
        viewModelScope.launch {
            val bodyParam = HashMap<String, Any>()

            bodyParam["mobile"] = phone

            // As with login, only success writes this flag, so a failed send leaves it unchanged.
            val loginData = repository.sendMobileCode(bodyParam).onSuccess {
                _sendCodeStatus.value = true
            }
            loginData.onFailure()

        }

    }

}
