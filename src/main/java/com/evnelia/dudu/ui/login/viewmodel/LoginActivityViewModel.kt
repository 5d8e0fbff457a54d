/*
 * Sends a code to the repository's WeChat registration call, saves the returned login via
 * UserSessionManager and sets a flag observed through getLoginStatus.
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

class LoginActivityViewModel : BaseViewModel<NetRepository>() {

    // 登录状态
    private val loginStatus = MutableLiveData<Boolean>()
    private val _loginStatus = MutableLiveData<Boolean>()
    fun getLoginStatus() = loginStatus

    fun login(code: String) {
        viewModelScope.launch {
            val bodyParam = HashMap<String, Any>()

            bodyParam["code"] = code

            // Only success writes the flag, always true, so a failed call leaves observers without
            // any new value.
            val loginData = repository.doRegisterByWechat(bodyParam).onSuccess {
                UserSessionManager.saveLoginInfo(it)
                loginStatus.value = true
            }
            loginData.onFailure()

        }
    }

}
