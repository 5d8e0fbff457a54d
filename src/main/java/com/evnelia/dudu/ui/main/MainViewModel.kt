package com.evnelia.dudu.ui.main

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.handleError
import unnamed.onSuccess

class MainViewModel : BaseViewModel<NetRepository>() {
    fun getVipInfo() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            repository.fetchVipInfo(
                params
            ).onSuccess { info ->
                UserSessionManager.saveMemberInfo(info)
            }.handleError()
        }
    }
}
