/*
 * Registers the user as a tourist through the repository on the view model's coroutine scope, then
 * stores the returned login info and reports the outcome through one of two callbacks.
 */
package com.evnelia.dudu.ui.splash

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure
import unnamed.onSuccess
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel<NetRepository>() {

    /** 登录 */
    fun login(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            repository.doRegisterTourist()
                .onSuccess {
                    // Session info is saved before onSuccess runs, so the callback can rely on it
                    // being stored.
                    UserSessionManager.saveLoginInfo(it)
                    onSuccess()
                }
                .onFailure { onFail() }
        }
    }
}
