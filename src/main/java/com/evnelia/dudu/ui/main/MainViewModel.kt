/*
 * Fetches membership info from the network repository with an empty parameter map and, on success,
 * stores it in UserSessionManager.
 */
package com.evnelia.dudu.ui.main

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure
import unnamed.onSuccess

class MainViewModel : BaseViewModel<NetRepository>() {
    fun getVipInfo() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            repository.vipInfo(
                params
            ).onSuccess { info ->
                UserSessionManager.saveMemberInfo(info)
            }.onFailure()
        }
    }
}
