/*
 * Sends a verification code to a phone number and checks a number and code pair through the
 * repository, each call in viewModelScope so it stops when the view model is cleared. On success
 * each call posts true to its own LiveData. The failure branch is handed to the failure handler
 * and cannot set these private fields, so observers only ever see true.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure as handleFailure
import unnamed.onSuccess as onJsonSuccess

class CheckMobileViewModel : BaseViewModel<NetRepository>() {
    private val repositoryCheckResult = MutableLiveData<Boolean>()
    val checkResult: LiveData<Boolean> = repositoryCheckResult

    fun doCheck(phone: String, code: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            params["verifyCode"] = code
            repository.doCenterCheckMobileVerifyCode(params).onJsonSuccess {
                repositoryCheckResult.value = true
            }.handleFailure()
        }
    }

    private val sendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResultLiveData: LiveData<Boolean> = sendCodeResult

    /**
     * Posts true once the server accepts the request, letting the screen start its countdown or
     * show a hint.
     */
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["mobile"] = phone
            repository.sendMobileCode(params).onJsonSuccess {
                sendCodeResult.value = true
            }.handleFailure()
        }
    }

}
