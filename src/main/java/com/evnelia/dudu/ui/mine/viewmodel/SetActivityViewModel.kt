package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.UserSessionManager
import unnamed.handleFailure
import unnamed.onFailure
import unnamed.onSuccess

class SetActivityViewModel : BaseViewModel<AppRepository>() {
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
            repository.guestLogin().onSuccess {
                UserSessionManager.instance.saveLoginInfo(it)
                logoutState.value = true
            }.handleFailure()
        }
    }

    fun unregister() {
        viewModelScope.launch {
            repository.unregisterAccount(hashMapOf())
                .onSuccess {
                    repository.guestLogin()
                        .onSuccess {
                            UserSessionManager.instance.saveLoginInfo(it)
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
