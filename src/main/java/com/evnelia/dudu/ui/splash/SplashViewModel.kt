package com.evnelia.dudu.ui.splash

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.UserRepository
import unnamed.UserSessionManager
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel<UserRepository>() {

    /** 登录 */
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            repository.requestLogin()
                .onSuccess {
                    UserSessionManager.instance.saveLoginInfo(it)
                    onSuccess()
                }
                .handleFailure()
        }
    }
}
