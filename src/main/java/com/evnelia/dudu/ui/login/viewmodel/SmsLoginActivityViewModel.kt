package com.evnelia.dudu.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.LoginRepository
import unnamed.UserSessionManager
import unnamed.handleResult
import unnamed.onSuccess

class SmsLoginActivityViewModel : BaseViewModel<LoginRepository>() {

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

            val loginData = repository.loginBySms(bodyParam).onSuccess {
                UserSessionManager.saveLoginInfo(it)
                _loginStatus.value = true
            }
            handleResult(loginData)

        }
    }

    fun sendMsg(phone: String) {
        viewModelScope.launch {
            val bodyParam = HashMap<String, Any>()

            bodyParam["mobile"] = phone

            val loginData = repository.sendSmsCode(bodyParam).onSuccess {
                _sendCodeStatus.value = true
            }
            handleResult(loginData)

        }

    }

}
