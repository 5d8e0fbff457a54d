/*
 * Drives the settings screen's logout and account deletion; both end by registering a fresh
 * tourist session and saving its login info, then report through the two LiveData flags.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure as handleFailure
import unnamed.onFailure
import unnamed.onSuccess

class SetActivityViewModel : BaseViewModel<NetRepository>() {
    /**
     * 退出登录状态
     */
    val logoutState = MutableLiveData<Boolean>()

    /**
     * 注销状态
     */
    val unregisterState = MutableLiveData<Boolean>()

    fun logout() {
        viewModelScope.launch() {
            // Failures go to the shared onFailure handler with its default behaviour, imported
            // here as handleFailure, and logoutState is then left unset.
            repository.doRegisterTourist().onSuccess {
                UserSessionManager.saveLoginInfo(it)
                logoutState.value = true
            }.handleFailure()
        }
    }

    fun unregister() {
        viewModelScope.launch {
            repository.unregister(hashMapOf())
                .onSuccess {
                    // A tourist session replaces the stored login only after the deletion
                    // succeeds, so a false unregisterState can also follow a successful deletion
                    // whose tourist registration failed.
                    repository.doRegisterTourist()
                        .onSuccess {
                            UserSessionManager.saveLoginInfo(it)
                            ToastUtil.showShort("注销成功")
                            unregisterState.value = true
                        }
                        .onFailure {
                            ToastUtil.showShort("注销失败")
                            unregisterState.value = false
                        }
                }
                .onFailure {
                    ToastUtil.showShort("注销失败")
                    unregisterState.value = false
                }
        }
    }
}
